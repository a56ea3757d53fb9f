/*
 * Binds an already inflated layout with a toolbar, progress bar, info text, cancel button, divider
 * and two guidelines on a ConstraintLayout root. bind looks up seven children by ID in a fixed
 * order and throws a NullPointerException naming the first missing one. There is no inflate
 * method, so callers supply the view. The root is exposed twice, through getRoot and through the
 * public layout field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

public final class ProgressInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as the private root: it is set from rootView in bind, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  private ProgressInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull TextView infoTextView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout layout,
      @NonNull Guideline startGuideline, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.infoTextView = infoTextView;
    this.progressBar = progressBar;
    this.layout = layout;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A layout lacking any of the seven IDs fails with the first missing one in lookup order, from
   * cancelButton first to toolbar last.
   */
  @NonNull
  public static ProgressInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot trigger the break. The cast throws
      // ClassCastException if the root has another type, and does so before the last two lookups
      // run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here; it and layout are the same view.
      return new ProgressInfoBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          endGuideline, infoTextView, progressBar, layout, startGuideline, toolbar);
    }
    // id still holds the failed lookup's ID. For example, if progressBar is missing, this resolves
    // R.id.progressBar to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
