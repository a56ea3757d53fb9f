/*
 * Binds a ConstraintLayout with a toolbar, a content text, a divider, a negative button and a
 * positive button into one holder of typed fields. The single bind method takes an already
 * inflated view and requires all five children. When one is absent it throws with the resource
 * name of the first absent child in lookup order.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class DialogQuestionBinding implements ViewBinding {

   private final ConstraintLayout rootLayout;

   public final MaterialTextView contentTextView;

   public final View dividerView;

   public final MaterialButton negativeButton;

   public final MaterialButton positiveButton;

   public final MaterialToolbar toolbar;

   /**
    * Parameters are positional and the two buttons share a type. Swapping negativeButton and
    * positiveButton in the call from bind would compile and silently exchange them.
    */
   private DialogQuestionBinding(final ConstraintLayout rootLayout, final MaterialTextView contentTextView,
       final View dividerView, final MaterialButton negativeButton, final MaterialButton positiveButton,
       final MaterialToolbar toolbar) {
      this.rootLayout = rootLayout;
      this.contentTextView = contentTextView;
      this.dividerView = dividerView;
      this.negativeButton = negativeButton;
      this.positiveButton = positiveButton;
      this.toolbar = toolbar;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   public static DialogQuestionBinding bind(final View view) {
      int id;
      // Lookups follow alphabetical id order. If both the divider and the toolbar are missing, the
      // break happens at dividerView and only that id is reported.
      missingId: {
         id = R.id.contentTextView;
         final MaterialTextView contentTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
         if (contentTextView == null) {
            break missingId;
         }

         id = R.id.dividerView;
         final View dividerView = ViewBindings.findChildViewById(view, id);
         if (dividerView == null) {
            break missingId;
         }

         id = R.id.negativeButton;
         final MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
         if (negativeButton == null) {
            break missingId;
         }

         id = R.id.positiveButton;
         final MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
         if (positiveButton == null) {
            break missingId;
         }

         id = R.id.toolbar;
         final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
         if (toolbar == null) {
            break missingId;
         }

         // All five children are non-null here, and the root is cast from the given view itself.
         return new DialogQuestionBinding((ConstraintLayout) view, contentTextView, dividerView, negativeButton,
             positiveButton, toolbar);
      }

      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
