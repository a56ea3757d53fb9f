/*
 * Gives typed access to a status layout's button, error text, progress view and two guidelines, so
 * callers need no lookups of their own. The static bind method is the only way to build one. It
 * finds each child by id and requires the button, the error text and the progress view. Either
 * guideline may be absent, and a missing required child makes it throw. getRoot then returns the
 * same root view that was given to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class BindStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bindButton;

  /**
   * Null when the bound layout has no endGuideline child, so callers must check it before use;
   * startGuideline follows the same rule.
   */
  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressStateView progressView;

  @Nullable
  public final Guideline startGuideline;

  private BindStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bindButton, @Nullable Guideline endGuideline,
      @NonNull TextView errorTextView, @NonNull ProgressStateView progressView,
      @Nullable Guideline startGuideline) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.endGuideline = endGuideline;
    this.errorTextView = errorTextView;
    this.progressView = progressView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the guidelines are optional.
    int id;
    missingId: {
      id = R.id.bindButton;
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      // Optional lookup: its result is never checked, so a missing guideline reaches the
      // constructor as null and the bind goes on.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressStateView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);

      // The cast requires the root passed to bind to be a ConstraintLayout itself; any other root
      // type fails here with a ClassCastException even after every child was found.
      return new BindStatusBinding((ConstraintLayout) rootView, bindButton, endGuideline,
          errorTextView, progressView, startGuideline);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception message
    // names the absent view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
