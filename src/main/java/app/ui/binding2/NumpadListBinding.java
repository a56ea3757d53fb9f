/*
 * Gives typed access to a layout's RecyclerView, its FragmentContainerView and an emptyTextView
 * that may be null, and keeps the root as a plain View. bind throws with the resource name of the
 * first required child it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import kz.soldanor.trinity.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumpadListBinding implements ViewBinding {
    private final View rootView;

    /**
     * May be null, since bind accepts a layout without this view; check it before use.
     */
    public final TextView emptyTextView;

    public final RecyclerView recyclerView;

    public final FragmentContainerView searchableNumpadFragment;

    private NumpadListBinding(View rootView, TextView emptyTextView,
            RecyclerView recyclerView,
            FragmentContainerView searchableNumpadFragment) {
        this.rootView = rootView;
        this.emptyTextView = emptyTextView;
        this.recyclerView = recyclerView;
        this.searchableNumpadFragment = searchableNumpadFragment;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NumpadListBinding bind(View rootView) {
        int id;
        missingId: {
            // Optional view: may be absent in some layout variants
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, R.id.emptyTextView);

            // Only required lookups set id, so the emptyTextView lookup above can never be the one
            // the error path names.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchableNumpadFragment;
            FragmentContainerView searchableNumpadFragment = ViewBindings.findChildViewById(rootView, id);
            if (searchableNumpadFragment == null) {
                break missingId;
            }

            // rootView is stored without a cast, so a root of any view type binds here.
            return new NumpadListBinding(rootView, emptyTextView, recyclerView, searchableNumpadFragment);
        }
        // Reached only through a break; id then holds the id of recyclerView or
        // searchableNumpadFragment, whichever was found missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
