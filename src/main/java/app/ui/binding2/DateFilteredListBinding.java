/*
 * Holds typed references to a date spinner, an empty-state view and a list inside a
 * ConstraintLayout root. Only bind is provided, so the caller supplies an already inflated view.
 * bind looks up the three children in order and either builds the holder or throws, naming the
 * first missing one.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.EmptyStateView;

public final class DateFilteredListBinding implements ViewBinding {

   private final ConstraintLayout rootLayout;

   public final AppCompatSpinner dateSpinner;

   public final EmptyStateView emptyStateView;

   public final RecyclerView recyclerView;

   private DateFilteredListBinding(final ConstraintLayout rootLayout, final AppCompatSpinner dateSpinner,
       final EmptyStateView emptyStateView, final RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.dateSpinner = dateSpinner;
      this.emptyStateView = emptyStateView;
      this.recyclerView = recyclerView;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   public static DateFilteredListBinding bind(final View view) {
      int id;
      // All three children are required. The first null lookup breaks to the throw with id still
      // set to that view's id, so a missing emptyStateView is reported even if recyclerView is
      // missing too.
      missingId: {
         id = R.id.dateSpinner;
         final AppCompatSpinner dateSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, id);
         if (dateSpinner == null) {
            break missingId;
         }

         id = R.id.emptyStateView;
         final EmptyStateView emptyStateView = (EmptyStateView) ViewBindings.findChildViewById(view, id);
         if (emptyStateView == null) {
            break missingId;
         }

         id = R.id.recyclerView;
         final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
         if (recyclerView == null) {
            break missingId;
         }

         // The root itself is cast, not looked up, so a root that is not a ConstraintLayout fails
         // with ClassCastException.
         return new DateFilteredListBinding((ConstraintLayout) view, dateSpinner, emptyStateView, recyclerView);
      }

      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
