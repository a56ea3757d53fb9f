/*
 * Holds direct references to the views of a price-entry dialog layout, so callers can reach each
 * view without looking it up again. The static bind method searches a given root for each ID,
 * checks every required view in a fixed order, and passes what it found to the private
 * constructor, which only stores them in final fields. Six views are optional and may be null. If
 * a required view is absent, binding stops with a NullPointerException naming that view's
 * resource. A returned binding therefore has all fourteen NonNull fields set.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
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
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding reflects the view tree as it was when bind ran and is never refreshed later.
 */
public final class PriceDialogBinding implements ViewBinding {
    /**
     * The exact view passed to bind, kept as a plain View so that a root of any type is accepted;
     * getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;

    /**
     * Nullable because bind fetches it with no presence check. The same holds for endGuideline,
     * numpadView, saveButton, spaceBarrier and startGuideline, so callers must test each of these
     * for null before use.
     */
    @Nullable
    public final MaterialButton cancelButton;

    @NonNull
    public final TextInputEditText countEditText;

    @NonNull
    public final TextInputLayout countLayout;

    @NonNull
    public final View dividerView;

    @Nullable
    public final Guideline endGuideline;

    @NonNull
    public final TextInputEditText markEditText;

    @NonNull
    public final TextInputLayout markLayout;

    @NonNull
    public final AppCompatImageButton minusButton;

    /**
     * A custom NumpadView that may be null. Any numeric-input wiring that goes through it needs a
     * null guard.
     */
    @Nullable
    public final NumpadView numpadView;

    @NonNull
    public final AppCompatImageButton plusButton;

    @NonNull
    public final TextInputEditText priceEditText;

    @NonNull
    public final TextInputLayout priceLayout;

    /**
     * Required, so a layout without progressStateView cannot be bound at all.
     */
    @NonNull
    public final ProgressStateView progressStateView;

    @Nullable
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialCheckBox saveNewPriceCheckBox;

    @Nullable
    public final Barrier spaceBarrier;

    @Nullable
    public final Guideline startGuideline;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextInputEditText totalEditText;

    @NonNull
    public final TextInputLayout totalLayout;

    /**
     * The parameter order must match the argument order in bind. Several parameters share a type:
     * four TextInputEditText, four TextInputLayout, two AppCompatImageButton, two MaterialButton
     * and two Guideline. A swapped pair would still compile but would attach views to the wrong
     * fields.
     */
    private PriceDialogBinding(@NonNull View rootView, @Nullable MaterialButton cancelButton,
            @NonNull TextInputEditText countEditText, @NonNull TextInputLayout countLayout,
            @NonNull View dividerView, @Nullable Guideline endGuideline, @NonNull TextInputEditText markEditText,
            @NonNull TextInputLayout markLayout, @NonNull AppCompatImageButton minusButton,
            @Nullable NumpadView numpadView, @NonNull AppCompatImageButton plusButton,
            @NonNull TextInputEditText priceEditText, @NonNull TextInputLayout priceLayout,
            @NonNull ProgressStateView progressStateView, @Nullable MaterialButton saveButton,
            @NonNull MaterialCheckBox saveNewPriceCheckBox, @Nullable Barrier spaceBarrier,
            @Nullable Guideline startGuideline, @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText totalEditText,
            @NonNull TextInputLayout totalLayout) {
        // No null checks happen here. The NonNull guarantee rests entirely on bind having tested
        // each required view before calling this constructor.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.countEditText = countEditText;
        this.countLayout = countLayout;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.markEditText = markEditText;
        this.markLayout = markLayout;
        this.minusButton = minusButton;
        this.numpadView = numpadView;
        this.plusButton = plusButton;
        this.priceEditText = priceEditText;
        this.priceLayout = priceLayout;
        this.progressStateView = progressStateView;
        this.saveButton = saveButton;
        this.saveNewPriceCheckBox = saveNewPriceCheckBox;
        this.spaceBarrier = spaceBarrier;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
        this.totalEditText = totalEditText;
        this.totalLayout = totalLayout;
    }

