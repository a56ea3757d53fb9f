/*
 * Binds the four children of a list screen whose root is a ConstraintLayout: a floating add
 * button, an empty-state view, a progress-state view and a RecyclerView. bind finds each by id
 * under the root, and the private constructor runs only when all four are found, so every field of
 * a returned binding is non-null. Otherwise bind throws a NullPointerException naming the first id
 * it could not find, checking in the order add button, empty state, progress state, list.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentCentralClassifiersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton addButton;

  public final EmptyStateView emptyStateView;

  public final ProgressStateView progressStateView;

  public final RecyclerView recyclerView;

  private FragmentCentralClassifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull EmptyStateView emptyStateView,
      @NonNull ProgressStateView progressStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyStateView = emptyStateView;
    this.progressStateView = progressStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCentralClassifiersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field addButton is filled from the id addFloatingActionButton, so the layout must keep
      // that id name, not one matching the field.
      id = R.id.addFloatingActionButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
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

      // The cast assumes the bound root is a ConstraintLayout; any other root type fails here with
      // ClassCastException even after every lookup passed.
      return new FragmentCentralClassifiersBinding((ConstraintLayout) rootView, addButton, emptyStateView,
          progressStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
