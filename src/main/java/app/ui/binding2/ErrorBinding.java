/*
 * Gives typed access to an error display whose ConstraintLayout root holds an image, a message
 * text, a date text, a container view, a bottom barrier and start and end guidelines. bind checks
 * all seven views by ID in a fixed order. It returns a binding holding them as final public
 * fields, or it throws a NullPointerException naming the first absent resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Barrier errorBottomBarrier;

  @NonNull
  public final View errorContainer;

  /**
   * A plain TextView, while errorTextView is a MaterialTextView. Each lookup is cast to its
   * declared type, so changing a widget class in the layout requires matching the type here.
   */
  @NonNull
  public final TextView errorDateTextView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final MaterialTextView errorTextView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endGuideline,
      @NonNull Barrier errorBottomBarrier, @NonNull View errorContainer,
      @NonNull TextView errorDateTextView, @NonNull ImageView errorImageView,
      @NonNull MaterialTextView errorTextView, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.errorBottomBarrier = errorBottomBarrier;
    this.errorContainer = errorContainer;
    this.errorDateTextView = errorDateTextView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error message after the labeled block names the
    // missing view.
    int id;
    missingId: {
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.errorBottomBarrier;
      // A Barrier is looked up like any other child, so it must exist under the root even though
      // it only affects layout.
      Barrier errorBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomBarrier == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorDateTextView;
      TextView errorDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorDateTextView == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class fails with
      // ClassCastException after all lookups pass.
      return new ErrorBinding((ConstraintLayout) rootView, endGuideline, errorBottomBarrier,
          errorContainer, errorDateTextView, errorImageView, errorTextView, startGuideline);
    }
    // Example: if endGuideline and errorBottomBarrier are found but errorContainer is not, id is
    // R.id.errorContainer and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
