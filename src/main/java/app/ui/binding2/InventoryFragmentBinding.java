/*
 * Collects the views of an inventory screen so fragment code can fill the list, the id and date
 * labels and the totals, and handle the save and cancel floating buttons through typed fields.
 * bind looks up fourteen children by id, in the same order the fields are declared. Thirteen of
 * them are required and stop the bind with a NullPointerException that names the missing view. The
 * second separator may be absent and is then stored as null. getRoot returns the root that was
 * given to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class InventoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton cancelFloatActionButton;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final MaterialTextView inventoryDateTextView;

  @NonNull
  public final MaterialTextView inventoryIdTextView;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton saveFloatActionButton;

  /**
   * The only nullable field: it is null when the bound layout has no secondSeparatorView, while
   * bind guarantees every other field is non-null.
   */
  @Nullable
  public final View secondSeparatorView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialTextView totalTextView;

  @NonNull
  public final MaterialTextView totalValueTextView;

  /**
   * Argument order in bind's call must match this list exactly. Several parameters share a type,
   * namely View, MaterialTextView, FloatingActionButton and Guideline, so a swapped pair still
   * compiles but silently binds the wrong view.
   */
  private InventoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton cancelFloatActionButton,
      @NonNull EmptyStateView emptyStateView, @NonNull Guideline endGuideline,
      @NonNull View footerView, @NonNull View headerView,
      @NonNull MaterialTextView inventoryDateTextView,
      @NonNull MaterialTextView inventoryIdTextView,
      @NonNull ProgressStateView progressStateView, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton saveFloatActionButton, @Nullable View secondSeparatorView,
      @NonNull Guideline startGuideline, @NonNull MaterialTextView totalTextView,
      @NonNull MaterialTextView totalValueTextView) {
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
  public static InventoryFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the second separator is optional.
    int id;
    // Example: if a layout lacks both headerView and totalTextView, the check after headerView
    // breaks first, id still equals R.id.headerView and the message names headerView;
    // totalTextView is never reached.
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

      // Looked up with the constant directly and never checked, so a missing separator becomes a
      // null field instead of an exception; id is set afresh for the next required lookup.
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

      // Reached only when all thirteen required lookups succeeded; the cast requires the root
      // passed to bind to be a ConstraintLayout itself.
      return new InventoryFragmentBinding((ConstraintLayout) rootView, cancelFloatActionButton,
          emptyStateView, endGuideline, footerView, headerView, inventoryDateTextView,
          inventoryIdTextView, progressStateView, recyclerView, saveFloatActionButton,
          secondSeparatorView, startGuideline, totalTextView, totalValueTextView);
    }
    // getResourceName maps the failing id back to its resource name, so the exception message
    // reads as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
