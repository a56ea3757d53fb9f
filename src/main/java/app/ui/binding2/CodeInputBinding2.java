/*
 * Holds typed references to a code input field and its layout, a toolbar, two buttons, a divider,
 * two guidelines and a progress state view under a ConstraintLayout root. bind searches an already
 * inflated root for each of the nine child ids in turn and passes them to the private constructor
 * only when all are found, so every public field of an instance built by bind is non-null. No view
 * here is optional; the first one absent stops binding with an exception that names it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class CodeInputBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * codeEditText and codeTextInputLayout are bound as two separate fields, and each is checked on
   * its own, so the layout must declare both ids.
   */
  public final TextInputEditText codeEditText;

  public final TextInputLayout codeTextInputLayout;

  public final View dividerView;

  public final Guideline endGuideline;

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  public final ProgressStateView progressStateView;

  public final Guideline startGuideline;

  public final MaterialToolbar toolbar;

  private CodeInputBinding2(ConstraintLayout rootView, TextInputEditText codeEditText,
      TextInputLayout codeTextInputLayout, View dividerView, Guideline endGuideline,
      MaterialButton negativeButton, MaterialButton positiveButton,
      ProgressStateView progressStateView, Guideline startGuideline, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.codeTextInputLayout = codeTextInputLayout;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.progressStateView = progressStateView;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already be inflated and be a ConstraintLayout. id is updated before each search,
   * so the exception below reports the first absent view in this order: a root missing both
   * codeEditText and toolbar reports codeEditText.
   */
  public static CodeInputBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.codeEditText;
      TextInputEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.codeTextInputLayout;
      TextInputLayout codeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputLayout == null) {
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

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // toolbar is checked last, so it is reported as missing only when all eight views before it
      // were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the ConstraintLayout cast is not
      // checked until here, so a root of another type fails with ClassCastException.
      return new CodeInputBinding2((ConstraintLayout) rootView, codeEditText, codeTextInputLayout,
          dividerView, endGuideline, negativeButton, positiveButton, progressStateView,
          startGuideline, toolbar);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
