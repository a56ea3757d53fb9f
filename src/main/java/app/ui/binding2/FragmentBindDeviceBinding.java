/*
 * Gives typed, final references to the device binding screen's views so callers skip repeated
 * lookups. inflate builds the tree from R.layout.fragment_bind_device and hands its root to bind.
 * bind looks up the eight required children in turn and either builds the binding or throws with
 * the first missing view's resource name. getRoot returns the same root view, cast to
 * ConstraintLayout, so a binding stays tied to the one tree it was built from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ErrorStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * Binding for the device binding screen: the code input with its save button, the logout
 * button, and the error and progress states over the content.
 */
public final class FragmentBindDeviceBinding implements ViewBinding {
  /**
   * The exact object passed to bind, reachable only through getRoot; bind's cast requires the
   * layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText codeTextInputEditText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final ErrorStateView errorView;

  @NonNull
  public final ProgressStateView progressStateView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * saveButton and logoutButton share a type and could be swapped here without a compile error.
   */
  private FragmentBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout contentView,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText codeTextInputEditText,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton logoutButton,
      @NonNull ErrorStateView errorView, @NonNull ProgressStateView progressStateView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentView = contentView;
    this.inputLayout = inputLayout;
    this.codeTextInputEditText = codeTextInputEditText;
    this.saveButton = saveButton;
    this.logoutButton = logoutButton;
    this.errorView = errorView;
    this.progressStateView = progressStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root rather than the parent,
    // which bind needs for its cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_bind_device, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindDeviceBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept in id, so a missing view can be named in
    // the exception thrown after the block.
    int id;
    // Any break skips the return and lands on the throw. Lookups run in field order, so if both
    // toolbar and errorView are missing only toolbar is named.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.codeTextInputEditText;
      TextInputEditText codeTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorStateView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // eight lookups succeed.
      return new FragmentBindDeviceBinding((ConstraintLayout) rootView, toolbar, contentView,
          inputLayout, codeTextInputEditText, saveButton, logoutButton, errorView,
          progressStateView);
    }
    // getResourceName turns the numeric id into "package:type/entry" form so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, never a half-filled binding, which keeps the @NonNull
    // fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
