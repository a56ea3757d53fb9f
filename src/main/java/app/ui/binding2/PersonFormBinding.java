package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import b4.a_2;
import b4.b_2;
import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

/**
 * Holds the views of the person form. The root is kept as a plain View, so unlike the other
 * bindings any root type is accepted and no cast can fail on it. firstBarrier and secondBarrier
 * may be null. Every other field is non-null after bind.
 */
public final class PersonFormBinding implements a_2 {

   private final View rootView;

   public final TextInputEditText descriptionTextInputEditText;

   public final TextInputLayout descriptionTextInputLayout;

   public final TextInputEditText documentNumberTextInputEditText;

   public final TextInputLayout documentNumberTextInputLayout;

   public final Barrier firstBarrier;

   public final TextInputEditText iinTextInputEditText;

   public final TextInputLayout iinTextInputLayout;

   public final TextInputEditText nameTextInputEditText;

   public final TextInputLayout nameTextInputLayout;

   public final TextInputEditText phoneTextInputEditText;

   public final TextInputLayout phoneTextInputLayout;

   public final ProgressStateView progressStateView;

   public final Barrier secondBarrier;

   private PersonFormBinding(final View rootView, final TextInputEditText descriptionTextInputEditText,
       final TextInputLayout descriptionTextInputLayout,
       final TextInputEditText documentNumberTextInputEditText, final TextInputLayout documentNumberTextInputLayout,
       final Barrier firstBarrier, final TextInputEditText iinTextInputEditText,
       final TextInputLayout iinTextInputLayout, final TextInputEditText nameTextInputEditText,
       final TextInputLayout nameTextInputLayout, final TextInputEditText phoneTextInputEditText,
       final TextInputLayout phoneTextInputLayout, final ProgressStateView progressStateView,
       final Barrier secondBarrier) {
      this.rootView = rootView;
      this.descriptionTextInputEditText = descriptionTextInputEditText;
      this.descriptionTextInputLayout = descriptionTextInputLayout;
      this.documentNumberTextInputEditText = documentNumberTextInputEditText;
      this.documentNumberTextInputLayout = documentNumberTextInputLayout;
      this.firstBarrier = firstBarrier;
      this.iinTextInputEditText = iinTextInputEditText;
      this.iinTextInputLayout = iinTextInputLayout;
      this.nameTextInputEditText = nameTextInputEditText;
      this.nameTextInputLayout = nameTextInputLayout;
      this.phoneTextInputEditText = phoneTextInputEditText;
      this.phoneTextInputLayout = phoneTextInputLayout;
      this.progressStateView = progressStateView;
      this.secondBarrier = secondBarrier;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   /**
    * Required views are checked in declaration order. The first one missing aborts with a
    * NullPointerException naming its ID, so callers never get a binding with a null input field.
    */
   public static PersonFormBinding bind(final View view) {
      int id;
      missingId: {
         // id is set before each lookup so that, after a break, it names the view that was
         // missing.
         id = R.ViewIds.descriptionTextInputEditText;
         final TextInputEditText descriptionTextInputEditText = (TextInputEditText) b_2.a(view, id);
         if (descriptionTextInputEditText == null) {
            break missingId;
         }

         id = R.ViewIds.descriptionTextInputLayout;
         final TextInputLayout descriptionTextInputLayout = (TextInputLayout) b_2.a(view, id);
         if (descriptionTextInputLayout == null) {
            break missingId;
         }

         id = R.ViewIds.documentNumberTextInputEditText;
         final TextInputEditText documentNumberTextInputEditText = (TextInputEditText) b_2.a(view, id);
         if (documentNumberTextInputEditText == null) {
            break missingId;
         }

         id = R.ViewIds.documentNumberTextInputLayout;
         final TextInputLayout documentNumberTextInputLayout = (TextInputLayout) b_2.a(view, id);
         if (documentNumberTextInputLayout == null) {
            break missingId;
         }

         // firstBarrier has no null check: the form still binds without it, leaving the field
         // null. secondBarrier below is handled the same way.
         id = R.ViewIds.firstBarrier;
         final Barrier firstBarrier = (Barrier) b_2.a(view, id);
         id = R.ViewIds.iinTextInputEditText;
         final TextInputEditText iinTextInputEditText = (TextInputEditText) b_2.a(view, id);
         if (iinTextInputEditText == null) {
            break missingId;
         }

         id = R.ViewIds.iinTextInputLayout;
         final TextInputLayout iinTextInputLayout = (TextInputLayout) b_2.a(view, id);
         if (iinTextInputLayout == null) {
            break missingId;
         }

         id = R.ViewIds.nameTextInputEditText;
         final TextInputEditText nameTextInputEditText = (TextInputEditText) b_2.a(view, id);
         if (nameTextInputEditText == null) {
            break missingId;
         }

         id = R.ViewIds.nameTextInputLayout;
         final TextInputLayout nameTextInputLayout = (TextInputLayout) b_2.a(view, id);
         if (nameTextInputLayout == null) {
            break missingId;
         }

         id = R.ViewIds.phoneTextInputEditText;
         final TextInputEditText phoneTextInputEditText = (TextInputEditText) b_2.a(view, id);
         if (phoneTextInputEditText == null) {
            break missingId;
         }

         id = R.ViewIds.phoneTextInputLayout;
         final TextInputLayout phoneTextInputLayout = (TextInputLayout) b_2.a(view, id);
         if (phoneTextInputLayout == null) {
            break missingId;
         }

         // progressStateView is required, so a missing progress view fails the bind rather than
         // leaving the field null.
         id = R.ViewIds.progressStateView;
         final ProgressStateView progressStateView = (ProgressStateView) b_2.a(view, id);
         if (progressStateView == null) {
            break missingId;
         }

         id = R.ViewIds.secondBarrier;
         final Barrier secondBarrier = (Barrier) b_2.a(view, id);
         // view is passed through uncast, matching the View-typed root field.
         return new PersonFormBinding(view, descriptionTextInputEditText, descriptionTextInputLayout,
             documentNumberTextInputEditText, documentNumberTextInputLayout, firstBarrier, iinTextInputEditText,
             iinTextInputLayout, nameTextInputEditText, nameTextInputLayout, phoneTextInputEditText,
             phoneTextInputLayout, progressStateView, secondBarrier);
      }

      // Reached only via a break. getResourceName throws on its own if id is not a known resource.
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
