/*
 * Gives typed access to a toolbar header with a close button, an info image, a divider view and an
 * end guideline under a ConstraintLayout root. bind looks up the five children by ID in a fixed
 * order. It returns the binding when all are found, or throws a NullPointerException naming the
 * first missing resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class InfoToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private InfoToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull ImageView infoImageView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.infoImageView = infoImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoToolbarBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass.
      return new InfoToolbarBinding((ConstraintLayout) rootView, closeButton, dividerView,
          endGuideline, infoImageView, toolbar);
    }
    // Example: if closeButton exists but dividerView does not, id is R.id.dividerView, and its
    // full resource name is put into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
