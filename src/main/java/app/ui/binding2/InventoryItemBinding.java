/*
 * Binds one inventory row. inflate builds the row from the item_inventory layout, and bind
 * collects seventeen named children from it: twelve text views, two guidelines and three barriers.
 * Every child is required, and the first one that is not found stops binding with an exception
 * that names its id. The returned object exposes the children as public final fields and the
 * ConstraintLayout root through getRoot, so a caller can fill a row without further lookups.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

/**
 * Instances come from inflate or bind, because the constructor is private. After that the
 * references never change.
 */
public final class InventoryItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView dateText;

    public final TextView deviationLabelText;

    public final TextView deviationText;

    /**
     * Guidelines and barriers only position other children and show no content. bind still
     * requires them, so removing one from the layout breaks binding even though the row would
     * still draw.
     */
    public final Guideline endGuideline;

    public final TextView externalNumberGuidText;

    public final TextView postingCountText;

    public final TextView reasonText;

    public final Guideline startGuideline;

    public final TextView statusText;

    public final Barrier totalAccountingBarrier;

    public final TextView totalAccountingLabelText;

    public final TextView totalAccountingText;

    public final Barrier totalBarrier;

    public final Barrier totalFactBarrier;

    public final TextView totalFactLabelText;

    public final TextView totalFactText;

    public final TextView writeOffCountText;

    /**
     * Only stores references. Twelve parameters share the type TextView, so reordering them
     * without matching the call in bind still compiles but wires fields to the wrong views.
     */
    private InventoryItemBinding(ConstraintLayout rootView, TextView dateText,
            TextView deviationLabelText, TextView deviationText, Guideline endGuideline,
            TextView externalNumberGuidText, TextView postingCountText, TextView reasonText,
            Guideline startGuideline, TextView statusText, Barrier totalAccountingBarrier,
            TextView totalAccountingLabelText, TextView totalAccountingText, Barrier totalBarrier,
            Barrier totalFactBarrier, TextView totalFactLabelText, TextView totalFactText,
            TextView writeOffCountText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.deviationLabelText = deviationLabelText;
        this.deviationText = deviationText;
        this.endGuideline = endGuideline;
        this.externalNumberGuidText = externalNumberGuidText;
        this.postingCountText = postingCountText;
        this.reasonText = reasonText;
        this.startGuideline = startGuideline;
        this.statusText = statusText;
        this.totalAccountingBarrier = totalAccountingBarrier;
        this.totalAccountingLabelText = totalAccountingLabelText;
        this.totalAccountingText = totalAccountingText;
        this.totalBarrier = totalBarrier;
        this.totalFactBarrier = totalFactBarrier;
        this.totalFactLabelText = totalFactLabelText;
        this.totalFactText = totalFactText;
        this.writeOffCountText = writeOffCountText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout params. The
     * view is then added by hand when attachToParent is true. parent may be null only when
     * attachToParent is false; otherwise parent.addView throws NullPointerException.
     */
    public static InventoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout's root must be a ConstraintLayout, because bind casts it.
        View root = inflater.inflate(R.layout.item_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing child raises the exception when the
        // row has already been added to parent.
        return bind(root);
    }

    /**
     * Checks children in a fixed order, and the first null decides the error. Example: if both
     * reasonTextView and statusTextView are missing, only reasonTextView is reported, because it
     * is checked earlier.
     */
    public static InventoryItemBinding bind(View rootView) {
        // id holds the last view looked up; it is reported if that view is missing.
        int id;
        missingId: {
            // Field names drop the View suffix of the ids, for example dateTextView becomes
            // dateText and externalNumberGUIDTextView becomes externalNumberGuidText. Search by
            // the id constant when matching the layout.
            id = R.id.dateTextView;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.deviationLabelTextView;
            TextView deviationLabelText = ViewBindings.findChildViewById(rootView, id);
            if (deviationLabelText == null) {
                break missingId;
            }

            id = R.id.deviationTextView;
            TextView deviationText = ViewBindings.findChildViewById(rootView, id);
            if (deviationText == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            // findChildViewById is generic, so the expected class comes from the assignment. If
            // the layout holds a different view class under this id, a ClassCastException is
            // thrown here instead of the missing-view error.
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.externalNumberGUIDTextView;
            TextView externalNumberGuidText = ViewBindings.findChildViewById(rootView, id);
            if (externalNumberGuidText == null) {
                break missingId;
            }

            id = R.id.postingCountTextView;
            TextView postingCountText = ViewBindings.findChildViewById(rootView, id);
            if (postingCountText == null) {
                break missingId;
            }

            id = R.id.reasonTextView;
            TextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.statusTextView;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.totalAccountingBarrier;
            Barrier totalAccountingBarrier = ViewBindings.findChildViewById(rootView, id);
            if (totalAccountingBarrier == null) {
                break missingId;
            }

            id = R.id.totalAccountingLabelTextView;
            TextView totalAccountingLabelText = ViewBindings.findChildViewById(rootView, id);
            if (totalAccountingLabelText == null) {
                break missingId;
            }

            id = R.id.totalAccountingTextView;
            TextView totalAccountingText = ViewBindings.findChildViewById(rootView, id);
            if (totalAccountingText == null) {
                break missingId;
            }

            id = R.id.totalBarrier;
            Barrier totalBarrier = ViewBindings.findChildViewById(rootView, id);
            if (totalBarrier == null) {
                break missingId;
            }

            id = R.id.totalFactBarrier;
            Barrier totalFactBarrier = ViewBindings.findChildViewById(rootView, id);
            if (totalFactBarrier == null) {
                break missingId;
            }

            id = R.id.totalFactLabelTextView;
            TextView totalFactLabelText = ViewBindings.findChildViewById(rootView, id);
            if (totalFactLabelText == null) {
                break missingId;
            }

            id = R.id.totalFactTextView;
            TextView totalFactText = ViewBindings.findChildViewById(rootView, id);
            if (totalFactText == null) {
                break missingId;
            }

            id = R.id.writeOffCountTextView;
            TextView writeOffCountText = ViewBindings.findChildViewById(rootView, id);
            if (writeOffCountText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The cast throws
            // ClassCastException if the row's root is not a ConstraintLayout.
            return new InventoryItemBinding((ConstraintLayout) rootView, dateText, deviationLabelText,
                    deviationText, endGuideline, externalNumberGuidText, postingCountText, reasonText,
                    startGuideline, statusText, totalAccountingBarrier, totalAccountingLabelText,
                    totalAccountingText, totalBarrier, totalFactBarrier, totalFactLabelText,
                    totalFactText, writeOffCountText);
        }
        // id still holds the id of the failed lookup, because each break directly follows its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
