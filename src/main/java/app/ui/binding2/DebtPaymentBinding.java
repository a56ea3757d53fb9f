/*
 * Gives typed access to a ConstraintLayout holding a toolbar, a name autocomplete field with its
 * input layout, a divider and two buttons. Only bind is offered, so callers pass a view that is
 * already inflated. bind checks all six children and throws, naming the first absent one, or
 * otherwise builds the holder with every field set.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class DebtPaymentBinding implements ViewBinding {

   private final ConstraintLayout rootLayout;

   public final MaterialButton cancelButton;

   public final MaterialButton debtPaymentButton;

   public final View dividerView;

   /**
    * Looked up and checked separately from nameTextInputLayout, so each must carry its own id in
    * the layout.
    */
   public final MaterialAutoCompleteTextView nameAutoCompleteTextView;

   public final TextInputLayout nameTextInputLayout;

   public final MaterialToolbar toolbar;

   private DebtPaymentBinding(final ConstraintLayout rootLayout, final MaterialButton cancelButton,
       final MaterialButton debtPaymentButton, final View dividerView,
       final MaterialAutoCompleteTextView nameAutoCompleteTextView, final TextInputLayout nameTextInputLayout,
       final MaterialToolbar toolbar) {
      this.rootLayout = rootLayout;
      this.cancelButton = cancelButton;
      this.debtPaymentButton = debtPaymentButton;
      this.dividerView = dividerView;
      this.nameAutoCompleteTextView = nameAutoCompleteTextView;
      this.nameTextInputLayout = nameTextInputLayout;
      this.toolbar = toolbar;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   public static DebtPaymentBinding bind(final View view) {
      int id;
      // Every lookup here is required, including the plain divider, so unlike the row bindings no
      // field of this class can be null once bind returns.
      missingId: {
         id = R.id.cancelButton;
         final MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
         if (cancelButton == null) {
            break missingId;
         }

         id = R.id.debtPaymentButton;
         final MaterialButton debtPaymentButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
         if (debtPaymentButton == null) {
            break missingId;
         }

         id = R.id.dividerView;
         final View dividerView = ViewBindings.findChildViewById(view, id);
         if (dividerView == null) {
            break missingId;
         }

         id = R.id.nameAutoCompleteTextView;
         // Cast to the material autocomplete type. An element with this id but of another type
         // fails with ClassCastException instead of reaching the null check.
         final MaterialAutoCompleteTextView nameAutoCompleteTextView = (MaterialAutoCompleteTextView) ViewBindings
             .findChildViewById(view, id);
         if (nameAutoCompleteTextView == null) {
            break missingId;
         }

         id = R.id.nameTextInputLayout;
         final TextInputLayout nameTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
         if (nameTextInputLayout == null) {
            break missingId;
         }

         id = R.id.toolbar;
         final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
         if (toolbar == null) {
            break missingId;
         }

         return new DebtPaymentBinding((ConstraintLayout) view, cancelButton, debtPaymentButton, dividerView,
             nameAutoCompleteTextView, nameTextInputLayout, toolbar);
      }

      // Runs only after a break. id then holds the failing lookup's id, which becomes a name
      // ending in id/toolbar when the toolbar is the first view missing.
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
