/*
 * Binds a count-entry layout's views to typed fields: a toolbar, a numpad, a progress view and a
 * text input. bind checks the ids in a fixed order beneath the root and stops at the first one it
 * cannot find, throwing a NullPointerException that names it. When all are found, it builds the
 * binding through the private constructor. getRoot then returns the same ConstraintLayout that
 * bind received.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class CountInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText countTextInputEditText;

  @NonNull
  public final TextInputLayout countTextInputLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView measureTextView;

  @NonNull
  public final NumpadView numpadView;

  @NonNull
  public final ProgressStateView progressStateView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private CountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText countTextInputEditText,
      @NonNull TextInputLayout countTextInputLayout, @NonNull View dividerView,
      @NonNull TextView measureTextView, @NonNull NumpadView numpadView,
      @NonNull ProgressStateView progressStateView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.countTextInputEditText = countTextInputEditText;
    this.countTextInputLayout = countTextInputLayout;
    this.dividerView = dividerView;
    this.measureTextView = measureTextView;
    this.numpadView = numpadView;
    this.progressStateView = progressStateView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountInputBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order, so when several views are absent only the first is reported.
    // For example, if both measureTextView and toolbar are missing, the break happens at
    // measureTextView and only that id appears in the message.
    missingId: {
      id = R.id.countTextInputEditText;
      TextInputEditText countTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (countTextInputEditText == null) {
        break missingId;
      }

      id = R.id.countTextInputLayout;
      TextInputLayout countTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countTextInputLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.measureTextView;
      TextView measureTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureTextView == null) {
        break missingId;
      }

      id = R.id.numpadView;
      NumpadView numpadView = ViewBindings.findChildViewById(rootView, id);
      if (numpadView == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      // This cast comes before the toolbar lookup, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException even when the toolbar is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CountInputBinding((ConstraintLayout) rootView, countTextInputEditText,
          countTextInputLayout, dividerView, measureTextView, numpadView, progressStateView,
          contentLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/toolbar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
