/*
 * Holds typed references to a date spinner, an empty-state view and a RecyclerView found under a
 * ConstraintLayout root, so callers avoid repeated id lookups. bind checks the three views in a
 * fixed order and fails on the first one that is absent. getRoot returns the root passed to bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

/**
 * The constructor is private, so instances come only from bind, and every field it fills is final
 * and non-null.
 */
public final class FragmentSalesDraftsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatSpinner dateSpinner;

    public final EmptyStateView emptyStateView;

    public final RecyclerView recyclerView;

    private FragmentSalesDraftsBinding(ConstraintLayout rootView, AppCompatSpinner dateSpinner,
            EmptyStateView emptyStateView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dateSpinner = dateSpinner;
        this.emptyStateView = emptyStateView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the first missing view in lookup order is named in the error. The cast to
     * ConstraintLayout throws ClassCastException if rootView is another view class.
     */
    public static FragmentSalesDraftsBinding bind(View rootView) {
        // id holds the last view looked up; it is reported if that view is missing.
        int id;
        missingId: {
            id = R.id.dateSpinner;
            AppCompatSpinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (dateSpinner == null) {
                break missingId;
            }

            id = R.id.emptyStateView;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentSalesDraftsBinding((ConstraintLayout) rootView, dateSpinner, emptyStateView,
                    recyclerView);
        }
        // getResourceName turns the numeric id into its package:type/name form for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
