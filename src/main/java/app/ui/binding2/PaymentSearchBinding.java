/*
 * Gives typed access to the views of a layout whose root is a NestedScrollView, with a
 * ConstraintLayout inside it that is found by id. bind looks up 35 children in the alphabetical
 * order of their id names; 34 are required and consignmentPayBarrier may be null. The first
 * required lookup that yields null breaks out of the labeled block, and the id held at that moment
 * becomes the resource name in the thrown NullPointerException. Only after every required view is
 * found is the root cast and the private constructor called, so the fields are set once and never
 * change.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentSearchBinding implements ViewBinding {
    /**
     * The view handed to bind, narrowed by a cast; getRoot returns it with this type so callers
     * need no cast of their own.
     */
    private final NestedScrollView rootView;

    /**
     * One of two Barrier fields; this one is required, while consignmentPayBarrier may be null.
     */
    public final Barrier acceptanceStatusBarrier;

    public final TextView acceptanceStatusTextView;

    public final AppCompatAutoCompleteTextView acceptanceTypeAutoCompleteTextView;

    public final TextInputLayout acceptanceTypeInputLayout;

    /**
     * Each TextInputEditText here has its own TextInputLayout field with a separate id, and bind
     * requires both members of every pair.
     */
    public final TextInputEditText amountTextInputEditText;

    public final TextInputLayout amountTextInputLayout;

    public final MaterialButton cancelButton;

    public final TextInputEditText consignmentDayCountTextInputEditText;

    public final TextInputLayout consignmentDayCountTextInputLayout;

    /**
     * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
     * references, so those views are shown or hidden together through this field.
     */
    public final Group consignmentGroup;

    /**
     * The one field that can be null: bind stores whatever the lookup returns for
     * consignmentPayBarrier without checking it.
     */
    public final Barrier consignmentPayBarrier;

    public final TextView consignmentPaymentTextView;

    public final TextInputLayout createPeriodInputLayout;

    public final TextInputEditText createPeriodTextInputEditText;

    /**
     * Typed as plain View, so any view with this id satisfies the lookup.
     */
    public final View dividerView;

    public final TextInputEditText documentNumberTextInputEditText;

    public final TextInputLayout documentNumberTextInputLayout;

    /**
     * Required by bind like every other field here except consignmentPayBarrier, so a layout
     * without this guideline fails to bind.
     */
    public final Guideline endGuideline;

    /**
     * One of seven MaterialCheckBox fields, all required; bind checks each by its own id, so their
     * position in the layout has no effect on binding.
     */
    public final MaterialCheckBox notEndRasshitieCheckBox;

    public final TextView notFoundTextView;

    public final MaterialCheckBox notPaidCheckBox;

    public final MaterialCheckBox paidCheckBox;

    public final MaterialCheckBox partiallyPaidCheckBox;

    /**
     * Declared as Button, so a MaterialButton or any other Button subclass with this id binds.
     */
    public final Button periodButton;

    public final ProgressStateView progressStateView;

    public final MaterialCheckBox rasshitaCheckBox;

    public final MaterialCheckBox rasshitieCheckBox;

    public final MaterialButton resetButton;

    /**
     * A child found by id, distinct from the NestedScrollView root held in rootView.
     */
    public final ConstraintLayout rootConstraintLayout;

    public final MaterialButton searchButton;

    public final Guideline startGuideline;

    public final TextInputEditText supplierTextInputEditText;

    public final TextInputLayout supplierTextInputLayout;

    /**
     * Looked up by the id toolbar, the same id name that PurposeCommentBinding and
     * TransactionAcceptBinding use for their toolbars.
     */
    public final MaterialToolbar toolbar;

    public final MaterialCheckBox withoutPaymentCheckBox;

    /**
     * Private, so bind is the only way in; it stores the references without checks and relies on
     * bind having rejected missing required views.
     */
    private PaymentSearchBinding(NestedScrollView rootView,
            Barrier acceptanceStatusBarrier,
            TextView acceptanceStatusTextView,
            AppCompatAutoCompleteTextView acceptanceTypeAutoCompleteTextView,
            TextInputLayout acceptanceTypeInputLayout,
            TextInputEditText amountTextInputEditText,
            TextInputLayout amountTextInputLayout,
            MaterialButton cancelButton,
            TextInputEditText consignmentDayCountTextInputEditText,
            TextInputLayout consignmentDayCountTextInputLayout,
            Group consignmentGroup,
            Barrier consignmentPayBarrier,
            TextView consignmentPaymentTextView,
            TextInputLayout createPeriodInputLayout,
            TextInputEditText createPeriodTextInputEditText,
            View dividerView,
            TextInputEditText documentNumberTextInputEditText,
            TextInputLayout documentNumberTextInputLayout,
            Guideline endGuideline,
            MaterialCheckBox notEndRasshitieCheckBox,
            TextView notFoundTextView,
            MaterialCheckBox notPaidCheckBox,
            MaterialCheckBox paidCheckBox,
            MaterialCheckBox partiallyPaidCheckBox,
            Button periodButton,
            ProgressStateView progressStateView,
            MaterialCheckBox rasshitaCheckBox,
            MaterialCheckBox rasshitieCheckBox,
            MaterialButton resetButton,
            ConstraintLayout rootConstraintLayout,
            MaterialButton searchButton,
            Guideline startGuideline,
            TextInputEditText supplierTextInputEditText,
            TextInputLayout supplierTextInputLayout,
            MaterialToolbar toolbar,
            MaterialCheckBox withoutPaymentCheckBox) {
        // Only references are stored, so these fields point at the live views in the hierarchy and
        // changes made through them appear in that hierarchy.
        this.rootView = rootView;
        this.acceptanceStatusBarrier = acceptanceStatusBarrier;
        this.acceptanceStatusTextView = acceptanceStatusTextView;
        this.acceptanceTypeAutoCompleteTextView = acceptanceTypeAutoCompleteTextView;
        this.acceptanceTypeInputLayout = acceptanceTypeInputLayout;
        this.amountTextInputEditText = amountTextInputEditText;
        this.amountTextInputLayout = amountTextInputLayout;
        this.cancelButton = cancelButton;
        this.consignmentDayCountTextInputEditText = consignmentDayCountTextInputEditText;
        this.consignmentDayCountTextInputLayout = consignmentDayCountTextInputLayout;
        this.consignmentGroup = consignmentGroup;
        this.consignmentPayBarrier = consignmentPayBarrier;
        this.consignmentPaymentTextView = consignmentPaymentTextView;
        this.createPeriodInputLayout = createPeriodInputLayout;
        this.createPeriodTextInputEditText = createPeriodTextInputEditText;
        this.dividerView = dividerView;
        this.documentNumberTextInputEditText = documentNumberTextInputEditText;
        this.documentNumberTextInputLayout = documentNumberTextInputLayout;
        this.endGuideline = endGuideline;
        this.notEndRasshitieCheckBox = notEndRasshitieCheckBox;
        this.notFoundTextView = notFoundTextView;
        this.notPaidCheckBox = notPaidCheckBox;
        this.paidCheckBox = paidCheckBox;
        this.partiallyPaidCheckBox = partiallyPaidCheckBox;
        this.periodButton = periodButton;
        this.progressStateView = progressStateView;
        this.rasshitaCheckBox = rasshitaCheckBox;
        this.rasshitieCheckBox = rasshitieCheckBox;
        this.resetButton = resetButton;
        this.rootConstraintLayout = rootConstraintLayout;
        this.searchButton = searchButton;
        this.startGuideline = startGuideline;
        this.supplierTextInputEditText = supplierTextInputEditText;
        this.supplierTextInputLayout = supplierTextInputLayout;
        this.toolbar = toolbar;
        this.withoutPaymentCheckBox = withoutPaymentCheckBox;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to NestedScrollView.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * rootView must already hold the matching inflated layout; bind only reads it and adds nothing
     * to it.
     */
    public static PaymentSearchBinding bind(View rootView) {
        // Left unassigned here; every break below follows an assignment to id, which is what lets
        // the error path read it.
        int id;
        missingId: {
            // The first failing lookup decides the message: if acceptanceStatusBarrier and toolbar
            // were both absent, the break here fires first and only acceptanceStatusBarrier is
            // named.
            id = R.id.acceptanceStatusBarrier;
            Barrier acceptanceStatusBarrier = ViewBindings.findChildViewById(rootView, id);
            if (acceptanceStatusBarrier == null) {
                break missingId;
            }

            id = R.id.acceptanceStatusTextView;
            TextView acceptanceStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (acceptanceStatusTextView == null) {
                break missingId;
            }

            id = R.id.acceptanceTypeAutoCompleteTextView;
            // A view with this id but of an unrelated type fails at this assignment with
            // ClassCastException, not with the missing-view message; the same holds for each typed
            // lookup.
            AppCompatAutoCompleteTextView acceptanceTypeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (acceptanceTypeAutoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.acceptanceTypeInputLayout;
            TextInputLayout acceptanceTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (acceptanceTypeInputLayout == null) {
                break missingId;
            }

            id = R.id.amountTextInputEditText;
            TextInputEditText amountTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountTextInputEditText == null) {
                break missingId;
            }

            id = R.id.amountTextInputLayout;
            TextInputLayout amountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountTextInputLayout == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.consignmentDayCountTextInputEditText;
            TextInputEditText consignmentDayCountTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (consignmentDayCountTextInputEditText == null) {
                break missingId;
            }

            id = R.id.consignmentDayCountTextInputLayout;
            TextInputLayout consignmentDayCountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (consignmentDayCountTextInputLayout == null) {
                break missingId;
            }

            // consignmentGroup is the last required lookup before the nullable barrier; if it is
            // absent the break fires here and the barrier lookup never runs.
            id = R.id.consignmentGroup;
            Group consignmentGroup = ViewBindings.findChildViewById(rootView, id);
            if (consignmentGroup == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            Barrier consignmentPayBarrier = ViewBindings.findChildViewById(rootView, R.id.consignmentPayBarrier);

            // id must be reassigned before each required lookup, because the lookup above passes
            // its id directly and leaves id holding consignmentGroup's.
            id = R.id.consignmentPaymentTextView;
            TextView consignmentPaymentTextView = ViewBindings.findChildViewById(rootView, id);
            if (consignmentPaymentTextView == null) {
                break missingId;
            }

            id = R.id.createPeriodInputLayout;
            TextInputLayout createPeriodInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (createPeriodInputLayout == null) {
                break missingId;
            }

            id = R.id.createPeriodTextInputEditText;
            TextInputEditText createPeriodTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (createPeriodTextInputEditText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.documentNumberTextInputEditText;
            TextInputEditText documentNumberTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (documentNumberTextInputEditText == null) {
                break missingId;
            }

            id = R.id.documentNumberTextInputLayout;
            TextInputLayout documentNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (documentNumberTextInputLayout == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.notEndRasshitieCheckBox;
            MaterialCheckBox notEndRasshitieCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (notEndRasshitieCheckBox == null) {
                break missingId;
            }

            id = R.id.notFoundTextView;
            TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
            if (notFoundTextView == null) {
                break missingId;
            }

            id = R.id.notPaidCheckBox;
            MaterialCheckBox notPaidCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (notPaidCheckBox == null) {
                break missingId;
            }

            id = R.id.paidCheckBox;
            MaterialCheckBox paidCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (paidCheckBox == null) {
                break missingId;
            }

            id = R.id.partiallyPaidCheckBox;
            MaterialCheckBox partiallyPaidCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (partiallyPaidCheckBox == null) {
                break missingId;
            }

            id = R.id.periodButton;
            Button periodButton = ViewBindings.findChildViewById(rootView, id);
            if (periodButton == null) {
                break missingId;
            }

            id = R.id.progressStateView;
            ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
            if (progressStateView == null) {
                break missingId;
            }

            id = R.id.rasshitaCheckBox;
            MaterialCheckBox rasshitaCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rasshitaCheckBox == null) {
                break missingId;
            }

            id = R.id.rasshitieCheckBox;
            MaterialCheckBox rasshitieCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rasshitieCheckBox == null) {
                break missingId;
            }

            id = R.id.resetButton;
            MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            // This lookup must succeed like the others; rootConstraintLayout is not the binding
            // root and is never cast from rootView.
            id = R.id.rootConstraintLayout;
            ConstraintLayout rootConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootConstraintLayout == null) {
                break missingId;
            }

            id = R.id.searchButton;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.supplierTextInputEditText;
            TextInputEditText supplierTextInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (supplierTextInputEditText == null) {
                break missingId;
            }

            id = R.id.supplierTextInputLayout;
            TextInputLayout supplierTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (supplierTextInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The last lookup; once it succeeds every required view has been found and control
            // falls through to the return below.
            id = R.id.withoutPaymentCheckBox;
            MaterialCheckBox withoutPaymentCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (withoutPaymentCheckBox == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly, since seven
            // MaterialCheckBox, six TextInputLayout and five TextInputEditText values share types,
            // so a swap among them compiles and crosses fields. The NestedScrollView cast fails
            // with ClassCastException if the root has another type.
            return new PaymentSearchBinding((NestedScrollView) rootView, acceptanceStatusBarrier, acceptanceStatusTextView, acceptanceTypeAutoCompleteTextView, acceptanceTypeInputLayout, amountTextInputEditText, amountTextInputLayout, cancelButton, consignmentDayCountTextInputEditText, consignmentDayCountTextInputLayout, consignmentGroup, consignmentPayBarrier, consignmentPaymentTextView, createPeriodInputLayout, createPeriodTextInputEditText, dividerView, documentNumberTextInputEditText, documentNumberTextInputLayout, endGuideline, notEndRasshitieCheckBox, notFoundTextView, notPaidCheckBox, paidCheckBox, partiallyPaidCheckBox, periodButton, progressStateView, rasshitaCheckBox, rasshitieCheckBox, resetButton, rootConstraintLayout, searchButton, startGuideline, supplierTextInputEditText, supplierTextInputLayout, toolbar, withoutPaymentCheckBox);
        }
        // Reached only by a break. getResourceName gives the full name of the held id in
        // package:type/entry form, so a missing toolbar yields a message ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
