/*
 * Binds a form layout with one text input, a note, a toolbar, dividers and save and cancel
 * buttons, so form code can read the entered text and wire the buttons through typed fields. bind
 * resolves ten children, all of them required, in a fixed order. Several of them are found under
 * short resource ids that differ from their field names. A missing one makes bind throw a
 * NullPointerException that names the first absent id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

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

public final class TieNameFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Found under the tie_name id, separately from nameInputLayout (til_name); both must exist, so
   * the inner edit text needs its own id in the layout.
   */
  @NonNull
  public final TextInputEditText tieNameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final View bottomDividerView;

  /**
   * cancelButton and saveButton share a type, as do the two guidelines and the two plain Views, so
   * bind must pass them in this exact order; a swap compiles but binds the wrong view.
   */
  private TieNameFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull View dividerView, @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextInputEditText tieNameEditText, @NonNull TextInputLayout nameInputLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView noteTextView,
      @NonNull View bottomDividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.tieNameEditText = tieNameEditText;
    this.nameInputLayout = nameInputLayout;
    this.toolbar = toolbar;
    this.noteTextView = noteTextView;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TieNameFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Field names do not match the resource names here, and the message reports the resource
    // entry: a missing cancelButton shows up as b_cancel, a missing startGuideline as g_start.
    missingId: {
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

      // Both guidelines are required in this form, unlike the status binding where either may be
      // absent.
      id = R.id.g_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.g_start;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tie_name;
      TextInputEditText tieNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (tieNameEditText == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast then requires the root passed to
      // bind to be a ConstraintLayout itself.
      return new TieNameFormBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          dividerView, endGuideline, startGuideline, tieNameEditText, nameInputLayout, toolbar,
          noteTextView, bottomDividerView);
    }
    // Runs only on the failure path: the numeric id is turned back into its resource name, such as
    // the entry for tv_note, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
