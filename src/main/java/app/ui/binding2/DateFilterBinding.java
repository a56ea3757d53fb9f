/*
 * Binds a layout holding a date spinner, an empty-state view and a RecyclerView. bind finds each
 * under the root by id, throws if any is missing, and otherwise wraps them with the root
 * ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class DateFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner dateSpinner;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  private DateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner dateSpinner, @NonNull EmptyStateView emptyStateView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateSpinner = dateSpinner;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an existing view. The three lookups run spinner, empty state, then list, and the first
   * one returning null decides which id the error names.
   */
  @NonNull
  public static DateFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateSpinner;
      AppCompatSpinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      // The lookup matches only on id. The assignment then needs the found view to be an
      // EmptyStateView, or it fails with ClassCastException.
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found.
      return new DateFilterBinding((ConstraintLayout) rootView, dateSpinner, emptyStateView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
