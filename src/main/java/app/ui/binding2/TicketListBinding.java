/*
 * Binds a ticket list screen. Its required views are sale and draft buttons, an empty state view,
 * a progress state view, a recycler view and a fragment container. Two guidelines, a header
 * barrier and a scroll view are optional. The root is stored as a plain View and never cast, so
 * bind accepts any root type as long as the required children are found. A missing required child
 * ends in a NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.View;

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

public final class TicketListBinding implements ViewBinding {
  /**
   * Typed as View and never cast, so getRoot returns exactly the view passed to bind.
   */
  private final View rootView;

  public final MaterialButton continueSaleButton;

  public final MaterialButton deleteDraftButton;

  public final EmptyStateView emptyStateView;

  public final Guideline endGuideline;

  public final Barrier headerBarrier;

  /**
   * Nullable. It is looked up under R.id.nsv_ticketFragmentContainerView, not an id named after
   * this field, so layout edits must keep that id.
   */
  public final NestedScrollView nestedScrollView;

  public final ProgressStateView progressStateView;

  public final RecyclerView recyclerView;

  public final Guideline startGuideline;

  public final FragmentContainerView ticketFragmentContainerView;

  private TicketListBinding(View rootView, MaterialButton continueSaleButton,
      MaterialButton deleteDraftButton, EmptyStateView emptyStateView,
      Guideline endGuideline, Barrier headerBarrier,
      NestedScrollView nestedScrollView, ProgressStateView progressStateView,
      RecyclerView recyclerView, Guideline startGuideline,
      FragmentContainerView ticketFragmentContainerView) {
    this.rootView = rootView;
    this.continueSaleButton = continueSaleButton;
    this.deleteDraftButton = deleteDraftButton;
    this.emptyStateView = emptyStateView;
    this.endGuideline = endGuideline;
    this.headerBarrier = headerBarrier;
    this.nestedScrollView = nestedScrollView;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
    this.startGuideline = startGuideline;
    this.ticketFragmentContainerView = ticketFragmentContainerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Required views are checked in field order, with id set before each lookup. The optional
   * lookups leave id unchanged. If rootView is not a ViewGroup, findChildViewById returns null
   * every time, so the first check fails and continueSaleButton is reported.
   */
  public static TicketListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.continueSaleButton;
      MaterialButton continueSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (continueSaleButton == null) {
        break missingId;
      }

      id = R.id.deleteDraftButton;
      MaterialButton deleteDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDraftButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // These views are optional and may be null.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, R.id.headerBarrier);
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nsv_ticketFragmentContainerView);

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

      // Optional like endGuideline, so either guideline may be null in the result.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      id = R.id.ticketFragmentContainerView;
      FragmentContainerView ticketFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketFragmentContainerView == null) {
        break missingId;
      }

      // Passes rootView unchanged. Without a cast, this binding has no ClassCastException path.
      return new TicketListBinding(rootView, continueSaleButton, deleteDraftButton, emptyStateView,
          endGuideline, headerBarrier, nestedScrollView, progressStateView, recyclerView,
          startGuideline, ticketFragmentContainerView);
    }
    // Reached only by a break. The resource name of the stored id is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
