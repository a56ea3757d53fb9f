/*
 * Binds a layout whose root is itself a button. bind casts the given view to MaterialButton and
 * stores it as both the root and the button field, and inflate creates the layout and passes it to
 * bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import kz.soldanor.trinity.R;

public final class ActionButtonBinding implements ViewBinding {

   private final MaterialButton rootButton;

   public final MaterialButton button;

   private ActionButtonBinding(final MaterialButton rootButton, final MaterialButton button) {
      this.rootButton = rootButton;
      this.button = button;
   }

   @Override
   public MaterialButton getRoot() {
      return rootButton;
   }

   public static ActionButtonBinding bind(final View rootView) {
      // Casting null would succeed and yield a binding with null fields, so null is rejected here
      // first. A view that is not a MaterialButton fails at the cast below with
      // ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      MaterialButton button = (MaterialButton) rootView;
      return new ActionButtonBinding(button, button);
   }

   public static ActionButtonBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
       boolean attachToParent) {
      final View root = inflater.inflate(R.layout.item_action_button, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
