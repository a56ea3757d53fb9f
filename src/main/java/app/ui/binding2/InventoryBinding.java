/*
 * Holds typed references to the views of an inventory screen with a ConstraintLayout root, and is
 * built only through the static bind method. bind finds each child by resource ID in a fixed
 * order. If a required view is missing, it throws a NullPointerException naming the first one not
 * found. The second separator is looked up without a null check, so it is the only field that can
 * be null; every other field is non-null once bind returns. getRoot returns the same view that was
 * passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class InventoryBinding implements ViewBinding {
  /**
   * Private so that it is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final FloatingActionButton cancelFloatActionButton;

  public final EmptyStateView emptyStateView;

  public final Guideline endGuideline;

  public final View footerView;

  public final View headerView;

  public final MaterialTextView inventoryDateTextView;

  public final MaterialTextView inventoryIdTextView;

  public final ProgressStateView progressStateView;

  public final RecyclerView recyclerView;

  public final FloatingActionButton saveFloatActionButton;

  // Optional view; may be null.
  public final View secondSeparatorView;

  public final Guideline startGuideline;

  public final MaterialTextView totalTextView;

  public final MaterialTextView totalValueTextView;

  /**
   * Parameters are matched by position. startGuideline and endGuideline are both Guideline, the
   * two floating buttons share a type, and four MaterialTextView parameters sit close together. A
   * reordered call would therefore compile but wire views to the wrong fields.
   */
  private InventoryBinding(ConstraintLayout rootView, FloatingActionButton cancelFloatActionButton,
      EmptyStateView emptyStateView, Guideline endGuideline, View footerView, View headerView,
      MaterialTextView inventoryDateTextView, MaterialTextView inventoryIdTextView,
      ProgressStateView progressStateView, RecyclerView recyclerView,
      FloatingActionButton saveFloatActionButton, View secondSeparatorView,
      Guideline startGuideline, MaterialTextView totalTextView,
      MaterialTextView totalValueTextView) {
    this.rootView = rootView;
    this.cancelFloatActionButton = cancelFloatActionButton;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.footerView = footerView;
    this.headerView = headerView;
    this.inventoryDateTextView = inventoryDateTextView;
    this.inventoryIdTextView = inventoryIdTextView;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.saveFloatActionButton = saveFloatActionButton;
    this.secondSeparatorView = secondSeparatorView;
    this.startGuideline = startGuideline;
    this.totalTextView = totalTextView;
    this.totalValueTextView = totalValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Because it is set before each search, a break leaves
    // it pointing at the view that was not found.
    int id;
    // Any break jumps past the return to the error path at the end of the method, so the
    // constructor runs only when every checked lookup succeeded.
    missingId: {
      id = R.id.cancelFloatActionButton;
      FloatingActionButton cancelFloatActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelFloatActionButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inventoryDateTextView;
      MaterialTextView inventoryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (inventoryDateTextView == null) {
        break missingId;
      }

      id = R.id.inventoryIdTextView;
      MaterialTextView inventoryIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (inventoryIdTextView == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveFloatActionButton;
      FloatingActionButton saveFloatActionButton = ViewBindings.findChildViewById(rootView, id);
      if (saveFloatActionButton == null) {
        break missingId;
      }

      // Unlike every other step, this lookup neither assigns id nor tests the result. A layout
      // without this view still binds, and the field is stored as null. id keeps the previous ID
      // here until the next step overwrites it.
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, R.id.secondSeparatorView);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      MaterialTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.totalValueTextView;
      MaterialTextView totalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException. secondSeparatorView is passed through as is, even when it is null.
      return new InventoryBinding((ConstraintLayout) rootView, cancelFloatActionButton,
          emptyStateView, endGuideline, footerView, headerView, inventoryDateTextView,
          inventoryIdTextView, progressStateView, recyclerView, saveFloatActionButton,
          secondSeparatorView, startGuideline, totalTextView, totalValueTextView);
    }
    // For example, if totalTextView is absent, all lookups before it succeeded and id equals
    // R.id.totalTextView. The message then ends with that ID's full resource name, of the form
    // package:id/totalTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
