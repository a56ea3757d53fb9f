/*
 * Binds a list screen rooted in a FrameLayout with an empty-state view, a floating action button,
 * a list and a shimmer placeholder, and all four views are required. bind finds them by ID under
 * the root or throws, naming the first missing one. The returned holder exposes them as final
 * fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class ListStateBinding implements ViewBinding {
  /**
   * This root is typed as FrameLayout, unlike the ConstraintLayout roots of the other screens
   * here. bind casts to this type, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind only finds the shimmer view and does not start or stop its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ListStateBinding(@NonNull FrameLayout rootView, @NonNull EmptyStateView emptyStateView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Every view is required, so no field of the returned binding is null.
   */
  @NonNull
  public static ListStateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID.
    int id;
    // The lookups follow field order. When both recyclerView and shimmer are missing, the
    // exception names recyclerView because it is checked first.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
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

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the four lookups
      // have succeeded.
      return new ListStateBinding((FrameLayout) rootView, emptyStateView, floatingActionButton,
          recyclerView, shimmer);
    }
    // A missing emptyStateView, for example, gives a message ending in id/emptyStateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
