/*
 * Binds a synchronization screen: a toolbar, a divider, a progress state view, a count text, an ok
 * button, a refresh token button and start and end guidelines. bind requires each child view and
 * throws a NullPointerException naming the first one missing. The root is held twice: privately
 * behind getRoot and publicly as rootView2. Both refer to the same ConstraintLayout object.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class SynchronizationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final Guideline endGuideline;

  public final MaterialButton okButton;

  public final ProgressStateView progressStateView;

  public final MaterialButton refreshTokenButton;

  /**
   * The same object as rootView, not a child. bind fills it by casting the root instead of looking
   * it up.
   */
  public final ConstraintLayout rootView2;

  public final Guideline startGuideline;

  public final TextView synchronizationCountTextView;

  public final MaterialToolbar toolbar;

  /**
   * Takes the root twice, once as rootView and once as rootView2. bind passes the same reference
   * for both.
   */
  private SynchronizationBinding(ConstraintLayout rootView, View dividerView,
      Guideline endGuideline, MaterialButton okButton,
      ProgressStateView progressStateView, MaterialButton refreshTokenButton,
      ConstraintLayout rootView2, Guideline startGuideline,
      TextView synchronizationCountTextView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.okButton = okButton;
    this.progressStateView = progressStateView;
    this.refreshTokenButton = refreshTokenButton;
    this.rootView2 = rootView2;
    this.startGuideline = startGuideline;
    this.synchronizationCountTextView = synchronizationCountTextView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks views in field order and stores each id before its lookup, so a break reports the right
   * view.
   */
  public static SynchronizationBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.refreshTokenButton;
      MaterialButton refreshTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshTokenButton == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because findChildViewById looks only among
      // the root's descendants and would never return the root. The cast sits midway through the
      // checks. A root that is not a ConstraintLayout therefore throws ClassCastException before
      // startGuideline, the count text and the toolbar are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.synchronizationCountTextView;
      TextView synchronizationCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (synchronizationCountTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root again for the private field. The result is the same reference as rootView2.
      return new SynchronizationBinding((ConstraintLayout) rootView, dividerView, endGuideline,
          okButton, progressStateView, refreshTokenButton, rootView2, startGuideline,
          synchronizationCountTextView, toolbar);
    }
    // Reached only by a break, with id naming the missing view whose resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
