/*
 * Binds a code entry screen: an edit text with its input layout, a login button, a progress state
 * view and a toolbar. bind requires all five views and checks them in that order. It throws a
 * NullPointerException with the resource name of the first one missing; otherwise it casts the
 * root to ConstraintLayout and builds the instance.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class LoginCodeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText codeTextInputEditText;

  public final TextInputLayout codeTextInputLayout;

  public final AppCompatButton loginButton;

  public final ProgressStateView progressStateView;

  public final Toolbar toolbar;

  /**
   * Stores references only. bind is the sole caller and runs it after all checks, so no field is
   * null.
   */
  private LoginCodeBinding(ConstraintLayout rootView,
      TextInputEditText codeTextInputEditText,
      TextInputLayout codeTextInputLayout, AppCompatButton loginButton,
      ProgressStateView progressStateView, Toolbar toolbar) {
    this.rootView = rootView;
    this.codeTextInputEditText = codeTextInputEditText;
    this.codeTextInputLayout = codeTextInputLayout;
    this.loginButton = loginButton;
    this.progressStateView = progressStateView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before its lookup, so breaking out of the labelled block leaves id pointing
   * at the view that was null. The lookups search the root's descendants, not the root itself.
   */
  public static LoginCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.codeTextInputEditText;
      TextInputEditText codeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.codeTextInputLayout;
      TextInputLayout codeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every required view was found. Any
      // other root type throws ClassCastException.
      return new LoginCodeBinding((ConstraintLayout) rootView, codeTextInputEditText,
          codeTextInputLayout, loginButton, progressStateView, toolbar);
    }
    // Reached only by a break, with id still holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
