/*
 * Binds a LinearLayout-rooted search screen: a text field, a cancel button, a divider, a results
 * RecyclerView and a toolbar. bind requires all five and throws, naming the first one it cannot
 * find, so a returned binding has no null fields. The root is cast to LinearLayout only after
 * every lookup succeeds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kz.soldanor.trinity.R;

// ========================================
// SearchBinding
// ========================================
public final class SearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatEditText searchEditText;

    @NonNull
    public final MaterialToolbar toolbar;

    private SearchBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
            @NonNull View dividerView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatEditText searchEditText, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }

    /**
     * Narrowed to LinearLayout to match the cast done in bind, so callers get the concrete layout
     * type without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the error. If both cancelButton and toolbar are absent, the
        // exception names cancelButton, because its check runs first and stops the remaining
        // lookups.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.searchEditText;
            AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after all five
            // lookups have passed, rather than producing the not-found message.
            return new SearchBinding((LinearLayout) rootView, cancelButton, dividerView, recyclerView,
                searchEditText, toolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