    /**
     * Satisfies ViewBinding by returning the same root object that bind received, not a copy and
     * not a new lookup.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each required lookup first stores its ID in id, and the rest of the work is nested inside
     * that lookup's null check. Construction is reached only when all fourteen checks pass.
     * Otherwise control falls out of the nesting to the error path.
     */
    @NonNull
    public static PriceDialogBinding bind(@NonNull View rootView) {
        // id always holds the most recent required lookup, because optional lookups pass their IDs
        // inline and never assign it. That is why the final error names the view that was actually
        // missing.
        int id;
        // Optional lookup: it is neither checked nor recorded in id, so a null result neither
        // stops binding nor changes the error message.
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        id = R.id.countTextInputEditText;
        // findChildViewById searches the views under the root and returns null when none has this
        // ID. That null return is what the following check tests for.
        TextInputEditText countEditText = ViewBindings.findChildViewById(rootView, id);
        if (countEditText != null) {
            id = R.id.countTextInputLayout;
            TextInputLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout != null) {
                id = R.id.dividerView;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);
                    id = R.id.markTextInputEditText;
                    TextInputEditText markEditText = ViewBindings.findChildViewById(rootView, id);
                    if (markEditText != null) {
                        id = R.id.markTextInputLayout;
                        TextInputLayout markLayout = ViewBindings.findChildViewById(rootView, id);
                        if (markLayout != null) {
                            id = R.id.minusButton;
                            AppCompatImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
                            if (minusButton != null) {
                                // Optional lookups sit between required ones inside the same
                                // nesting. Their position has no effect on which missing view is
                                // reported.
                                NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);
                                id = R.id.plusButton;
                                AppCompatImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
                                if (plusButton != null) {
                                    id = R.id.priceTextInputEditText;
                                    TextInputEditText priceEditText = ViewBindings.findChildViewById(rootView, id);
                                    if (priceEditText != null) {
                                        id = R.id.priceTextInputLayout;
                                        TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (priceLayout != null) {
                                            id = R.id.progressStateView;
                                            ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
                                            if (progressStateView != null) {
                                                MaterialButton saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
                                                id = R.id.saveNewPriceCheckBox;
                                                MaterialCheckBox saveNewPriceCheckBox = ViewBindings.findChildViewById(rootView, id);
                                                if (saveNewPriceCheckBox != null) {
                                                    Barrier spaceBarrier = ViewBindings.findChildViewById(rootView, R.id.spaceBarrier);
                                                    Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
                                                    id = R.id.toolbar;
                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = R.id.totalTextInputEditText;
                                                        TextInputEditText totalEditText = ViewBindings.findChildViewById(rootView, id);
                                                        if (totalEditText != null) {
                                                            id = R.id.totalTextInputLayout;
                                                            TextInputLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (totalLayout != null) {
                                                                // Reached only after every required check has
                                                                // passed. The arguments follow the constructor's
                                                                // parameter order exactly.
                                                                return new PriceDialogBinding(rootView, cancelButton, countEditText,
                                                                        countLayout, dividerView, endGuideline, markEditText, markLayout, minusButton,
                                                                        numpadView, plusButton, priceEditText, priceLayout, progressStateView,
                                                                        saveButton, saveNewPriceCheckBox, spaceBarrier, startGuideline, toolbar,
                                                                        totalEditText, totalLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: countTextInputEditText and countTextInputLayout exist but dividerView does not.
        // Then id was last set to R.id.dividerView, getResourceName returns its full name in
        // package:type/entry form, and the message ends with that name. Only the first missing
        // view in lookup order is reported, even if several are absent.
        String missingIdName = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers are not forced to catch it. A layout that
        // lacks a required ID fails here, at bind time, rather than later when the field is first
        // used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
