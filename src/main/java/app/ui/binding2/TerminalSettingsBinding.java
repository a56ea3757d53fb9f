/*
 * Looks up the terminal settings form's views once and holds them as public final fields, so
 * dialog code reaches each view directly instead of searching the hierarchy again. The static bind
 * method checks the twelve child IDs in a fixed order. The first one it cannot find ends the
 * search with an exception naming that ID. Only when all are found does it build the binding
 * around the root, which must be a LinearLayout, and getRoot returns that root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

/**
 * Binding for dialog_terminal_settings, the form shared by the payment terminal settings dialogs.
 * Every view is required; a dialog hides the fields its terminal type does not use.
 */
public final class TerminalSettingsBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; kept private so callers reach it only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final TextInputLayout nameInputLayout;

    public final TextInputEditText nameEditText;

    public final TextInputLayout connectionTypeInputLayout;

    /**
     * An autocomplete text view rather than a plain edit text, so it can take an adapter of
     * choices; deviceAutoComplete is the same type.
     */
    public final AppCompatAutoCompleteTextView connectionTypeAutoComplete;

    public final TextInputLayout addressInputLayout;

    public final TextInputEditText addressEditText;

    public final TextInputLayout deviceInputLayout;

    public final AppCompatAutoCompleteTextView deviceAutoComplete;

    public final ProgressBar progressBar;

    public final MaterialButton negativeButton;

    public final MaterialButton positiveButton;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * lookup returned non-null, so no field is ever null.
     */
    private TerminalSettingsBinding(LinearLayout rootView,
            MaterialToolbar toolbar,
            TextInputLayout nameInputLayout,
            TextInputEditText nameEditText,
            TextInputLayout connectionTypeInputLayout,
            AppCompatAutoCompleteTextView connectionTypeAutoComplete,
            TextInputLayout addressInputLayout,
            TextInputEditText addressEditText,
            TextInputLayout deviceInputLayout,
            AppCompatAutoCompleteTextView deviceAutoComplete,
            ProgressBar progressBar,
            MaterialButton negativeButton,
            MaterialButton positiveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nameInputLayout = nameInputLayout;
        this.nameEditText = nameEditText;
        this.connectionTypeInputLayout = connectionTypeInputLayout;
        this.connectionTypeAutoComplete = connectionTypeAutoComplete;
        this.addressInputLayout = addressInputLayout;
        this.addressEditText = addressEditText;
        this.deviceInputLayout = deviceInputLayout;
        this.deviceAutoComplete = deviceAutoComplete;
        this.progressBar = progressBar;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    /**
     * Declared with the narrower LinearLayout return type, so callers get the concrete root
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the inflated form, whose descendants are searched; if that root is not a
     * LinearLayout, every lookup can succeed and the cast below still throws ClassCastException.
     */
    public static TerminalSettingsBinding bind(View view) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return and landing
        // on the error code below.
        missingId: {
            id = R.id.toolbar;
            // The order of these checks decides what is reported: with both nameEditText and
            // positiveButton absent, the message names nameEditText, because the search stops at
            // the first gap.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.nameInputLayout;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(view, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.nameEditText;
            TextInputEditText nameEditText = ViewBindings.findChildViewById(view, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.connectionTypeInputLayout;
            TextInputLayout connectionTypeInputLayout = ViewBindings.findChildViewById(view, id);
            if (connectionTypeInputLayout == null) {
                break missingId;
            }

            id = R.id.connectionTypeAutoComplete;
            AppCompatAutoCompleteTextView connectionTypeAutoComplete = ViewBindings.findChildViewById(view, id);
            if (connectionTypeAutoComplete == null) {
                break missingId;
            }

            id = R.id.addressInputLayout;
            TextInputLayout addressInputLayout = ViewBindings.findChildViewById(view, id);
            if (addressInputLayout == null) {
                break missingId;
            }

            id = R.id.addressEditText;
            TextInputEditText addressEditText = ViewBindings.findChildViewById(view, id);
            if (addressEditText == null) {
                break missingId;
            }

            id = R.id.deviceInputLayout;
            TextInputLayout deviceInputLayout = ViewBindings.findChildViewById(view, id);
            if (deviceInputLayout == null) {
                break missingId;
            }

            id = R.id.deviceAutoComplete;
            AppCompatAutoCompleteTextView deviceAutoComplete = ViewBindings.findChildViewById(view, id);
            if (deviceAutoComplete == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(view, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(view, id);
            if (positiveButton == null) {
                break missingId;
            }

            return new TerminalSettingsBinding((LinearLayout) view, toolbar, nameInputLayout, nameEditText, connectionTypeInputLayout, connectionTypeAutoComplete, addressInputLayout, addressEditText, deviceInputLayout, deviceAutoComplete, progressBar, negativeButton, positiveButton);
        }
        // Turns the numeric ID into its readable resource name of the form package:id/entry, for
        // example ending in id/deviceInputLayout when that view is missing.
        String missingId = view.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a layout lacking one of these views fails at bind
        // time rather than later when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
