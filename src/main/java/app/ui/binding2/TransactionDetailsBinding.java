/*
 * Binds the views of a transaction-details screen rooted in a ConstraintLayout. These are amount,
 * IIN and phone label/value pairs with their barriers, an optional document-number block, a
 * RecyclerView, a shimmer container, an empty-state view, a footer and three guidelines. bind
 * looks up every id in field order and throws on the first required view it cannot find. Only then
 * does it cast the root and build the instance. The four document-number fields are the only ones
 * that may be null; every other field is checked before construction.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

// ========================================
// TransactionDetailsBinding
// ========================================
public final class TransactionDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amountLabel;

    @NonNull
    public final MaterialTextView amountText;

    /**
     * May be null, as may the group, label and text that follow. Code that fills or hides the
     * document number must check them first.
     */
    public final Barrier documentNumberBarrier;

    /**
     * Setting a ConstraintLayout Group's visibility applies to every view it references. Like the
     * other document-number fields, this may be null.
     */
    public final Group documentNumberGroup;

    public final MaterialTextView documentNumberLabel;

    public final MaterialTextView documentNumberText;

    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * Required: bind throws if this guideline is not found, even though a guideline draws nothing.
     */
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline footerGuideline;

    @NonNull
    public final View footerView;

    @NonNull
    public final Barrier iinBarrier;

    @NonNull
    public final MaterialTextView iinLabel;

    @NonNull
    public final MaterialTextView iinText;

    @NonNull
    public final Barrier phoneBarrier;

    @NonNull
    public final MaterialTextView phoneLabel;

    @NonNull
    public final MaterialTextView phoneText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Required container from the Shimmer library, which draws an animated shimmer over its
     * children.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final Guideline startGuideline;

    /**
     * Parameters follow the field order, and bind passes them in that same order. Adding a view
     * means updating the field list, this signature and the call in bind together.
     */
    private TransactionDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView amountLabel, @NonNull MaterialTextView amountText,
            Barrier documentNumberBarrier, Group documentNumberGroup,
            MaterialTextView documentNumberLabel,
            MaterialTextView documentNumberText, @NonNull EmptyStateView emptyStateView,
            @NonNull Guideline endGuideline, @NonNull Guideline footerGuideline,
            @NonNull View footerView, @NonNull Barrier iinBarrier, @NonNull MaterialTextView iinLabel,
            @NonNull MaterialTextView iinText, @NonNull Barrier phoneBarrier,
            @NonNull MaterialTextView phoneLabel, @NonNull MaterialTextView phoneText,
            @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmer,
            @NonNull Guideline startGuideline) {
        this.rootView = rootView;
        this.amountLabel = amountLabel;
        this.amountText = amountText;
        this.documentNumberBarrier = documentNumberBarrier;
        this.documentNumberGroup = documentNumberGroup;
        this.documentNumberLabel = documentNumberLabel;
        this.documentNumberText = documentNumberText;
        this.emptyStateView = emptyStateView;
        this.endGuideline = endGuideline;
        this.footerGuideline = footerGuideline;
        this.footerView = footerView;
        this.iinBarrier = iinBarrier;
        this.iinLabel = iinLabel;
        this.iinText = iinText;
        this.phoneBarrier = phoneBarrier;
        this.phoneLabel = phoneLabel;
        this.phoneText = phoneText;
        this.recyclerView = recyclerView;
        this.shimmer = shimmer;
        this.startGuideline = startGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionDetailsBinding bind(@NonNull View rootView) {
        // Also reassigned by the unchecked document-number lookups. Because each break follows its
        // own assignment, the thrown name is always that of the required view that failed.
        int id;
        // Every break jumps past the return to the throw at the end. Example: if every view is
        // present except phoneTextView, lookups succeed up to phoneLabelTextView. The phoneText
        // check then breaks with id set to R.id.phoneTextView, and the message ends with that
        // resource name.
        missingId: {
            id = R.id.amountLabelTextView;
            MaterialTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }
            id = R.id.amountTextView;
            MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            // The document number views are optional in this layout
            id = R.id.documentNumberBarrier;
            Barrier documentNumberBarrier = ViewBindings.findChildViewById(rootView, id);
            id = R.id.documentNumberGroup;
            Group documentNumberGroup = ViewBindings.findChildViewById(rootView, id);
            id = R.id.documentNumberLabelTextView;
            MaterialTextView documentNumberLabel = ViewBindings.findChildViewById(rootView, id);
            id = R.id.documentNumberTextView;
            MaterialTextView documentNumberText = ViewBindings.findChildViewById(rootView, id);
            // Checks resume here, and this lookup and every one after it must succeed.
            id = R.id.emptyStateView;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }
            id = R.id.footerGuideline;
            Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (footerGuideline == null) {
                break missingId;
            }
            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.iinBarrier;
            Barrier iinBarrier = ViewBindings.findChildViewById(rootView, id);
            if (iinBarrier == null) {
                break missingId;
            }
            id = R.id.iinLabelTextView;
            MaterialTextView iinLabel = ViewBindings.findChildViewById(rootView, id);
            if (iinLabel == null) {
                break missingId;
            }
            id = R.id.iinTextView;
            MaterialTextView iinText = ViewBindings.findChildViewById(rootView, id);
            if (iinText == null) {
                break missingId;
            }
            id = R.id.phoneBarrier;
            Barrier phoneBarrier = ViewBindings.findChildViewById(rootView, id);
            if (phoneBarrier == null) {
                break missingId;
            }
            id = R.id.phoneLabelTextView;
            MaterialTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }
            id = R.id.phoneTextView;
            MaterialTextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }
            // The cast runs only after all fifteen checks pass. A root of another type throws
            // ClassCastException here instead of the not-found error.
            return new TransactionDetailsBinding((ConstraintLayout) rootView, amountLabel, amountText,
                documentNumberBarrier, documentNumberGroup, documentNumberLabel, documentNumberText,
                emptyStateView, endGuideline, footerGuideline, footerView, iinBarrier, iinLabel,
                iinText, phoneBarrier, phoneLabel, phoneText, recyclerView, shimmer, startGuideline);
        }
        // getResourceName gives the id's full package:type/entry name, so the message points
        // straight at the layout element.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
