/*
 * Holds typed references to a code-entry layout's views under a ConstraintLayout root. Instances
 * come only from bind, which looks each view up by resource id, and callers then read the public
 * fields or getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

public final class CodeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumpadView numpadView;

  @NonNull
  public final TextInputEditText tietCode;

  @NonNull
  public final TextInputLayout tilCode;

  /**
   * Private, so bind is the only way to get an instance, and the references are stored as given.
   */
  private CodeInputBinding(@NonNull ConstraintLayout rootView, @NonNull NumpadView numpadView,
      @NonNull TextInputEditText tietCode, @NonNull TextInputLayout tilCode) {
    this.rootView = rootView;
    this.numpadView = numpadView;
    this.tietCode = tietCode;
    this.tilCode = tilCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block leaves id holding the view that failed, and that id is
    // named in the exception. numpadView is fetched without setting id or checking for null, so
    // bind continues whether or not the layout has it.
    missingId: {
      NumpadView numpadView = ViewBindings.findChildViewById(rootView, R.id.numpadView);

      id = R.id.tiet_code;
      TextInputEditText tietCode = ViewBindings.findChildViewById(rootView, id);
      if (tietCode == null) {
        break missingId;
      }

      id = R.id.til_code;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      return new CodeInputBinding((ConstraintLayout) rootView, numpadView, tietCode, tilCode);
    }
    // Example: if tiet_code is found but til_code is not, id is R.id.til_code here and the message
    // ends with id/til_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
