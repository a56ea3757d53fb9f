/*
 * Wraps the dialog_pdf_save layout. The inflate overloads produce the view tree, and bind collects
 * the radio group, its two language buttons and the save and cancel buttons into final fields next
 * to the ConstraintLayout root. Callers read the chosen language through these fields; the class
 * keeps no selection state and registers no listeners.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kz.soldanor.trinity.R;

/**
 * Binding for the PDF save dialog: a language choice (Russian or Kazakh) and the save and
 * cancel buttons.
 */
public final class DialogPdfSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both radio buttons are also held as their own fields, so a caller can check one directly
   * instead of mapping the group's checked id.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton russianRadioButton;

  @NonNull
  public final RadioButton kazakhRadioButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  private DialogPdfSaveBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton russianRadioButton, @NonNull RadioButton kazakhRadioButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.russianRadioButton = russianRadioButton;
    this.kazakhRadioButton = kazakhRadioButton;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the parent supply layout params while
    // inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_pdf_save, parent, false);
    // Requires a non-null parent; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfSaveBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept in id, so a missing view can be named in
    // the exception thrown after the block.
    int id;
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The radio buttons are found by id anywhere under the root, so they resolve whether or not
      // they sit inside radioGroup.
      id = R.id.russianRadioButton;
      RadioButton russianRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (russianRadioButton == null) {
        break missingId;
      }

      id = R.id.kazakhRadioButton;
      RadioButton kazakhRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (kazakhRadioButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Example: a layout whose root is a LinearLayout passes all five lookups and then fails here
      // with ClassCastException, not the missing-view exception.
      return new DialogPdfSaveBinding((ConstraintLayout) rootView, radioGroup, russianRadioButton,
          kazakhRadioButton, saveButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
