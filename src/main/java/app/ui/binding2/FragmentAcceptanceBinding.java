/*
 * Holds typed references to seven child views of a ConstraintLayout root: a date spinner, an empty
 * state view, a list, a floating action button, two shimmer layouts and a shimmer group. bind
 * looks up each one by id beneath an inflated root in a fixed order and builds the binding only
 * when all seven are found, so no field of an instance from bind is null. Otherwise it throws an
 * exception that names the first missing id.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class FragmentAcceptanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatSpinner dateSpinner;

  public final EmptyStateView emptyStateView;

  public final ShimmerFrameLayout endShimmer;

  public final FloatingActionButton floatingActionButton;

  public final RecyclerView recyclerView;

  /**
   * Bound like any other child by its own id, next to the two ShimmerFrameLayout fields, so the
   * layout must declare it for bind to succeed.
   */
  public final Group shimmerGroup;

  public final ShimmerFrameLayout startShimmer;

  private FragmentAcceptanceBinding(ConstraintLayout rootView, AppCompatSpinner dateSpinner,
      EmptyStateView emptyStateView, ShimmerFrameLayout endShimmer,
      FloatingActionButton floatingActionButton, RecyclerView recyclerView, Group shimmerGroup,
      ShimmerFrameLayout startShimmer) {
    this.rootView = rootView;
    this.dateSpinner = dateSpinner;
    this.emptyStateView = emptyStateView;
    this.endShimmer = endShimmer;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
    this.shimmerGroup = shimmerGroup;
    this.startShimmer = startShimmer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the accounting binder, no lookup here is optional, and that includes
   * floatingActionButton: a layout without it fails at bind time.
   */
  public static FragmentAcceptanceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dateSpinner;
      AppCompatSpinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.endShimmer;
      ShimmerFrameLayout endShimmer = ViewBindings.findChildViewById(rootView, id);
      if (endShimmer == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerGroup;
      Group shimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGroup == null) {
        break missingId;
      }

      id = R.id.startShimmer;
      ShimmerFrameLayout startShimmer = ViewBindings.findChildViewById(rootView, id);
      if (startShimmer == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven checks pass, so a root of another
      // type fails with ClassCastException, not the missing-view message.
      return new FragmentAcceptanceBinding((ConstraintLayout) rootView, dateSpinner, emptyStateView,
          endShimmer, floatingActionButton, recyclerView, shimmerGroup, startShimmer);
    }
    // Uses the id from the last assignment before the break, which is the first view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
