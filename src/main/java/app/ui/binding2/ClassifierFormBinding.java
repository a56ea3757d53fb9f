/*
 * Binds a form view tree of text input layouts with their edit fields, an auto-complete field, a
 * progress state view and two guidelines. bind finds each child by ID in a fixed order and returns
 * the binding only when all nine are present. Otherwise it throws with the resource name of the
 * first missing ID. After that, the binding only holds those references.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class ClassifierFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own ID, separate from lordeNixTextInputLayout, so both IDs must exist in the
   * layout.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView lordeNixAutoCompleteTextView;

  @NonNull
  public final TextInputLayout lordeNixTextInputLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputEditText nameKkEditText;

  @NonNull
  public final TextInputLayout nameKkTextInputLayout;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Only bind calls this; several parameters share a type (three TextInputLayout, two
   * TextInputEditText, two Guideline), so their order must match bind's call exactly, because a
   * swap would compile and bind the wrong views.
   */
  private ClassifierFormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatAutoCompleteTextView lordeNixAutoCompleteTextView,
      @NonNull final TextInputLayout lordeNixTextInputLayout,
      @NonNull final Guideline endGuideline, @NonNull final TextInputEditText nameEditText,
      @NonNull final TextInputEditText nameKkEditText,
      @NonNull final TextInputLayout nameKkTextInputLayout,
      @NonNull final TextInputLayout nameTextInputLayout,
      @NonNull final ProgressStateView progressStateView,
      @NonNull final Guideline startGuideline) {
    this.rootView = rootView;
    this.lordeNixAutoCompleteTextView = lordeNixAutoCompleteTextView;
    this.lordeNixTextInputLayout = lordeNixTextInputLayout;
    this.endGuideline = endGuideline;
    this.nameEditText = nameEditText;
    this.nameKkEditText = nameKkEditText;
    this.nameKkTextInputLayout = nameKkTextInputLayout;
    this.nameTextInputLayout = nameTextInputLayout;
    this.progressStateView = progressStateView;
    this.startGuideline = startGuideline;
  }

  /**
   * Returns the root that was passed to bind, cast once there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated with a ConstraintLayout at the top; the cast happens only
   * after all nine lookups succeed.
   */
  @NonNull
  public static ClassifierFormBinding bind(@NonNull final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id set to the ID whose lookup returned null and jumps to the throw.
    missingId: {
      id = R.id.lordeNixAutoCompleteTextView;
      final AppCompatAutoCompleteTextView lordeNixAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (lordeNixAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.lordeNixTextInputLayout;
      final TextInputLayout lordeNixTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lordeNixTextInputLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      final TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameKkEditText;
      final TextInputEditText nameKkEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameKkEditText == null) {
        break missingId;
      }

      id = R.id.nameKkTextInputLayout;
      final TextInputLayout nameKkTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameKkTextInputLayout == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      final TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      final ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // If every child is found but the root is not a ConstraintLayout, this throws
      // ClassCastException rather than NullPointerException.
      return new ClassifierFormBinding((ConstraintLayout) rootView,
          lordeNixAutoCompleteTextView, lordeNixTextInputLayout, endGuideline,
          nameEditText, nameKkEditText, nameKkTextInputLayout, nameTextInputLayout,
          progressStateView, startGuideline);
    }
    // Reached only by a break; it resolves id to its full resource name so the message is
    // readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
