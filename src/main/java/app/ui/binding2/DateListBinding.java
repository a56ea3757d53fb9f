/*
 * Binds a list screen with a ConstraintLayout root to four typed child views, one of them a
 * RecyclerView. bind looks up each child by id and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class DateListBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot.
   */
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

  /**
   * Private, so bind is the only source of instances, and it passes only views that it has already
   * null-checked.
   */
  private DateListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSpinner dateSpinner,
      @NonNull EmptyStateView emptyStateView, @NonNull FloatingActionButton floatingActionButton,
      @NonNull RecyclerView recyclerView) {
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
   * For example, when only recyclerView is missing, the three earlier lookups succeed and the
   * message names the recyclerView id. The ConstraintLayout cast is reached only after all four
   * lookups succeed.
   */
  @NonNull
  public static DateListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, carrying the id that failed into the error path.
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

      return new DateListBinding((ConstraintLayout) rootView, dateSpinner, emptyStateView,
          floatingActionButton, recyclerView);
    }
    // getResourceName converts the failing id to its package:type/entry name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
