/*
 * Binds an inventory list screen whose ConstraintLayout root holds a date spinner, an empty-state
 * view, a floating action button and a recycler view. bind looks up all four by id in a fixed
 * order and breaks out at the first one that is absent, throwing a NullPointerException that names
 * it. Otherwise it constructs an instance exposing them as final fields, with the root available
 * through getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class FragmentInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner dateSpinner;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner dateSpinner, @NonNull EmptyStateView emptyStateView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateSpinner = dateSpinner;
    this.emptyStateView = emptyStateView;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All four children are required; the root is cast to ConstraintLayout only after they are
   * found, so a wrong root type shows up as ClassCastException, not as a missing view.
   */
  @NonNull
  public static FragmentInventoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so the message always names the view that failed; e.g.
    // with dateSpinner and emptyStateView present but no floatingActionButton, id holds
    // R.id.floatingActionButton at the break and recyclerView is never searched.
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

      return new FragmentInventoryBinding((ConstraintLayout) rootView, dateSpinner, emptyStateView,
          floatingActionButton, recyclerView);
    }
    // Only reachable by a break, so id is always the id of an absent required view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
