/*
 * Collects typed references to a form of five text fields, each an edit text paired with its input
 * layout, plus two barriers and a progress state view. bind takes an inflated view and looks up
 * children in alphabetical id order. It breaks out on the first missing required child and throws
 * with its resource name, or otherwise builds the holder. Unlike the other bindings here, the root
 * is kept as a plain View, so the layout's root may be any view type.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.ProgressStateView;

public final class PersonFormBinding implements ViewBinding {

   /**
    * Stored without a cast, so getRoot returns whatever view bind received.
    */
   private final View rootView;

   public final TextInputEditText descriptionTextInputEditText;

   public final TextInputLayout descriptionTextInputLayout;

   public final TextInputEditText documentNumberTextInputEditText;

   public final TextInputLayout documentNumberTextInputLayout;

   /**
    * May be null: bind stores this lookup without a check.
    */
   public final Barrier firstBarrier;

   public final TextInputEditText iinTextInputEditText;

   public final TextInputLayout iinTextInputLayout;

   public final TextInputEditText nameTextInputEditText;

   public final TextInputLayout nameTextInputLayout;

   public final TextInputEditText phoneTextInputEditText;

   public final TextInputLayout phoneTextInputLayout;

   public final ProgressStateView progressStateView;

   /**
    * May be null, like firstBarrier.
    */
   public final Barrier secondBarrier;

   /**
    * Edit texts and input layouts alternate in this list and share types, so the order must match
    * the call in bind exactly. A swap compiles but crosses fields, for example handing the phone
    * edit text to nameTextInputEditText.
    */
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

   public static PersonFormBinding bind(final View view) {
      int id;
      // Each edit text and its input layout are checked on their own. A layout that keeps one of a
      // pair but drops the other still fails, naming the one it dropped.
      missingId: {
         id = R.id.descriptionTextInputEditText;
         // A view with this id that is not a TextInputEditText throws ClassCastException here,
         // before the null check.
         final TextInputEditText descriptionTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
         if (descriptionTextInputEditText == null) {
            break missingId;
         }

         id = R.id.descriptionTextInputLayout;
         final TextInputLayout descriptionTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
         if (descriptionTextInputLayout == null) {
            break missingId;
         }

         id = R.id.documentNumberTextInputEditText;
         final TextInputEditText documentNumberTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
         if (documentNumberTextInputEditText == null) {
            break missingId;
         }

         id = R.id.documentNumberTextInputLayout;
         final TextInputLayout documentNumberTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
         if (documentNumberTextInputLayout == null) {
            break missingId;
         }

         // No null check follows, so a layout without firstBarrier still binds. The same holds for
         // secondBarrier at the end.
         id = R.id.firstBarrier;
         final Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         id = R.id.iinTextInputEditText;
         // id is overwritten before this check, so the error can never name a missing
         // firstBarrier.
         final TextInputEditText iinTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
         if (iinTextInputEditText == null) {
            break missingId;
         }

         id = R.id.iinTextInputLayout;
         final TextInputLayout iinTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
         if (iinTextInputLayout == null) {
            break missingId;
         }

         id = R.id.nameTextInputEditText;
         final TextInputEditText nameTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
         if (nameTextInputEditText == null) {
            break missingId;
         }

         id = R.id.nameTextInputLayout;
         final TextInputLayout nameTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
         if (nameTextInputLayout == null) {
            break missingId;
         }

         id = R.id.phoneTextInputEditText;
         final TextInputEditText phoneTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
         if (phoneTextInputEditText == null) {
            break missingId;
         }

         id = R.id.phoneTextInputLayout;
         final TextInputLayout phoneTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
         if (phoneTextInputLayout == null) {
            break missingId;
         }

         // progressStateView is the only required view outside the field pairs. If it and
         // phoneTextInputLayout were both missing, the earlier phone lookup breaks first and only
         // that one is named.
         id = R.id.progressStateView;
         final ProgressStateView progressStateView = (ProgressStateView) ViewBindings.findChildViewById(view, id);
         if (progressStateView == null) {
            break missingId;
         }

         id = R.id.secondBarrier;
         final Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         // The eleven required children are non-null at this point. Only the two barriers may be
         // null.
         return new PersonFormBinding(view, descriptionTextInputEditText, descriptionTextInputLayout,
             documentNumberTextInputEditText, documentNumberTextInputLayout, firstBarrier, iinTextInputEditText,
             iinTextInputLayout, nameTextInputEditText, nameTextInputLayout, phoneTextInputEditText,
             phoneTextInputLayout, progressStateView, secondBarrier);
      }

      // Reached only through a break. getResourceName turns the stored id into a readable name for
      // the message.
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
