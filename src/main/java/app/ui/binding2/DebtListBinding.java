/*
 * Binds a debt-list screen under a ConstraintLayout root. It holds two LinearLayout and TextView
 * pairs named debt and fio, a barrier, a list, an empty-state view and a shimmer placeholder. All
 * eight views are required. bind either finds every one or throws, naming the first one missing in
 * lookup order, and the result is a fixed holder read through its fields and getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class DebtListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and debtTextView are looked up separately, so the text view is found anywhere under
   * the root and need not be inside this LinearLayout.
   */
  @NonNull
  public final LinearLayout debtLinearLayout;

  @NonNull
  public final TextView debtTextView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final LinearLayout fioLinearLayout;

  @NonNull
  public final TextView fioTextView;

  /**
   * The barrier is required even though it draws nothing, so a layout without it fails bind like
   * any other missing view.
   */
  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind only locates the ShimmerFrameLayout and calls nothing on it, so starting or stopping the
   * shimmer is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * The constructor is private and receives only views that bind has already checked for null.
   */
  private DebtListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout debtLinearLayout, @NonNull TextView debtTextView,
      @NonNull EmptyStateView emptyStateView, @NonNull LinearLayout fioLinearLayout,
      @NonNull TextView fioTextView, @NonNull Barrier footerBarrier,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.debtLinearLayout = debtLinearLayout;
    this.debtTextView = debtTextView;
    this.emptyStateView = emptyStateView;
    this.fioLinearLayout = fioLinearLayout;
    this.fioTextView = fioTextView;
    this.footerBarrier = footerBarrier;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. Every lookup is required, so no field of the result is
   * ever null.
   */
  @NonNull
  public static DebtListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID.
    int id;
    // The lookups run in the same order as the fields. If both fioTextView and shimmer are
    // missing, id is left at fioTextView and that name is reported.
    missingId: {
      id = R.id.debtLinearLayout;
      LinearLayout debtLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (debtLinearLayout == null) {
        break missingId;
      }

      id = R.id.debtTextView;
      TextView debtTextView = ViewBindings.findChildViewById(rootView, id);
      if (debtTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fioLinearLayout;
      LinearLayout fioLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fioLinearLayout == null) {
        break missingId;
      }

      id = R.id.fioTextView;
      TextView fioTextView = ViewBindings.findChildViewById(rootView, id);
      if (fioTextView == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper, but it is still a child view found by ID in the
      // same way.
      id = R.id.footerBarrier;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DebtListBinding((ConstraintLayout) rootView, debtLinearLayout, debtTextView,
          emptyStateView, fioLinearLayout, fioTextView, footerBarrier, recyclerView, shimmer);
    }
    // A missing footerBarrier, for example, yields a message ending in id/footerBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
