/*
 * Maps a settings screen's layout to typed fields. bind walks a root view that already exists,
 * looks up each child by its id in a fixed order, and passes all of them with the root to the
 * private constructor. All sixteen children are required, so one absent id stops the lookups and
 * bind throws instead of returning a partial object. Once built, the object only hands out the
 * same view references, and getRoot returns the top ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

public final class ConnectionSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed through getRoot; every child field below was
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id act_connection_type. Like every public field here it is final and set once by
   * bind, so it is never null after bind returns.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView actConnectionType;

  @NonNull
  public final AppCompatAutoCompleteTextView actDevice;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Barrier found under id b_field. It is looked up and required like any visible child, so a
   * layout without it fails to bind.
   */
  @NonNull
  public final Barrier fieldBarrier;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText ipAddressEditText;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout connectionTypeLayout;

  @NonNull
  public final TextInputLayout deviceLayout;

  @NonNull
  public final TextInputLayout ipAddressLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View bottomDividerView;

  /**
   * Private, so bind is the only way in. It does no checks of its own and relies on bind having
   * rejected every null lookup.
   */
  private ConnectionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actConnectionType,
      @NonNull AppCompatAutoCompleteTextView actDevice, @NonNull MaterialButton cancelButton,
      @NonNull Barrier fieldBarrier, @NonNull MaterialButton saveButton, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextInputEditText ipAddressEditText, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputLayout connectionTypeLayout, @NonNull TextInputLayout deviceLayout,
      @NonNull TextInputLayout ipAddressLayout, @NonNull TextInputLayout nameLayout,
      @NonNull MaterialToolbar toolbar, @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.actConnectionType = actConnectionType;
    this.actDevice = actDevice;
    this.cancelButton = cancelButton;
    this.fieldBarrier = fieldBarrier;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.ipAddressEditText = ipAddressEditText;
    this.nameEditText = nameEditText;
    this.connectionTypeLayout = connectionTypeLayout;
    this.deviceLayout = deviceLayout;
    this.ipAddressLayout = ipAddressLayout;
    this.nameLayout = nameLayout;
    this.toolbar = toolbar;
    this.bottomDividerView = bottomDividerView;
  }

  /**
   * Returns the same root object on each call, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works from a view that already exists, so the caller must inflate or obtain the layout first;
   * this type has no inflate helper.
   */
  @NonNull
  public static ConnectionSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails it is left pointing at that id,
    // which the code after the block turns into the error message.
    int id;
    // Each break leaves this labeled block and skips the return, so reaching the code below means
    // exactly one lookup came back null.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both act_connection_type and
      // act_device were absent, only act_connection_type would be reported.
      id = R.id.act_connection_type;
      AppCompatAutoCompleteTextView actConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (actConnectionType == null) {
        break missingId;
      }

      id = R.id.act_device;
      AppCompatAutoCompleteTextView actDevice = ViewBindings.findChildViewById(rootView, id);
      if (actDevice == null) {
        break missingId;
      }

      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_field;
      Barrier fieldBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldBarrier == null) {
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

      id = R.id.til_connection_type;
      TextInputLayout connectionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeLayout == null) {
        break missingId;
      }

      id = R.id.til_device;
      TextInputLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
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

      // The cast runs only after all sixteen lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException rather than the missing-view error.
      return new ConnectionSettingsBinding((ConstraintLayout) rootView, actConnectionType,
          actDevice, cancelButton, fieldBarrier, saveButton, dividerView, endGuideline,
          startGuideline, ipAddressEditText, nameEditText, connectionTypeLayout, deviceLayout,
          ipAddressLayout, nameLayout, toolbar, bottomDividerView);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message. It throws its own exception if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause and a layout mismatch
    // surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
