/*
 * Gives typed access to the child views of one bind-device list item, which shows outlet, cashbox
 * and warehouse text, an outlet image and an unbind button. inflate builds the item layout and
 * passes its root to bind; a caller holding an already inflated root can call bind directly. bind
 * requires three of the children and throws if any is absent, while the other six may be null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class BindDeviceItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Can be null, because bind looks this view up without a check; the same holds for
     * cashboxTextView, both guidelines and both warehouse text views.
     */
    public final TextView cashboxNameTextView;

    public final TextView cashboxTextView;

    public final Guideline endGuideline;

    /**
     * Never null once bind returns, like outletNameTextView and unbindButton.
     */
    public final ImageView outletImageView;

    public final TextView outletNameTextView;

    public final Guideline startGuideline;

    public final ImageView unbindButton;

    public final TextView warehouseNameTextView;

    public final TextView warehouseTextView;

    private BindDeviceItemBinding(ConstraintLayout rootView, TextView cashboxNameTextView,
            TextView cashboxTextView, Guideline endGuideline, ImageView outletImageView,
            TextView outletNameTextView, Guideline startGuideline, ImageView unbindButton,
            TextView warehouseNameTextView, TextView warehouseTextView) {
        this.rootView = rootView;
        this.cashboxNameTextView = cashboxNameTextView;
        this.cashboxTextView = cashboxTextView;
        this.endGuideline = endGuideline;
        this.outletImageView = outletImageView;
        this.outletNameTextView = outletNameTextView;
        this.startGuideline = startGuideline;
        this.unbindButton = unbindButton;
        this.warehouseNameTextView = warehouseNameTextView;
        this.warehouseTextView = warehouseTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BindDeviceItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater use the parent's
        // layout parameters but leaves attaching to the caller. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_bind_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BindDeviceItemBinding bind(View rootView) {
        // Holds the ID of the required view checked last, so the message after the block names
        // exactly the view that was missing.
        int id;
        // Any failed required check breaks out of this labeled block, skipping the return and
        // reaching the throw below.
        missingId: {
            // Optional lookups pass the ID directly rather than through id, so they never change
            // which view an error names.
            TextView cashboxNameTextView = ViewBindings.findChildViewById(rootView, R.id.cashboxNameTextView);
            TextView cashboxTextView = ViewBindings.findChildViewById(rootView, R.id.cashboxTextView);
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.endGuideline);

            id = R.id.outletImageView;
            ImageView outletImageView = ViewBindings.findChildViewById(rootView, id);
            if (outletImageView == null) {
                break missingId;
            }

            id = R.id.outletNameTextView;
            TextView outletNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (outletNameTextView == null) {
                break missingId;
            }

            Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.startGuideline);
            id = R.id.unbindButton;
            ImageView unbindButton = ViewBindings.findChildViewById(rootView, id);
            if (unbindButton == null) {
                break missingId;
            }

            TextView warehouseNameTextView = ViewBindings.findChildViewById(rootView, R.id.warehouseNameTextView);
            TextView warehouseTextView = ViewBindings.findChildViewById(rootView, R.id.warehouseTextView);

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new BindDeviceItemBinding((ConstraintLayout) rootView, cashboxNameTextView,
                    cashboxTextView, endGuideline, outletImageView, outletNameTextView, startGuideline,
                    unbindButton, warehouseNameTextView, warehouseTextView);
        }
        // For example, if only unbindButton is missing, id still holds R.id.unbindButton and the
        // message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
