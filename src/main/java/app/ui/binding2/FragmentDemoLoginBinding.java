/*
 * Gives typed access to a demo login screen with name and phone inputs, login and switch buttons,
 * a toolbar and a ProgressStateView under a ConstraintLayout root. Only bind is provided, so the
 * caller inflates the layout and passes its root. bind checks the eight children by ID in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FragmentDemoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, so the layout may use that class or a subclass of it, such as
   * MaterialButton, for this ID.
   */
  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Required here: a layout without progressStateView makes bind throw, unlike SaleBinding, where
   * the same ID is optional.
   */
  @NonNull
  public final ProgressStateView progressStateView;

  @NonNull
  public final AppCompatButton switchButton;

  /**
   * The AppCompat Toolbar type accepts a MaterialToolbar in the layout, since that class extends
   * it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentDemoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton loginButton,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneLayout,
      @NonNull ProgressStateView progressStateView, @NonNull AppCompatButton switchButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    this.progressStateView = progressStateView;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemoLoginBinding bind(@NonNull View rootView) {
    // Holds the ID in progress, so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The field name drops part of the ID: nameEditText reads R.id.nameTextInputEditText, and
      // the phone fields follow the same pattern.
      id = R.id.nameTextInputEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phoneTextInputEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneTextInputLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.switchButton;
      AppCompatButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a non-ConstraintLayout root
      // surfaces as ClassCastException here.
      return new FragmentDemoLoginBinding((ConstraintLayout) rootView, loginButton, nameEditText, nameLayout,
          phoneEditText, phoneLayout, progressStateView, switchButton, toolbar);
    }
    // Example: if every view up to phoneTextInputLayout exists but progressStateView does not, the
    // message names the progressStateView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
