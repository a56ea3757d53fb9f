/*
 * Holds typed references to the views of a dialog laid out in a ConstraintLayout, with a search
 * field, a product list, an empty-state view and two buttons. The static bind method looks each
 * required view up in a fixed order and stops at the first id it cannot find. Otherwise it hands
 * them all to the private constructor. No view here is optional, so every field is non-null once
 * bind returns.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

/**
 * There is no inflate method, so callers inflate the dialog layout themselves and pass its root to
 * bind.
 */
public final class DialogSearchProdutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final EmptyStateView productsEmptyStateView;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText tfSearch;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final TextInputLayout tlSearch;

  /**
   * Stores the references without checks; bind is the only caller and has already rejected nulls.
   */
  private DialogSearchProdutsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton btnAdd, @NonNull final MaterialButton btnClose,
      @NonNull final View dividerView, @NonNull final Guideline endGuideline,
      @NonNull final EmptyStateView productsEmptyStateView,
      @NonNull final RecyclerView recyclerProducts, @NonNull final Guideline startGuideline,
      @NonNull final TextInputEditText tfSearch, @NonNull final MaterialTextView titleTextView,
      @NonNull final TextInputLayout tlSearch) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.productsEmptyStateView = productsEmptyStateView;
    this.recyclerProducts = recyclerProducts;
    this.startGuideline = startGuideline;
    this.tfSearch = tfSearch;
    this.titleTextView = titleTextView;
    this.tlSearch = tlSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all ten required views are found under rootView. Otherwise it
   * throws and names the first missing id in lookup order; for example, btnClose is reported when
   * both btnClose and tlSearch are absent.
   */
  @NonNull
  public static DialogSearchProdutsBinding bind(@NonNull final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each step records its id first, so a break leaves the failing id behind for the message.
      id = R.id.btnAdd;
      final MaterialButton btnAdd = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClose;
      final MaterialButton btnClose = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Looked up as a plain View, matching the field's declared type.
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      final Guideline endGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.productsEmptyStateView;
      final EmptyStateView productsEmptyStateView = ViewBindings.<EmptyStateView>findChildViewById(rootView, id);
      if (productsEmptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      final RecyclerView recyclerProducts = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      final Guideline startGuideline = ViewBindings.<Guideline>findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tfSearch;
      final TextInputEditText tfSearch = ViewBindings.<TextInputEditText>findChildViewById(rootView, id);
      if (tfSearch == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      final MaterialTextView titleTextView = ViewBindings.<MaterialTextView>findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tlSearch;
      final TextInputLayout tlSearch = ViewBindings.<TextInputLayout>findChildViewById(rootView, id);
      if (tlSearch == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last; a root of another type passes every lookup and then
      // fails here with a ClassCastException.
      return new DialogSearchProdutsBinding((ConstraintLayout) rootView, btnAdd, btnClose, dividerView,
          endGuideline, productsEmptyStateView, recyclerProducts, startGuideline, tfSearch,
          titleTextView, tlSearch);
    }
    // Reached only through a break out of the block above; converts the failed id into its
    // resource name so the message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
