/*
 * Gives typed access to the price editor: amount, count, purchase, extra and sale price fields
 * with their layouts, a numpad, buttons, a checkbox, guidelines and a toolbar. Only bind is
 * offered, so the caller inflates the layout and passes its root in. bind checks sixteen of the
 * twenty-two children and throws on the first one missing. The other six are stored as they are
 * and may be null. Unlike the other bindings, the root is kept as a plain View without a cast, so
 * any view type may serve as the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

public final class PriceEditorBinding implements ViewBinding {
    /**
     * Typed as View, so getRoot returns whatever root the caller passed to bind.
     */
    private final View rootView;

    public final TextInputEditText amountEditText;

    public final TextInputLayout amountLayout;

    /**
     * Can be null, like numpadView, saveButton, space and the two column guidelines. Check before
     * attaching listeners or changing state.
     */
    public final MaterialButton cancelButton;

    public final MaterialButton checkExciseButton;

    public final TextInputEditText countEditText;

    public final TextInputLayout countLayout;

    public final View dividerView;

    public final Guideline endGuideline;

    public final TextInputEditText extraPriceEditText;

    public final TextInputLayout extraPriceLayout;

    public final Guideline firstColumnGuideline;

    public final NumpadView numpadView;

    public final TextInputEditText purchasePriceEditText;

    public final TextInputLayout purchasePriceLayout;

    /**
     * Read from R.id.salePriceInputLayout. Unlike the other layouts' IDs, this name has no "Text",
     * so search the layout for that exact name.
     */
    public final TextInputLayout salePriceLayout;

    public final TextInputEditText salePriceEditText;

    public final MaterialButton saveButton;

    public final MaterialCheckBox saveSalePriceCheckBox;

    public final Guideline secondColumnGuideline;

    public final Space space;

    public final Guideline startGuideline;

    public final MaterialToolbar toolbar;

    private PriceEditorBinding(View rootView, TextInputEditText amountEditText,
            TextInputLayout amountLayout, MaterialButton cancelButton,
            MaterialButton checkExciseButton, TextInputEditText countEditText,
            TextInputLayout countLayout, View dividerView, Guideline endGuideline,
            TextInputEditText extraPriceEditText, TextInputLayout extraPriceLayout,
            Guideline firstColumnGuideline, NumpadView numpadView,
            TextInputEditText purchasePriceEditText, TextInputLayout purchasePriceLayout,
            TextInputLayout salePriceLayout, TextInputEditText salePriceEditText,
            MaterialButton saveButton, MaterialCheckBox saveSalePriceCheckBox,
            Guideline secondColumnGuideline, Space space, Guideline startGuideline,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.amountLayout = amountLayout;
        this.cancelButton = cancelButton;
        this.checkExciseButton = checkExciseButton;
        this.countEditText = countEditText;
        this.countLayout = countLayout;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.extraPriceEditText = extraPriceEditText;
        this.extraPriceLayout = extraPriceLayout;
        this.firstColumnGuideline = firstColumnGuideline;
        this.numpadView = numpadView;
        this.purchasePriceEditText = purchasePriceEditText;
        this.purchasePriceLayout = purchasePriceLayout;
        this.salePriceLayout = salePriceLayout;
        this.salePriceEditText = salePriceEditText;
        this.saveButton = saveButton;
        this.saveSalePriceCheckBox = saveSalePriceCheckBox;
        this.secondColumnGuideline = secondColumnGuideline;
        this.space = space;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Required views are checked in field order. If several are missing, only the first one in
     * that order is reported. For example, with countLayout and toolbar both absent, the message
     * names countTextInputLayout.
     */
    public static PriceEditorBinding bind(View view) {
        // Set just before each required lookup, so that it always matches the view whose check
        // failed.
        int id;
        // A failed check breaks out of this labeled block, skipping the constructor call and
        // jumping to the throw below.
        missingId: {
            // The resource ID names differ from the field names, for example
            // amountTextInputEditText for amountEditText. Error messages show the resource name,
            // not the field name.
            id = R.id.amountTextInputEditText;
            TextInputEditText amountEditText = ViewBindings.findChildViewById(view, id);
            if (amountEditText == null) {
                break missingId;
            }

            id = R.id.amountTextInputLayout;
            TextInputLayout amountLayout = ViewBindings.findChildViewById(view, id);
            if (amountLayout == null) {
                break missingId;
            }

            // Optional lookup: the ID is passed directly, so id keeps the last required ID.
            MaterialButton cancelButton = ViewBindings.findChildViewById(view, R.id.cancelButton);
            id = R.id.checkExciseButton;
            MaterialButton checkExciseButton = ViewBindings.findChildViewById(view, id);
            if (checkExciseButton == null) {
                break missingId;
            }

            id = R.id.countTextInputEditText;
            TextInputEditText countEditText = ViewBindings.findChildViewById(view, id);
            if (countEditText == null) {
                break missingId;
            }

            id = R.id.countTextInputLayout;
            TextInputLayout countLayout = ViewBindings.findChildViewById(view, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.extraPriceTextInputEditText;
            TextInputEditText extraPriceEditText = ViewBindings.findChildViewById(view, id);
            if (extraPriceEditText == null) {
                break missingId;
            }

            id = R.id.extraPriceTextInputLayout;
            TextInputLayout extraPriceLayout = ViewBindings.findChildViewById(view, id);
            if (extraPriceLayout == null) {
                break missingId;
            }

            // Both this guideline and numpadView may be null; neither lookup changes id.
            Guideline firstColumnGuideline = ViewBindings.findChildViewById(view, R.id.firstColumnGuideline);
            NumpadView numpadView = ViewBindings.findChildViewById(view, R.id.numpadView);
            id = R.id.purchasePriceTextInputEditText;
            TextInputEditText purchasePriceEditText = ViewBindings.findChildViewById(view, id);
            if (purchasePriceEditText == null) {
                break missingId;
            }

            id = R.id.purchasePriceTextInputLayout;
            TextInputLayout purchasePriceLayout = ViewBindings.findChildViewById(view, id);
            if (purchasePriceLayout == null) {
                break missingId;
            }

            id = R.id.salePriceInputLayout;
            TextInputLayout salePriceLayout = ViewBindings.findChildViewById(view, id);
            if (salePriceLayout == null) {
                break missingId;
            }

            id = R.id.salePriceTextInputEditText;
            TextInputEditText salePriceEditText = ViewBindings.findChildViewById(view, id);
            if (salePriceEditText == null) {
                break missingId;
            }

            // saveButton is optional, while checkExciseButton and saveSalePriceCheckBox are
            // required.
            MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.saveButton);
            id = R.id.saveSalePriceCheckBox;
            MaterialCheckBox saveSalePriceCheckBox = ViewBindings.findChildViewById(view, id);
            if (saveSalePriceCheckBox == null) {
                break missingId;
            }

            // Both secondColumnGuideline and space are optional and stored as found.
            Guideline secondColumnGuideline = ViewBindings.findChildViewById(view, R.id.secondColumnGuideline);
            Space space = ViewBindings.findChildViewById(view, R.id.space);
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            // view is passed through unchanged; a root of any type is accepted here.
            return new PriceEditorBinding(view, amountEditText, amountLayout, cancelButton,
                    checkExciseButton, countEditText, countLayout, dividerView, endGuideline,
                    extraPriceEditText, extraPriceLayout, firstColumnGuideline, numpadView,
                    purchasePriceEditText, purchasePriceLayout, salePriceLayout, salePriceEditText,
                    saveButton, saveSalePriceCheckBox, secondColumnGuideline, space, startGuideline,
                    toolbar);
        }
        // The resource name comes from the last ID stored in id. If only toolbar is missing, the
        // message ends with the full name of R.id.toolbar.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
