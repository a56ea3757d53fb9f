/*
 * Gives typed access to the views of a connection settings form whose root is a ConstraintLayout.
 * bind resolves twelve children by id in a fixed order and builds the instance only when all of
 * them exist; the first absent id is reported by resource name in a NullPointerException. Most ids
 * use short prefixed names that differ from the field names, so each field notes the id it comes
 * from.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

/**
 * Implements ViewBinding, and its fields are set once by the private constructor and never
 * reassigned.
 */
public final class ConnectionSettingsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.b_cancel, the first id looked up.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Bound to R.id.b_check.
   */
  @NonNull
  public final MaterialButton checkButton;

  /**
   * Bound to R.id.b_save.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final View dividerView;

  /**
   * Bound to R.id.g_end; R.id.g_start is looked up right after it, although the fields are
   * declared in the same order.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Bound to R.id.tie_ip_address.
   */
  @NonNull
  public final TextInputEditText ipAddressEditText;

  /**
   * Bound to R.id.tie_name.
   */
  @NonNull
  public final TextInputEditText nameEditText;

  /**
   * Bound to R.id.til_ip_address, looked up after both edit texts rather than next to its own.
   */
  @NonNull
  public final TextInputLayout ipAddressLayout;

  /**
   * Bound to R.id.til_name.
   */
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound to R.id.v_bottom_divider, the last lookup, and separate from dividerView, which comes
   * from R.id.dividerView.
   */
  @NonNull
  public final View bottomDividerView;

  /**
   * Private, so only bind creates instances; it stores each argument without a check and relies on
   * bind having rejected nulls.
   */
  private ConnectionSettingsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton checkButton,
      @NonNull MaterialButton saveButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextInputEditText ipAddressEditText, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout ipAddressLayout, @NonNull TextInputLayout nameLayout,
      @NonNull MaterialToolbar toolbar, @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.ipAddressEditText = ipAddressEditText;
    this.nameEditText = nameEditText;
    this.ipAddressLayout = ipAddressLayout;
    this.nameLayout = nameLayout;
    this.toolbar = toolbar;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: buttons, the divider, guidelines, edit texts, layouts, the toolbar,
   * then the bottom divider. For example, with tie_name absent, the first seven succeed and the
   * exception names tie_name.
   */
  @NonNull
  public static ConnectionSettingsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_check;
      MaterialButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.b_save;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.g_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.g_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tie_ip_address;
      TextInputEditText ipAddressEditText = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressEditText == null) {
        break missingId;
      }

      id = R.id.tie_name;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.til_ip_address;
      TextInputLayout ipAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressLayout == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ConnectionSettingsBinding2((ConstraintLayout) rootView, cancelButton, checkButton,
          saveButton, dividerView, endGuideline, startGuideline, ipAddressEditText, nameEditText,
          ipAddressLayout, nameLayout, toolbar, bottomDividerView);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
