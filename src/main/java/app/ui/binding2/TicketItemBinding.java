/*
 * Holds references to the views of a ticket item row rooted at a ConstraintLayout. inflate builds
 * the row from item_ticket_item, optionally adds it to a parent, and hands it to bind. bind looks
 * up nine required and four optional views by ID, checks the required ones in order, and passes
 * all of them to the private constructor. The first missing required view stops binding with a
 * NullPointerException that names its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class TicketItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Unlike the other three Barrier and Guideline fields, this barrier is required, and it is the
     * first view checked.
     */
    @NonNull
    public final Barrier barcodeBarrier;

    @NonNull
    public final TextView barcodeLabelText;

    @NonNull
    public final TextView barcodeText;

    @Nullable
    public final Barrier bottomBarrier;

    @NonNull
    public final TextView countText;

    @Nullable
    public final View divider;

    @NonNull
    public final TextView nameText;

    @Nullable
    public final Barrier priceBarrier;

    @Nullable
    public final Guideline priceGuideline;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView shortCodeLabelText;

    @NonNull
    public final TextView shortCodeText;

    @NonNull
    public final TextView sumText;

    private TicketItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barcodeBarrier,
            @NonNull TextView barcodeLabelText, @NonNull TextView barcodeText, @Nullable Barrier bottomBarrier,
            @NonNull TextView countText, @Nullable View divider, @NonNull TextView nameText,
            @Nullable Barrier priceBarrier, @Nullable Guideline priceGuideline, @NonNull TextView priceText,
            @NonNull TextView shortCodeLabelText, @NonNull TextView shortCodeText, @NonNull TextView sumText) {
        this.rootView = rootView;
        this.barcodeBarrier = barcodeBarrier;
        this.barcodeLabelText = barcodeLabelText;
        this.barcodeText = barcodeText;
        this.bottomBarrier = bottomBarrier;
        this.countText = countText;
        this.divider = divider;
        this.nameText = nameText;
        this.priceBarrier = priceBarrier;
        this.priceGuideline = priceGuideline;
        this.priceText = priceText;
        this.shortCodeLabelText = shortCodeLabelText;
        this.shortCodeText = shortCodeText;
        this.sumText = sumText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The returned binding's root is always the inflated row, never the parent, whether or not the
     * row was attached.
     */
    @NonNull
    public static TicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build the row's
        // layout params and returns the row itself rather than the parent.
        View root = inflater.inflate(R.layout.item_ticket_item, parent, false);
        if (attachToParent) {
            // Adds the row manually when attaching is requested. This requires a non-null parent,
            // since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketItemBinding bind(@NonNull View rootView) {
        // Tracks the latest required ID only, because the four optional lookups pass their IDs
        // inline.
        int id;
        id = R.id.barcodeBarrier;
        Barrier barcodeBarrier = ViewBindings.findChildViewById(rootView, id);
        if (barcodeBarrier != null) {
            id = R.id.barcodeLabelTextView;
            TextView barcodeLabelText = ViewBindings.findChildViewById(rootView, id);
            if (barcodeLabelText != null) {
                id = R.id.barcodeTextView;
                TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
                if (barcodeText != null) {
                    // Optional: a missing bottomBarrier, divider, priceBarrier or priceGuideline
                    // yields a null field and never an error.
                    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, R.id.bottomBarrier);
                    id = R.id.countTextView;
                    TextView countText = ViewBindings.findChildViewById(rootView, id);
                    if (countText != null) {
                        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                        id = R.id.nameTextView;
                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            Barrier priceBarrier = ViewBindings.findChildViewById(rootView, R.id.priceBarrier);
                            Guideline priceGuideline = ViewBindings.findChildViewById(rootView, R.id.priceGuideline);
                            id = R.id.priceTextView;
                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                            if (priceText != null) {
                                id = R.id.shortCodeLabelTextView;
                                TextView shortCodeLabelText = ViewBindings.findChildViewById(rootView, id);
                                if (shortCodeLabelText != null) {
                                    id = R.id.shortCodeTextView;
                                    TextView shortCodeText = ViewBindings.findChildViewById(rootView, id);
                                    if (shortCodeText != null) {
                                        id = R.id.sumTextView;
                                        TextView sumText = ViewBindings.findChildViewById(rootView, id);
                                        if (sumText != null) {
                                            // The cast to ConstraintLayout happens only after all
                                            // nine checks pass. A root of another type would throw
                                            // ClassCastException at this point.
                                            return new TicketItemBinding((ConstraintLayout) rootView, barcodeBarrier,
                                                    barcodeLabelText, barcodeText, bottomBarrier, countText, divider, nameText,
                                                    priceBarrier, priceGuideline, priceText, shortCodeLabelText, shortCodeText,
                                                    sumText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: barcodeBarrier, both barcode texts and countTextView exist but nameTextView
        // does not. id then holds R.id.nameTextView, and the message ends with its full resource
        // name. Only the first missing view in lookup order is reported.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
