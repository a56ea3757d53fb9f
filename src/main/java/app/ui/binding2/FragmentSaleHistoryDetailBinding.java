/*
 * Holds the views of the sale history detail screen, found under a root view the caller has
 * already inflated, since only bind is offered and there is no inflate. bind checks five required
 * views by id and looks up four optional ones, then passes both kinds to the private constructor.
 * An optional field is null whenever the root has no view with that id, so callers must null-check
 * it before use. The root is kept as a plain View, so any view type may serve as the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentSaleHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Barrier headerBarrier;

  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refundSaleButton;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final FragmentContainerView ticketFragmentContainer;

  private FragmentSaleHistoryDetailBinding(@NonNull View rootView, @NonNull EmptyStateView emptyStateView,
      @Nullable Guideline endGuideline, @Nullable Barrier headerBarrier,
      @Nullable NestedScrollView nestedScrollView, @NonNull ProgressStateView progressStateView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton refundSaleButton,
      @Nullable Guideline startGuideline, @NonNull FragmentContainerView ticketFragmentContainer) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.headerBarrier = headerBarrier;
    this.nestedScrollView = nestedScrollView;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.refundSaleButton = refundSaleButton;
    this.startGuideline = startGuideline;
    this.ticketFragmentContainer = ticketFragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleHistoryDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception;
    // the guidelines, the barrier and the scroll view are optional.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Optional lookups do not update id, so a later failure still names the required view that
      // is actually missing.
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      Barrier headerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.headerBarrier);

      // Bound from the id nsv_ticketFragmentContainerView, not from an id that matches the field
      // name.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView,
          R.id.nsv_ticketFragmentContainerView);

      id = R.id.progressStateView;
      ProgressStateView progressStateView = (ProgressStateView) ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refundSaleButton;
      MaterialButton refundSaleButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (refundSaleButton == null) {
        break missingId;
      }

      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      // The container field is found by ticketFragmentContainerView, so if it alone is missing,
      // the exception names that id.
      id = R.id.ticketFragmentContainerView;
      FragmentContainerView ticketFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketFragmentContainer == null) {
        break missingId;
      }

      // rootView is passed without a cast, unlike the ConstraintLayout roots of the other holders,
      // so no ClassCastException can arise here.
      return new FragmentSaleHistoryDetailBinding(rootView, emptyStateView, endGuideline, headerBarrier,
          nestedScrollView, progressStateView, recyclerView, refundSaleButton, startGuideline,
          ticketFragmentContainer);
    }
    // Only the first missing required view in the order above is reported, even if several are
    // absent. For example, with both progressStateView and recyclerView gone, the message names
    // progressStateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
