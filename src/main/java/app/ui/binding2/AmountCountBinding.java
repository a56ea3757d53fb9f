/*
 * Holds typed references to the views of an amount-and-count entry screen, so callers can reach
 * each child without repeating id searches. The static bind method is the only code here that
 * creates an instance. It resolves each id under the given root and throws at the first required
 * view it cannot find. Otherwise it passes every reference to the private constructor. Fields
 * without @NonNull may hold null, because bind stores their lookups without checking them.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

// ========================================
// AmountCountBinding
// ========================================
public final class AmountCountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as a plain View, since this class never casts the
     * root to a narrower layout type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputEditText amountEditText;

    @NonNull
    public final TextInputLayout amountInputLayout;

    /**
     * May be null, because bind stores whatever the lookup returns without a check. The same holds
     * for deleteButton, endGuideline, numpadView, saveButton and startGuideline, so callers must
     * test these before use.
     */
    public final MaterialButton cancelButton;

    @NonNull
    public final TextInputEditText countEditText;

    @NonNull
    public final TextInputLayout countInputLayout;

    public final MaterialButton deleteButton;

    @NonNull
    public final View dividerView;

    public final Guideline endGuideline;

    public final NumpadView numpadView;

    public final MaterialButton saveButton;

    public final Guideline startGuideline;

    @NonNull
    public final MaterialToolbar toolbar;

    private AmountCountBinding(@NonNull View rootView,
            @NonNull TextInputEditText amountEditText,
            @NonNull TextInputLayout amountInputLayout, MaterialButton cancelButton,
            @NonNull TextInputEditText countEditText,
            @NonNull TextInputLayout countInputLayout, MaterialButton deleteButton,
            @NonNull View dividerView, Guideline endGuideline,
            NumpadView numpadView, MaterialButton saveButton,
            Guideline startGuideline, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.amountInputLayout = amountInputLayout;
        this.cancelButton = cancelButton;
        this.countEditText = countEditText;
        this.countInputLayout = countInputLayout;
        this.deleteButton = deleteButton;
        this.dividerView = dividerView;
        this.endGuideline = endGuideline;
        this.numpadView = numpadView;
        this.saveButton = saveButton;
        this.startGuideline = startGuideline;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountCountBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so the throw after the labeled block can name
        // the view that was not found.
        int id;
        // Each required lookup leaves this block with break on null, which skips the return and
        // falls through to the throw. Reaching the return means every required view was found.
        missingId: {
            id = R.id.amountEditText;
            TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountEditText == null) {
                break missingId;
            }
            id = R.id.amountInputLayout;
            TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountInputLayout == null) {
                break missingId;
            }
            // The cancel button is optional: its result is not checked, though id is still
            // reassigned. Each break comes right after its own id assignment, so the error never
            // names an optional view like this one.
            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.countEditText;
            TextInputEditText countEditText = ViewBindings.findChildViewById(rootView, id);
            if (countEditText == null) {
                break missingId;
            }
            id = R.id.countInputLayout;
            TextInputLayout countInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (countInputLayout == null) {
                break missingId;
            }
            id = R.id.deleteButton;
            MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);

            id = R.id.numpadView;
            NumpadView numpadView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);

            // Required, even though the four lookups before it are unchecked. If only the toolbar
            // is absent, id still holds R.id.toolbar at the break and the message names it.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new AmountCountBinding(rootView, amountEditText, amountInputLayout, cancelButton,
                countEditText, countInputLayout, deleteButton, dividerView, endGuideline, numpadView,
                saveButton, startGuideline, toolbar);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable. The NullPointerException signals that a view declared non-null could not be
        // bound.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
