/*
 * Holds references to the views of a connection form whose root is a ConstraintLayout: a toolbar,
 * name and IP address text fields with their TextInputLayout wrappers, a connection-type dropdown,
 * save and cancel buttons, dividers and layout helpers. Outside callers can only get an instance
 * through the static bind method, because the constructor is private. bind resolves every child
 * view by resource ID once, in a fixed order, and fails fast on the first ID it cannot find. After
 * that, callers read the public final fields instead of repeating view lookups, and getRoot
 * returns the same root that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable. Every reference is assigned once in the constructor, and all fields
 * except the root are public and final, so a binding stays tied to the view tree it was created
 * from.
 */
public final class ConnectionFormBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatAutoCompleteTextView connectionTypeView;

    public final MaterialButton cancelButton;

    /**
     * The Barrier and the two Guideline fields are ConstraintLayout helpers that position other
     * children and draw nothing themselves.
     */
    public final Barrier fieldBarrier;

    public final MaterialButton saveButton;

    public final View dividerView;

    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final TextInputEditText ipAddressEditText;

    public final TextInputEditText nameEditText;

    public final TextInputLayout connectionTypeLayout;

    public final TextInputLayout ipAddressLayout;

    public final TextInputLayout nameLayout;

    public final MaterialToolbar toolbar;

    public final View bottomDividerView;

    /**
     * Private, so a binding can only come from bind, which has already null-checked every child
     * reference passed here.
     */
    private ConnectionFormBinding(ConstraintLayout rootView,
            AppCompatAutoCompleteTextView connectionTypeView, MaterialButton cancelButton,
            Barrier fieldBarrier, MaterialButton saveButton, View dividerView, Guideline endGuideline,
            Guideline startGuideline, TextInputEditText ipAddressEditText,
            TextInputEditText nameEditText, TextInputLayout connectionTypeLayout,
            TextInputLayout ipAddressLayout, TextInputLayout nameLayout, MaterialToolbar toolbar,
            View bottomDividerView) {
        this.rootView = rootView;
        this.connectionTypeView = connectionTypeView;
        this.cancelButton = cancelButton;
        this.fieldBarrier = fieldBarrier;
        this.saveButton = saveButton;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.ipAddressEditText = ipAddressEditText;
        this.nameEditText = nameEditText;
        this.connectionTypeLayout = connectionTypeLayout;
        this.ipAddressLayout = ipAddressLayout;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
        this.bottomDividerView = bottomDividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves each child by ID with ViewBindings.findChildViewById and stops at the first lookup
     * that returns null. For example, if the layout lacks the cancel button, the connection-type
     * view is found, the cancel lookup fails, id still holds R.id.b_cancel, and that resource name
     * ends up in the exception message. Only the first missing ID is reported, so when several
     * views are absent, the lookup order decides which error appears.
     */
    public static ConnectionFormBinding bind(View rootView) {
        // Declared outside the labeled block so it survives the break. It is reassigned before
        // every lookup and therefore names the view whose lookup just failed.
        int id;
        // Breaking out of this block skips the constructor call and falls through to the error
        // path below; the block only completes normally through the return.
        missingId: {
          id = R.id.act_connection_type;
          AppCompatAutoCompleteTextView connectionTypeView = ViewBindings.findChildViewById(rootView, id);
          if (connectionTypeView == null) {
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

          // The cast assumes the root passed in is itself a ConstraintLayout. Any other root type
          // fails here with a ClassCastException, even when every child was found.
          return new ConnectionFormBinding((ConstraintLayout) rootView, connectionTypeView,
              cancelButton, fieldBarrier, saveButton, dividerView, endGuideline, startGuideline,
              ipAddressEditText, nameEditText, connectionTypeLayout, ipAddressLayout, nameLayout,
              toolbar, bottomDividerView);
        }
        // Converts the numeric ID back to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
