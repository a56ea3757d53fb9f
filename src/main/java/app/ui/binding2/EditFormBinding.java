/*
 * Gives typed access to an edit form with a toolbar, name and terminal ID inputs with their
 * TextInputLayout wrappers, save and cancel buttons, two guidelines and two divider views. Only
 * bind is offered, so the caller must already hold the root view, and that root must be a
 * ConstraintLayout. bind resolves all eleven children by ID in a fixed order through one labeled
 * block. The first absent ID throws a NullPointerException naming that resource. Otherwise bind
 * returns an instance whose final public fields expose the views.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Typed as plain View, as is bottomDividerView, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText terminalIdEditText;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout terminalIdLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View bottomDividerView;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton, @NonNull View dividerView, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextInputEditText terminalIdEditText,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout terminalIdLayout,
      @NonNull TextInputLayout nameLayout, @NonNull MaterialToolbar toolbar,
      @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.terminalIdEditText = terminalIdEditText;
    this.nameEditText = nameEditText;
    this.terminalIdLayout = terminalIdLayout;
    this.nameLayout = nameLayout;
    this.toolbar = toolbar;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Records the ID being resolved, so the throw at the end can name the one that failed.
    int id;
    missingId: {
      // Field names differ from resource IDs here: cancelButton reads R.id.b_cancel and saveButton
      // reads R.id.b_save. Renaming either side means updating the matching lookup.
      id = R.id.b_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.b_save;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.g_end;
      // Guidelines are required just like the interactive views, so a layout without g_end or
      // g_start fails bind entirely.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.g_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Each edit text is looked up before its TextInputLayout. The order only decides which
      // missing ID is reported first when several are absent.
      id = R.id.tie_id_terminal;
      TextInputEditText terminalIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (terminalIdEditText == null) {
        break missingId;
      }

      id = R.id.tie_name;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.til_id_terminal;
      TextInputLayout terminalIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (terminalIdLayout == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed.
      return new EditFormBinding((ConstraintLayout) rootView, cancelButton, saveButton, dividerView,
          endGuideline, startGuideline, terminalIdEditText, nameEditText, terminalIdLayout,
          nameLayout, toolbar, bottomDividerView);
    }
    // Example: if b_cancel and b_save exist but dividerView does not, id holds R.id.dividerView at
    // the break, so the message names that resource and not a button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
