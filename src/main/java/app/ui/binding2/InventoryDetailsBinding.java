/*
 * Gives typed access to the inventory details screen: header and footer views, date and ID texts,
 * a list, totals, a group, and empty and progress state views. Only bind is offered, so the caller
 * inflates the layout and passes its root in. bind checks thirteen of the fifteen children in turn
 * and throws on the first one missing. firstSeparatorView and secondSeparatorView are looked up
 * without a check and may be null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class InventoryDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EmptyStateView emptyStateView;

    public final Guideline endGuideline;

    /**
     * Null when the layout lacks this ID; secondSeparatorView behaves the same way. Every other
     * field is non-null after bind.
     */
    public final View firstSeparatorView;

    public final View footerView;

    public final View headerView;

    public final MaterialTextView inventoryDateTextView;

    /**
     * A Group is a View subclass, so it is found by ID like any other child, and bind requires it.
     */
    public final Group inventoryGroup;

    public final MaterialTextView inventoryIdTextView;

    public final MaterialTextView postingIdTextView;

    public final ProgressStateView progressStateView;

    public final RecyclerView recyclerView;

    public final View secondSeparatorView;

    public final Guideline startGuideline;

    public final MaterialTextView totalTextView;

    public final MaterialTextView totalValueTextView;

    private InventoryDetailsBinding(ConstraintLayout rootView, EmptyStateView emptyStateView,
            Guideline endGuideline, View firstSeparatorView, View footerView, View headerView,
            MaterialTextView inventoryDateTextView, Group inventoryGroup,
            MaterialTextView inventoryIdTextView, MaterialTextView postingIdTextView,
            ProgressStateView progressStateView, RecyclerView recyclerView,
            View secondSeparatorView, Guideline startGuideline, MaterialTextView totalTextView,
            MaterialTextView totalValueTextView) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
        this.endGuideline = endGuideline;
        this.firstSeparatorView = firstSeparatorView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.inventoryDateTextView = inventoryDateTextView;
        this.inventoryGroup = inventoryGroup;
        this.inventoryIdTextView = inventoryIdTextView;
        this.postingIdTextView = postingIdTextView;
        this.progressStateView = progressStateView;
        this.recyclerView = recyclerView;
        this.secondSeparatorView = secondSeparatorView;
        this.startGuideline = startGuideline;
        this.totalTextView = totalTextView;
        this.totalValueTextView = totalValueTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Required views are checked in field order. If several are missing, the exception names the
     * first of them. For example, with headerView and recyclerView both absent, the message names
     * headerView.
     */
    public static InventoryDetailsBinding bind(View view) {
        // Set just before each required lookup, so that it always matches the view whose null
        // check failed.
        int id;
        // A failed check breaks out of this labeled block, skipping the constructor call and
        // jumping to the throw below.
        missingId: {
            id = R.id.emptyStateView;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(view, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            // Optional lookup: there is no null check and id is left alone. A null result is
            // stored in the field.
            View firstSeparatorView = ViewBindings.findChildViewById(view, R.id.firstSeparatorView);
            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(view, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.inventoryDateTextView;
            MaterialTextView inventoryDateTextView = ViewBindings.findChildViewById(view, id);
            if (inventoryDateTextView == null) {
                break missingId;
            }

            id = R.id.inventoryGroup;
            Group inventoryGroup = ViewBindings.findChildViewById(view, id);
            if (inventoryGroup == null) {
                break missingId;
            }

            id = R.id.inventoryIdTextView;
            MaterialTextView inventoryIdTextView = ViewBindings.findChildViewById(view, id);
            if (inventoryIdTextView == null) {
                break missingId;
            }

            id = R.id.postingIdTextView;
            MaterialTextView postingIdTextView = ViewBindings.findChildViewById(view, id);
            if (postingIdTextView == null) {
                break missingId;
            }

            id = R.id.progressStateView;
            ProgressStateView progressStateView = ViewBindings.findChildViewById(view, id);
            if (progressStateView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Also optional. The check that follows reports startGuideline, because id is
            // reassigned first.
            View secondSeparatorView = ViewBindings.findChildViewById(view, R.id.secondSeparatorView);
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.totalTextView;
            MaterialTextView totalTextView = ViewBindings.findChildViewById(view, id);
            if (totalTextView == null) {
                break missingId;
            }

            id = R.id.totalValueTextView;
            MaterialTextView totalValueTextView = ViewBindings.findChildViewById(view, id);
            if (totalValueTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new InventoryDetailsBinding((ConstraintLayout) view, emptyStateView, endGuideline,
                    firstSeparatorView, footerView, headerView, inventoryDateTextView, inventoryGroup,
                    inventoryIdTextView, postingIdTextView, progressStateView, recyclerView,
                    secondSeparatorView, startGuideline, totalTextView, totalValueTextView);
        }
        // getResourceName turns the integer ID into its full package, type and entry name. This
        // uses the view's own Resources, so the message shows the layout's ID rather than a raw
        // number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
