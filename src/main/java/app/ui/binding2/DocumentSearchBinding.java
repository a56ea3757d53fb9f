/*
 * Holds typed references to the views of a document search screen whose root is a
 * ConstraintLayout, so callers read fields instead of searching the view tree. The static bind
 * method is the only way to build an instance. It looks up thirteen child views by resource ID in
 * a fixed order and passes them to the private constructor. If a view is missing, bind throws a
 * NullPointerException that names the first ID it could not find. Once bind returns, every field
 * is final and non-null, and getRoot returns the same view that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class DocumentSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract while
   * returning the narrower ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final View dividerView;

  public final TextInputEditText documentNumberInputEditText;

  public final TextInputLayout documentNumberInputLayout;

  public final TextInputEditText iinInputEditText;

  public final TextInputLayout iinInputLayout;

  public final TextInputLayout nameInputLayout;

  public final TextInputEditText nameInputEditText;

  public final TextView notFoundTextView;

  public final ProgressStateView progressStateView;

  public final MaterialButton restoreButton;

  public final MaterialButton searchButton;

  public final MaterialToolbar toolbar;

  /**
   * Arguments are assigned by position. cancelButton, restoreButton and searchButton all have the
   * MaterialButton type, so swapping them in the call inside bind would still compile but would
   * bind the wrong buttons.
   */
  private DocumentSearchBinding(ConstraintLayout rootView, MaterialButton cancelButton,
      View dividerView, TextInputEditText documentNumberInputEditText,
      TextInputLayout documentNumberInputLayout, TextInputEditText iinInputEditText,
      TextInputLayout iinInputLayout, TextInputLayout nameInputLayout,
      TextInputEditText nameInputEditText, TextView notFoundTextView,
      ProgressStateView progressStateView, MaterialButton restoreButton,
      MaterialButton searchButton, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.documentNumberInputEditText = documentNumberInputEditText;
    this.documentNumberInputLayout = documentNumberInputLayout;
    this.iinInputEditText = iinInputEditText;
    this.iinInputLayout = iinInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.nameInputEditText = nameInputEditText;
    this.notFoundTextView = notFoundTextView;
    this.progressStateView = progressStateView;
    this.restoreButton = restoreButton;
    this.searchButton = searchButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed. Each step assigns it before searching, which is what lets the error message name the
    // right view.
    int id;
    // A break here skips the constructor and falls through to the throw below. Reaching the return
    // means all thirteen views were found among rootView's descendants.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The field is named documentNumberInputEditText but the layout ID is
      // documentNumberTextInputEditText. The iin and name edit fields differ from their IDs in the
      // same way, so renaming an ID means updating its lookup here.
      id = R.id.documentNumberTextInputEditText;
      TextInputEditText documentNumberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputEditText == null) {
        break missingId;
      }

      id = R.id.documentNumberTextInputLayout;
      TextInputLayout documentNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.iinTextInputEditText;
      TextInputEditText iinInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (iinInputEditText == null) {
        break missingId;
      }

      id = R.id.iinTextInputLayout;
      TextInputLayout iinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (iinInputLayout == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.nameTextInputEditText;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.notFoundTextView;
      TextView notFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTextView == null) {
        break missingId;
      }

      id = R.id.progressStateView;
      ProgressStateView progressStateView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateView == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DocumentSearchBinding((ConstraintLayout) rootView, cancelButton, dividerView,
          documentNumberInputEditText, documentNumberInputLayout, iinInputEditText, iinInputLayout,
          nameInputLayout, nameInputEditText, notFoundTextView, progressStateView, restoreButton,
          searchButton, toolbar);
    }
    // For example, if only the progress state view were absent, every earlier lookup succeeds and
    // id holds R.id.progressStateView. getResourceName then returns a string of the form
    // package:id/progressStateView, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
