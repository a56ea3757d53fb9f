/*
 * Connects one inflated form layout to typed fields. bind searches the given root for eight
 * required child views by id, in a fixed order. It builds the binding only when every lookup
 * succeeds; the first missing view ends the search with a NullPointerException that names that
 * view's resource. The constructor is private, so instances come only from bind, and getRoot
 * returns the root as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.common.ui.ErrorStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class FormLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which ViewBinding requires.
   */
  private final ConstraintLayout rootView;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final ConstraintLayout container;

  public final ErrorStateView errorView;

  public final MaterialButton submitButton;

  public final ProgressStateView progressView;

  public final Button cancelButton;

  public final Toolbar toolbar;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private FormLayoutBinding(ConstraintLayout rootView, TextInputEditText input,
      TextInputLayout inputLayout, ConstraintLayout container, ErrorStateView errorView,
      MaterialButton submitButton, ProgressStateView progressView, Button cancelButton,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.container = container;
    this.errorView = errorView;
    this.submitButton = submitButton;
    this.progressView = progressView;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores id before its lookup, so after a break id names the view that was not
    // found. For example, if input and inputLayout exist but container does not, id holds
    // R.id.container when the block is left.
    missingId: {
      id = R.id.input;
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorStateView errorView = (ErrorStateView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressStateView progressView = (ProgressStateView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FormLayoutBinding((ConstraintLayout) rootView, input, inputLayout, container,
          errorView, submitButton, progressView, cancelButton, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
