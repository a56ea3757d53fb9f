/*
 * Collects references to a form under a ConstraintLayout root. These are amount and comment inputs
 * with their TextInputLayouts, a reason auto-complete field with its layout, a toolbar, a divider
 * and guidelines. Required views are checked in a fixed order, and the first absent one ends bind
 * with an exception naming it. Four lookups are not checked, so the returned object can carry null
 * in those fields, and callers must test them before use.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

/**
 * Only bind creates instances. cancelButton, endGuideline, numpadView and withdrawButton may be
 * null, while every other field is non-null.
 */
public final class WithdrawFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText amountInput;

    public final TextInputLayout amountLayout;

    /**
     * May be null. Setting a click listener without a null check throws NullPointerException when
     * the layout lacks this button.
     */
    public final MaterialButton cancelButton;

    public final TextInputEditText commentInput;

    public final TextInputLayout commentLayout;

    public final View dividerView;

    public final Guideline endGuideline;

    /**
     * May be null, like the optional views listed in bind.
     */
    public final NumpadView numpadView;

    public final AppCompatAutoCompleteTextView reasonInput;

    public final TextInputLayout reasonLayout;

    public final Guideline startGuideline;

    public final MaterialToolbar toolbar;

    public final MaterialButton withdrawButton;

    /**
     * Only stores references. There are two TextInputEditText, three TextInputLayout, two
     * MaterialButton and two Guideline parameters, so a swapped argument compiles but binds the
     * wrong view.
     */
    private WithdrawFormBinding(ConstraintLayout rootView, TextInputEditText amountInput,
            TextInputLayout amountLayout, MaterialButton cancelButton,
            TextInputEditText commentInput, TextInputLayout commentLayout, View dividerView,
            Guideline endGuideline, NumpadView numpadView,
            AppCompatAutoCompleteTextView reasonInput, TextInputLayout reasonLayout,
            Guideline startGuideline, MaterialToolbar toolbar, MaterialButton withdrawButton) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.cancelButton = cancelButton;
        this.commentInput = commentInput;
        this.commentLayout = commentLayout;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.numpadView = numpadView;
        this.reasonInput = reasonInput;
        this.reasonLayout = reasonLayout;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
        this.withdrawButton = withdrawButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: a root without numpadView and cancelButton binds successfully and leaves those two
     * fields null. A root without commentTextInputLayout throws, naming that id.
     */
    public static WithdrawFormBinding bind(View rootView) {
        // id holds the last required view looked up; it is reported if that view is missing.
        // cancelButton, endGuideline, numpadView and withdrawButton are optional.
        int id;
        missingId: {
            id = R.id.amountTextInputEditText;
            TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.amountTextInputLayout;
            TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout == null) {
                break missingId;
            }

            // Passes the id constant directly and leaves id untouched. That is harmless because a
            // null result here causes no break.
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);

            id = R.id.commentTextInputEditText;
            TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.commentTextInputLayout;
            TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The same unchecked pattern applies to endGuideline and numpadView. A null result is
            // stored as is.
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

            NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

            id = R.id.reasonAutoCompleteTextView;
            AppCompatAutoCompleteTextView reasonInput = ViewBindings.findChildViewById(rootView, id);
            if (reasonInput == null) {
                break missingId;
            }

            id = R.id.reasonTextInputLayout;
            TextInputLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonLayout == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Optional, so a form without this button still binds, and the field is null.
            MaterialButton withdrawButton = ViewBindings.findChildViewById(rootView, R.id.withdrawButton);

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every required child was found.
            return new WithdrawFormBinding((ConstraintLayout) rootView, amountInput, amountLayout,
                    cancelButton, commentInput, commentLayout, dividerView, endGuideline,
                    numpadView, reasonInput, reasonLayout, startGuideline, toolbar,
                    withdrawButton);
        }
        // id holds the last required lookup, which is the one that failed, because optional
        // lookups never reassign it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
