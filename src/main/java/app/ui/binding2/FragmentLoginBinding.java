/*
 * Binds the login layout, whose root is a FrameLayout. bind looks up thirteen child views by id in
 * a fixed order and stops at the first one that is missing, reporting it by resource name in a
 * NullPointerException. Only when all are found does it cast the root and build an instance, so
 * every field of a returned binding is non-null. The fields are final and set once, and getRoot
 * hands back the same root view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, typed FrameLayout because bind casts it to that class.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MaterialButton demoLoginButton;

  @NonNull
  public final TextInputEditText emailTextInputEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final MaterialButton forgetPasswordButton;

  @NonNull
  public final AppCompatAutoCompleteTextView languageAutoCompleteTextView;

  @NonNull
  public final TextInputLayout languageTextInputLayout;

  /**
   * Typed as plain Button rather than MaterialButton, so any Button subclass under this id
   * satisfies the lookup.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextInputEditText passwordTextInputEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final MaterialButton proxyButton;

  @NonNull
  public final MaterialCheckBox rememberMeCheckBox;

  /**
   * Private, so only bind can create instances, and only after its null checks; the parameter
   * order is the order of the lookups.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton demoLoginButton,
      @NonNull TextInputEditText emailTextInputEditText,
      @NonNull TextInputLayout emailTextInputLayout,
      @NonNull MaterialButton forgetPasswordButton,
      @NonNull AppCompatAutoCompleteTextView languageAutoCompleteTextView,
      @NonNull TextInputLayout languageTextInputLayout, @NonNull Button loginButton,
      @NonNull ImageView logoImageView, @NonNull TextInputEditText passwordTextInputEditText,
      @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull ProgressStateView progressStateView, @NonNull MaterialButton proxyButton,
      @NonNull MaterialCheckBox rememberMeCheckBox) {
    this.root = rootView;
    this.demoLoginButton = demoLoginButton;
    this.emailTextInputEditText = emailTextInputEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgetPasswordButton = forgetPasswordButton;
    this.languageAutoCompleteTextView = languageAutoCompleteTextView;
    this.languageTextInputLayout = languageTextInputLayout;
    this.loginButton = loginButton;
    this.logoImageView = logoImageView;
    this.passwordTextInputEditText = passwordTextInputEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progressStateView = progressStateView;
    this.proxyButton = proxyButton;
    this.rememberMeCheckBox = rememberMeCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Expects a login layout that is already inflated; this class has no inflate method, so the
   * caller inflates the layout and passes its root.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can name the lookup that failed.
    int id;
    missingId: {
      // Each lookup assigns its result to a local of the field's type. A view that exists under
      // the id but has an incompatible class therefore throws ClassCastException at that
      // assignment instead of taking the missing-id path.
      id = R.id.demoLoginButton;
      MaterialButton demoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (demoLoginButton == null) {
        break missingId;
      }

      id = R.id.emailTextInputEditText;
      TextInputEditText emailTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.forgetPasswordButton;
      MaterialButton forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      // The first absent id in this sequence wins: if languageAutoCompleteTextView and proxyButton
      // were both missing, only languageAutoCompleteTextView is reported and proxyButton is never
      // looked up.
      id = R.id.languageAutoCompleteTextView;
      AppCompatAutoCompleteTextView languageAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.languageTextInputLayout;
      TextInputLayout languageTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageTextInputLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.passwordTextInputEditText;
      TextInputEditText passwordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.proxyButton;
      MaterialButton proxyButton = ViewBindings.findChildViewById(rootView, id);
      if (proxyButton == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBox;
      MaterialCheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded; the root must be a FrameLayout or
      // this cast throws.
      return new FragmentLoginBinding((FrameLayout) rootView, demoLoginButton, emailTextInputEditText,
          emailTextInputLayout, forgetPasswordButton, languageAutoCompleteTextView,
          languageTextInputLayout, loginButton, logoImageView, passwordTextInputEditText,
          passwordTextInputLayout, progressStateView, proxyButton, rememberMeCheckBox);
    }
    // Reached only via a break; getResourceName turns the integer id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException at bind time, not a null field, when the layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
