/*
 * Holds typed references to the views of the item_cashless_payment layout. That layout is a
 * ConstraintLayout row with a logo, a more button, two guidelines and label and value text pairs
 * for terminal name, connection, payment type and status. inflate builds the view tree and passes
 * it to bind, which looks up each child by id. bind either returns a binding with every required
 * reference filled or throws, naming the first absent view. All fields are final, so a binding
 * stays tied to the one view tree it was bound to.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class CashlessPaymentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the only optional view: bind stores whatever the lookup returns without checking it,
     * so this is null when the layout has no b_connection, and callers must test it before use.
     */
    @Nullable
    public final Barrier connectionBarrier;

    @NonNull
    public final TextView connectionNameText;

    @NonNull
    public final TextView connectionValueText;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView paymentTypeText;

    @NonNull
    public final TextView paymentTypeValueText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusValueText;

    @NonNull
    public final TextView terminalNameText;

    /**
     * The parameter order differs from the order the fields are declared in, and many adjacent
     * parameters are TextViews, so a swapped argument in bind would compile yet bind the wrong
     * view.
     */
    private CashlessPaymentItemBinding(@NonNull ConstraintLayout rootView, @Nullable Barrier connectionBarrier,
            @NonNull Guideline endGuideline, @NonNull ImageButton moreButton, @NonNull ImageView logoView,
            @NonNull Guideline startGuideline, @NonNull TextView connectionNameText,
            @NonNull TextView connectionValueText, @NonNull TextView paymentTypeText,
            @NonNull TextView paymentTypeValueText, @NonNull TextView statusText, @NonNull TextView statusValueText,
            @NonNull TextView terminalNameText) {
        this.rootView = rootView;
        this.connectionBarrier = connectionBarrier;
        this.endGuideline = endGuideline;
        this.moreButton = moreButton;
        this.logoView = logoView;
        this.startGuideline = startGuideline;
        this.connectionNameText = connectionNameText;
        this.connectionValueText = connectionValueText;
        this.paymentTypeText = paymentTypeText;
        this.paymentTypeValueText = paymentTypeValueText;
        this.statusText = statusText;
        this.statusValueText = statusValueText;
        this.terminalNameText = terminalNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate from attaching while parent still supplies layout params; the view
        // is attached below only if attachToParent is set.
        View root = inflater.inflate(R.layout.item_cashless_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessPaymentItemBinding bind(@NonNull View rootView) {
        int id;
        // The barrier is fetched before the chain of checks and outside it, so its absence never
        // reaches the exception at the end.
        Barrier connectionBarrier = ViewBindings.findChildViewById(rootView, R.id.b_connection);
        // id always holds the id of the lookup in progress, and a failed check leaves the nested
        // ifs with that value still set. For example, if ib_more is absent, control falls out with
        // id equal to R.id.ib_more, the remaining lookups are skipped, and the message names the
        // resource ending in id/ib_more.
        id = R.id.endGuideline;
        Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
        if (endGuideline != null) {
            id = R.id.ib_more;
            ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton != null) {
                id = R.id.iv_logo;
                ImageView logoView = ViewBindings.findChildViewById(rootView, id);
                if (logoView != null) {
                    id = R.id.startGuideline;
                    Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                    if (startGuideline != null) {
                        id = R.id.tv_connection_name;
                        TextView connectionNameText = ViewBindings.findChildViewById(rootView, id);
                        if (connectionNameText != null) {
                            id = R.id.tv_connection_value;
                            TextView connectionValueText = ViewBindings.findChildViewById(rootView, id);
                            if (connectionValueText != null) {
                                id = R.id.tv_payment_type;
                                TextView paymentTypeText = ViewBindings.findChildViewById(rootView, id);
                                if (paymentTypeText != null) {
                                    id = R.id.tv_payment_type_value;
                                    TextView paymentTypeValueText = ViewBindings.findChildViewById(rootView, id);
                                    if (paymentTypeValueText != null) {
                                        id = R.id.tv_status;
                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                        if (statusText != null) {
                                            id = R.id.tv_status_value;
                                            TextView statusValueText = ViewBindings.findChildViewById(rootView, id);
                                            if (statusValueText != null) {
                                                id = R.id.tv_terminal_name;
                                                TextView terminalNameText = ViewBindings.findChildViewById(rootView, id);
                                                if (terminalNameText != null) {
                                                    // Reached only when all eleven required lookups
                                                    // succeeded; the cast requires the layout root to be
                                                    // a ConstraintLayout, otherwise it throws
                                                    // ClassCastException.
                                                    return new CashlessPaymentItemBinding((ConstraintLayout) rootView,
                                                            connectionBarrier, endGuideline, moreButton, logoView, startGuideline,
                                                            connectionNameText, connectionValueText, paymentTypeText, paymentTypeValueText,
                                                            statusText, statusValueText, terminalNameText);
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
        // getResourceName turns the numeric id into its full package, type and entry name, so the
        // error shows which view the layout lacks.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
