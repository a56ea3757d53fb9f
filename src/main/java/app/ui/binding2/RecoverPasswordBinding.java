/*
 * Wraps the password recovery layout and gives typed access to its back button, email input pair,
 * logo, progress state view and send button. bind finds all six children by id in a fixed order
 * and throws at the first one that is absent. Otherwise the private constructor stores them, with
 * the root cast to ConstraintLayout. No inflate method is offered, so the caller supplies an
 * inflated root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class RecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id backImageButton, and emailLayout from emailTextInputLayout, so field and id
   * names differ here.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final Button sendButton;

  /**
   * Private and called only by bind, once all six views are non-null.
   */
  private RecoverPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatImageView logoImageView, @NonNull ProgressStateView progressStateView,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.logoImageView = logoImageView;
    this.progressStateView = progressStateView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverPasswordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The first absent id in this order is the one reported. For example, with both
      // emailEditText and sendButton missing, the message names emailEditText.
      id = R.id.backImageButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      AppCompatImageView logoImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = (ProgressStateView) ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the checks, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new RecoverPasswordBinding((ConstraintLayout) rootView, backButton, emailEditText,
          emailLayout, logoImageView, progressStateView, sendButton);
    }
    // Runs only after a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
