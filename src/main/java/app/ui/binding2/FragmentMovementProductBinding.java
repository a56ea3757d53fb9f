/*
 * Binds a screen view tree that combines a header of label and value text views, a RecyclerView
 * list, empty and progress state views, a fragment container and an optional floating action
 * button. bind looks up each child by ID in a fixed order. A missing required view stops the build
 * with a NullPointerException naming its ID, while the guidelines, barriers, divider and save
 * button are fetched without checks and may stay null. The binding only holds these references,
 * fixed at construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentMovementProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view the layout lists
   * in it.
   */
  @NonNull
  public final Group createGroup;

  @Nullable
  public final View dividerView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Barrier headerBottomBarrier;

  @NonNull
  public final View headerContainer;

  @Nullable
  public final Barrier headerFirstBarrier;

  @Nullable
  public final Barrier headerSecondBarrier;

  @NonNull
  public final TextView numberLabel;

  /**
   * Bound from R.id.numberTextView, just as responsibleValue and warehouseValue come from their
   * TextView IDs, while each Label field comes from a LabelTextView ID.
   */
  @NonNull
  public final TextView numberValue;

  @NonNull
  public final ProgressStateView progressState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView responsibleLabel;

  @NonNull
  public final TextView responsibleValue;

  /**
   * Found under R.id.saveFloatActionButton; the field name differs from the ID.
   */
  @Nullable
  public final FloatingActionButton saveFloatButton;

  /**
   * Found under R.id.searchGoodsFrameLayout but typed as FragmentContainerView, so the element
   * with that ID must be one, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FragmentContainerView searchGoodsContainer;

  @NonNull
  public final Space space;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextView warehouseLabel;

  @NonNull
  public final TextView warehouseValue;

  /**
   * Only bind calls this; many TextView and nullable Barrier parameters sit side by side, so the
   * argument order must match bind's call exactly, because a swap compiles.
   */
  private FragmentMovementProductBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Group createGroup, @Nullable final View dividerView,
      @NonNull final EmptyStateView emptyStateView, @Nullable final Guideline endGuideline,
      @Nullable final Barrier headerBottomBarrier, @NonNull final View headerContainer,
      @Nullable final Barrier headerFirstBarrier, @Nullable final Barrier headerSecondBarrier,
      @NonNull final TextView numberLabel, @NonNull final TextView numberValue,
      @NonNull final ProgressStateView progressState, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView responsibleLabel, @NonNull final TextView responsibleValue,
      @Nullable final FloatingActionButton saveFloatButton,
      @NonNull final FragmentContainerView searchGoodsContainer, @NonNull final Space space,
      @Nullable final Guideline startGuideline, @NonNull final TextView warehouseLabel,
      @NonNull final TextView warehouseValue) {
    this.rootView = rootView;
    this.createGroup = createGroup;
    this.dividerView = dividerView;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.headerBottomBarrier = headerBottomBarrier;
    this.headerContainer = headerContainer;
    this.headerFirstBarrier = headerFirstBarrier;
    this.headerSecondBarrier = headerSecondBarrier;
    this.numberLabel = numberLabel;
    this.numberValue = numberValue;
    this.progressState = progressState;
    this.recyclerView = recyclerView;
    this.responsibleLabel = responsibleLabel;
    this.responsibleValue = responsibleValue;
    this.saveFloatButton = saveFloatButton;
    this.searchGoodsContainer = searchGoodsContainer;
    this.space = space;
    this.startGuideline = startGuideline;
    this.warehouseLabel = warehouseLabel;
    this.warehouseValue = warehouseValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be an inflated view tree with a ConstraintLayout root; required IDs are checked
   * in the order below, and the first missing one is reported.
   */
  @NonNull
  public static FragmentMovementProductBinding bind(@NonNull final View rootView) {
    // Required views are checked in turn; optional ones may be absent from some layout variants.
    int id;
    // Optional lookups use R.id directly and leave id alone, so after a break id always names a
    // required view; a layout lacking both emptyStateView and recyclerView reports emptyStateView.
    missingId: {
      id = R.id.createGroup;
      final Group createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      // No check here: a null result goes straight into the @Nullable field.
      final View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);

      id = R.id.emptyStateView;
      final EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      final Barrier headerBottomBarrier = ViewBindings.findChildViewById(rootView, R.id.headerBottomBarrier);

      id = R.id.headerContainer;
      final View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      final Barrier headerFirstBarrier = ViewBindings.findChildViewById(rootView, R.id.headerFirstBarrier);

      final Barrier headerSecondBarrier = ViewBindings.findChildViewById(rootView, R.id.headerSecondBarrier);

      id = R.id.numberLabelTextView;
      final TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      final TextView numberValue = ViewBindings.findChildViewById(rootView, id);
      if (numberValue == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      final ProgressStateView progressState = ViewBindings.findChildViewById(rootView, id);
      if (progressState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.responsibleLabelTextView;
      final TextView responsibleLabel = ViewBindings.findChildViewById(rootView, id);
      if (responsibleLabel == null) {
        break missingId;
      }

      id = R.id.responsibleTextView;
      final TextView responsibleValue = ViewBindings.findChildViewById(rootView, id);
      if (responsibleValue == null) {
        break missingId;
      }

      // If the layout has no view with this ID, the binding's saveFloatButton is null.
      final FloatingActionButton saveFloatButton = ViewBindings.findChildViewById(rootView, R.id.saveFloatActionButton);

      id = R.id.searchGoodsFrameLayout;
      final FragmentContainerView searchGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchGoodsContainer == null) {
        break missingId;
      }

      id = R.id.space;
      final Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      id = R.id.warehouseLabelTextView;
      final TextView warehouseLabel = ViewBindings.findChildViewById(rootView, id);
      if (warehouseLabel == null) {
        break missingId;
      }

      id = R.id.warehouseTextView;
      final TextView warehouseValue = ViewBindings.findChildViewById(rootView, id);
      if (warehouseValue == null) {
        break missingId;
      }

      // Reached only when all thirteen required lookups succeed; the root cast can still throw
      // ClassCastException.
      return new FragmentMovementProductBinding((ConstraintLayout) rootView, createGroup, dividerView,
          emptyStateView, endGuideline, headerBottomBarrier, headerContainer, headerFirstBarrier,
          headerSecondBarrier, numberLabel, numberValue, progressState, recyclerView,
          responsibleLabel, responsibleValue, saveFloatButton, searchGoodsContainer, space,
          startGuideline, warehouseLabel, warehouseValue);
    }
    // Reached only by a break; getResourceName turns id into its full name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
