/*
 * Binds four child views of a screen layout whose root is a ConstraintLayout: a date spinner, an
 * EmptyStateView, a floating action button and a RecyclerView. bind finds each by id and throws a
 * NullPointerException naming the first one missing. Otherwise it builds the binding around the
 * cast root, which getRoot returns.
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

public final class ListScreenBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView, but it plays the same role: it is the value getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatSpinner dateSpinner;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ListScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatSpinner dateSpinner, @NonNull EmptyStateView emptyStateView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.dateSpinner = dateSpinner;
    this.emptyStateView = emptyStateView;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * All four views are required. Because of the cast at the return, a root of any type other than
   * ConstraintLayout throws ClassCastException even when every view is present.
   */
  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // As in the other bindings, id is set before each search so the exception can report which
      // lookup failed.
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

      return new ListScreenBinding((ConstraintLayout) rootView, dateSpinner, emptyStateView,
          floatingActionButton, recyclerView);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
