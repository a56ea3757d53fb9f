/*
 * Binds a price entry screen with a ConstraintLayout root. Its toolbar, divider, text input layout
 * and edit text are required, while the cancel button, save button and numpad are looked up
 * without checks and may be null. bind throws a NullPointerException naming the first required
 * view it cannot find. Otherwise it builds an instance holding all seven children as final fields,
 * with the root available through getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.NumpadView;

public final class PriceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelButton, saveButton and numpadView may be null after a successful bind, so each use needs
   * a null check.
   */
  @Nullable
  public final MaterialButton cancelButton;

  @Nullable
  public final MaterialButton saveButton;

  @NonNull
  public final View dividerView;

  @Nullable
  public final NumpadView numpadView;

  @NonNull
  public final TextInputEditText priceInputEditText;

  @NonNull
  public final TextInputLayout priceInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private PriceInputBinding(@NonNull ConstraintLayout rootView, @Nullable MaterialButton cancelButton,
      @Nullable MaterialButton saveButton, @NonNull View dividerView, @Nullable NumpadView numpadView,
      @NonNull TextInputEditText priceInputEditText, @NonNull TextInputLayout priceInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.numpadView = numpadView;
    this.priceInputEditText = priceInputEditText;
    this.priceInputLayout = priceInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the buttons and the numpad are optional.
    int id;
    missingId: {
      // The optional lookups also assign id, but each required lookup reassigns id before its null
      // check, so a break never reports b_cancel, b_save or numpadView; e.g. with no divider, id
      // is overwritten with R.id.dividerView before the test.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.b_cancel
        );
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id = R.id.b_save);
      View dividerView = ViewBindings.findChildViewById(rootView, id = R.id.dividerView);
      if (dividerView == null) {
        break missingId;
      }

      NumpadView numpadView = ViewBindings.findChildViewById(rootView, id = R.id.numpadView);
      // The field priceInputEditText is found under the id priceTextInputEditText, and
      // priceInputLayout under priceTextInputLayout; renaming either side means keeping each pair
      // matched.
      TextInputEditText priceInputEditText = ViewBindings.findChildViewById(rootView, id = R.id.priceTextInputEditText
        );
      if (priceInputEditText == null) {
        break missingId;
      }

      TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, id = R.id.priceTextInputLayout
        );
      if (priceInputLayout == null) {
        break missingId;
      }

      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once every required view is found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing view.
      return new PriceInputBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          dividerView, numpadView, priceInputEditText, priceInputLayout, toolbar);
    }
    // id here is always one of the four required ids, because each break directly follows a lookup
    // that set id for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
