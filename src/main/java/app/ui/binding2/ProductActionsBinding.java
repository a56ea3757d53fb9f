/*
 * Binds a product actions screen with a ConstraintLayout root to nine typed child views, including
 * a Barrier and two guidelines. bind finds the children by id in the same order as the fields are
 * declared. It throws a NullPointerException with the first missing id's resource name, and
 * otherwise returns a binding whose fields never change.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class ProductActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper that sits at the edge of the views it references and
   * draws nothing itself; its references come from the layout.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Bound to R.id.forSaleButton.
   */
  @NonNull
  public final MaterialButton forSaleButton;

  /**
   * Bound to R.id.forWarehouseButton, looked up right after forSaleButton.
   */
  @NonNull
  public final MaterialButton forWarehouseButton;

  /**
   * Bound to R.id.progressView; the found view must be a ProgressStateView or a subclass of it.
   */
  @NonNull
  public final ProgressStateView progressView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes only views it has already
   * null-checked.
   */
  private ProductActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonsBarrier, @NonNull MaterialButton cancelButton,
      @NonNull View dividerView, @NonNull Guideline endGuideline,
      @NonNull MaterialButton forSaleButton, @NonNull MaterialButton forWarehouseButton,
      @NonNull ProgressStateView progressView, @NonNull Guideline startGuideline,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.forSaleButton = forSaleButton;
    this.forWarehouseButton = forWarehouseButton;
    this.progressView = progressView;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if forSaleButton is missing, the four earlier lookups succeed, id is left equal
   * to R.id.forSaleButton, and the exception names it. forWarehouseButton, progressView,
   * startGuideline and toolbar are never looked up in that case.
   */
  @NonNull
  public static ProductActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.forSaleButton;
      MaterialButton forSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (forSaleButton == null) {
        break missingId;
      }

      id = R.id.forWarehouseButton;
      MaterialButton forWarehouseButton = ViewBindings.findChildViewById(rootView, id);
      if (forWarehouseButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressStateView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ProductActionsBinding((ConstraintLayout) rootView, buttonsBarrier, cancelButton,
          dividerView, endGuideline, forSaleButton, forWarehouseButton, progressView, startGuideline,
          toolbar);
    }
    // id is the first one whose lookup returned null; getResourceName gives its package:type/entry
    // name, or throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
