/*
 * Gives typed access to the views of one sale history list item: date, number, sale type, fiscal
 * attribute and total texts, plus a footer and two guidelines. inflate builds the item layout and
 * passes its root to bind; a caller with an already inflated root can call bind directly. bind
 * requires all eight children, so no field is null once it returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class SaleHistoryItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView dateTextView;

    public final Guideline endGuideline;

    public final TextView fiscalAttributeTextView;

    public final View footerView;

    public final TextView numberTextView;

    public final TextView saleTypeTextView;

    public final Guideline startGuideline;

    public final TextView totalSumTextView;

    private SaleHistoryItemBinding(ConstraintLayout rootView, TextView dateTextView,
            Guideline endGuideline, TextView fiscalAttributeTextView, View footerView,
            TextView numberTextView, TextView saleTypeTextView, Guideline startGuideline,
            TextView totalSumTextView) {
        this.rootView = rootView;
        this.dateTextView = dateTextView;
        this.endGuideline = endGuideline;
        this.fiscalAttributeTextView = fiscalAttributeTextView;
        this.footerView = footerView;
        this.numberTextView = numberTextView;
        this.saleTypeTextView = saleTypeTextView;
        this.startGuideline = startGuideline;
        this.totalSumTextView = totalSumTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SaleHistoryItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but attaching is left to the caller. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_sale_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required view is checked in field order, and the first one missing is the one reported.
     * For example, with numberTextView and totalSumTextView both absent, the message names
     * numberTextView.
     */
    public static SaleHistoryItemBinding bind(View rootView) {
        // Set just before each lookup, so that it always matches the view whose null check failed.
        int id;
        // Any failed check breaks out of this labeled block, skipping the constructor call and
        // reaching the throw below.
        missingId: {
            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.fiscalAttributeTextView;
            TextView fiscalAttributeTextView = ViewBindings.findChildViewById(rootView, id);
            if (fiscalAttributeTextView == null) {
                break missingId;
            }

            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.numberTextView;
            TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
            if (numberTextView == null) {
                break missingId;
            }

            id = R.id.saleTypeTextView;
            TextView saleTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (saleTypeTextView == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.totalSumTextView;
            TextView totalSumTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalSumTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SaleHistoryItemBinding((ConstraintLayout) rootView, dateTextView, endGuideline,
                    fiscalAttributeTextView, footerView, numberTextView, saleTypeTextView, startGuideline,
                    totalSumTextView);
        }
        // Resolved through the root view's Resources into the full package, type and entry name,
        // so the message names the layout ID rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
