/*
 * Gives typed access to the children of a layout rooted at a ConstraintLayout: two EmptyStateView
 * and two RecyclerView views. The static bind looks each child up by id in a fixed order and
 * leaves its labeled block at the first one that is absent, throwing with that id's resource name.
 * Only when all four are found does it cast the root and call the private constructor, so every
 * field of a returned binding is non-null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupsProductsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EmptyStateView groupsEmptyStateView;

    public final EmptyStateView productsEmptyStateView;

    public final RecyclerView recyclerListGroups;

    public final RecyclerView recyclerListProducts;

    /**
     * The parameters are positional and come in same-typed pairs, so swapping the two
     * EmptyStateView or the two RecyclerView arguments in bind would still compile and cross the
     * fields.
     */
    private GroupsProductsBinding(ConstraintLayout rootView,
            EmptyStateView groupsEmptyStateView,
            EmptyStateView productsEmptyStateView,
            RecyclerView recyclerListGroups,
            RecyclerView recyclerListProducts) {
        this.rootView = rootView;
        this.groupsEmptyStateView = groupsEmptyStateView;
        this.productsEmptyStateView = productsEmptyStateView;
        this.recyclerListGroups = recyclerListGroups;
        this.recyclerListProducts = recyclerListProducts;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GroupsProductsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.groupsEmptyStateView;
            EmptyStateView groupsEmptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (groupsEmptyStateView == null) {
                break missingId;
            }

            id = R.id.productsEmptyStateView;
            EmptyStateView productsEmptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (productsEmptyStateView == null) {
                break missingId;
            }

            id = R.id.recycler_list_groups;
            RecyclerView recyclerListGroups = ViewBindings.findChildViewById(rootView, id);
            if (recyclerListGroups == null) {
                break missingId;
            }

            id = R.id.recycler_list_products;
            RecyclerView recyclerListProducts = ViewBindings.findChildViewById(rootView, id);
            if (recyclerListProducts == null) {
                break missingId;
            }

            // The cast comes after all the lookups, so a root that is not a ConstraintLayout fails
            // here with ClassCastException rather than with the missing-view message.
            return new GroupsProductsBinding((ConstraintLayout) rootView, groupsEmptyStateView, productsEmptyStateView, recyclerListGroups, recyclerListProducts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
