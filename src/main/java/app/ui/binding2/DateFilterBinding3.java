/*
 * Binds a ConstraintLayout screen that holds a date spinner, an empty-state view, a floating
 * action button and a list, and all four views are required. bind checks them in that order and
 * returns a holder whose fields stay fixed, and getRoot hands back the bound root.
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

/**
 * This class has no inflate method, so callers inflate the layout themselves and pass its root to
 * bind.
 */
public final class DateFilterBinding3 implements ViewBinding {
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
   * The constructor is private and is called only from bind once all four lookups have succeeded.
   */
  private DateFilterBinding3(@NonNull ConstraintLayout rootView,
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
   * rootView must be a ConstraintLayout that contains all four IDs among its descendants.
   */
  @NonNull
  public static DateFilterBinding3 bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID.
    int id;
    // Because id is set before each lookup, the exception names dateSpinner when both the spinner
    // and the list are absent, since the spinner is checked first.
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

      // A root of another type throws ClassCastException here, not the missing-view exception.
      return new DateFilterBinding3((ConstraintLayout) rootView, dateSpinner, emptyStateView,
          floatingActionButton, recyclerView);
    }
    // The message shows the resource name, such as one ending in id/floatingActionButton, instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
