/*
 * Binds a dialog layout rooted in a ConstraintLayout with a message text view, a divider, one
 * positive button and a toolbar, and all four views are required. bind returns the holder only
 * when all of them are found. Otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

/**
 * No field here is nullable, so callers can wire the button and toolbar without checks once bind
 * returns.
 */
public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contentTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private DialogErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contentTextView, @NonNull View dividerView,
      @NonNull AppCompatButton positiveButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.dividerView = dividerView;
    this.positiveButton = positiveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is contentTextView, dividerView, positiveButton, then toolbar, and that order
   * decides which ID the exception reports when several views are missing.
   */
  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID.
    int id;
    missingId: {
      id = R.id.contentTextView;
      MaterialTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The toolbar is required here, unlike the optional toolbar in CashlessPaymentsBinding, so
      // this layout must define it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a dialog layout with another root type throws
      // ClassCastException.
      return new DialogErrorBinding((ConstraintLayout) rootView, contentTextView, dividerView,
          positiveButton, toolbar);
    }
    // If positiveButton is absent, id still holds R.id.positiveButton and the message ends in
    // id/positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
