/*
 * Binds an inventory detail screen with a ConstraintLayout root: header, footer, guidelines, date,
 * id and total text views, a group, a recycler view and empty- and progress-state views. bind
 * searches the root for thirteen required children by id and breaks out at the first absent one,
 * throwing a NullPointerException that names it. The two separator views are looked up without any
 * check, so they may be null in a successful bind. Every found view, null or not, goes into the
 * private constructor and is exposed as a final field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class InventoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * bind stores whatever its lookup returns here without a null check, so callers must test this
   * field before using it.
   */
  @Nullable
  public final View firstSeparatorView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final MaterialTextView inventoryDateTextView;

  @NonNull
  public final Group inventoryGroup;

  @NonNull
  public final MaterialTextView inventoryIdTextView;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Like firstSeparatorView, this may be null after a successful bind and needs a null check at
   * each use.
   */
  @Nullable
  public final View secondSeparatorView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialTextView totalTextView;

  @NonNull
  public final MaterialTextView totalValueTextView;

  @NonNull
  public final MaterialTextView writeOffIdTextView;

  /**
   * Private so instances come only from bind; the two separator parameters are the only ones
   * allowed to be null.
   */
  private InventoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull Guideline endGuideline,
      @Nullable View firstSeparatorView, @NonNull View footerView, @NonNull View headerView,
      @NonNull MaterialTextView inventoryDateTextView, @NonNull Group inventoryGroup,
      @NonNull MaterialTextView inventoryIdTextView, @NonNull ProgressStateView progressStateView,
      @NonNull RecyclerView recyclerView, @Nullable View secondSeparatorView,
      @NonNull Guideline startGuideline, @NonNull MaterialTextView totalTextView,
      @NonNull MaterialTextView totalValueTextView, @NonNull MaterialTextView writeOffIdTextView) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.firstSeparatorView = firstSeparatorView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.inventoryDateTextView = inventoryDateTextView;
    this.inventoryGroup = inventoryGroup;
    this.inventoryIdTextView = inventoryIdTextView;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.secondSeparatorView = secondSeparatorView;
    this.startGuideline = startGuideline;
    this.totalTextView = totalTextView;
    this.totalValueTextView = totalValueTextView;
    this.writeOffIdTextView = writeOffIdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the root to be a ConstraintLayout; that cast runs only after all thirteen required
   * lookups succeed.
   */
  @NonNull
  public static InventoryDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Optional view, may be absent in some layout variants.
      View firstSeparatorView = ViewBindings.findChildViewById(rootView, R.id.firstSeparatorView);

      // The optional lookup just above does not assign id, so an absent firstSeparatorView never
      // causes a throw, and if footerView is absent the message still names footerView.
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

      // inventoryGroup is a ConstraintLayout Group, required like the plain views; if it is
      // absent, bind throws before any of the views after it are searched.
      id = R.id.inventoryGroup;
      Group inventoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (inventoryGroup == null) {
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

      // Optional view, may be absent in some layout variants.
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, R.id.secondSeparatorView);

      // The secondSeparatorView lookup just above also leaves id untouched, so id still held
      // R.id.recyclerView until this line reassigns it for startGuideline.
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

      id = R.id.writeOffIdTextView;
      MaterialTextView writeOffIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (writeOffIdTextView == null) {
        break missingId;
      }

      // The separators are passed as they came from their lookups, possibly null, matching the
      // nullable constructor parameters; every other argument has passed its null check by now.
      return new InventoryDetailBinding((ConstraintLayout) rootView, emptyStateView, endGuideline,
          firstSeparatorView, footerView, headerView, inventoryDateTextView, inventoryGroup,
          inventoryIdTextView, progressStateView, recyclerView, secondSeparatorView, startGuideline,
          totalTextView, totalValueTextView, writeOffIdTextView);
    }
    // Reached only through a break; e.g. a layout without totalValueTextView leaves id as
    // R.id.totalValueTextView, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
