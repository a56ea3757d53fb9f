/*
 * Gives callers typed public fields for the views of one acceptance product row, so they never
 * look children up by id themselves. The static bind method walks the row's children one id at a
 * time. It either builds the holder through the private constructor or throws, naming the first
 * required view it could not find. The inflate method creates the row layout, optionally attaches
 * it, and then passes it to bind, so both entry points end in the same checks. Every field is
 * final and set once in the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class AcceptanceProductItemBinding implements ViewBinding {

   /**
    * Returned by getRoot. bind casts the view it was given, so a root that is not a
    * ConstraintLayout fails there with ClassCastException.
    */
   private final ConstraintLayout rootLayout;

   public final TextView amountTextView;

   /**
    * May be null: bind stores whatever the lookup returns without a null check, so a layout
    * without this barrier still binds. Check before use.
    */
   public final Barrier barcodeBarrier;

   public final TextView barcodeTextView;

   public final TextView barcodeValueTextView;

   /**
    * May be null, because bind never checks this lookup.
    */
   public final Barrier buttonsBarrier;

   public final Group buttonsGroup;

   public final MaterialButton checkExciseButton;

   public final Barrier codeBarrier;

   public final TextView codeTextView;

   public final TextView codeValueTextView;

   public final TextView countTextView;

   public final TextView extraPriceTextView;

   public final TextView extraPriceValueTextView;

   /**
    * May be null, because bind accepts a missing divider. It is typed as a plain View, so no cast
    * is applied.
    */
   public final View firstDivider;

   public final ImageButton minusButton;

   public final TextView nameTextView;

   public final ImageButton plusButton;

   public final TextView purchasePriceTextView;

   public final TextView salePriceTextView;

   public final TextView salePriceValueTextView;

   /**
    * May be null, like firstDivider.
    */
   public final View secondDivider;

   /**
    * Arguments are positional and many share the TextView type. Swapping two in the call from bind
    * would compile yet wire the wrong views, so keep this parameter order in step with that call.
    */
   private AcceptanceProductItemBinding(final ConstraintLayout rootLayout, final TextView amountTextView,
       final Barrier barcodeBarrier, final TextView barcodeTextView, final TextView barcodeValueTextView,
       final Barrier buttonsBarrier, final Group buttonsGroup, final MaterialButton checkExciseButton,
       final Barrier codeBarrier, final TextView codeTextView, final TextView codeValueTextView,
       final TextView countTextView, final TextView extraPriceTextView, final TextView extraPriceValueTextView,
       final View firstDivider, final ImageButton minusButton, final TextView nameTextView,
       final ImageButton plusButton, final TextView purchasePriceTextView, final TextView salePriceTextView,
       final TextView salePriceValueTextView, final View secondDivider) {
      this.rootLayout = rootLayout;
      this.amountTextView = amountTextView;
      this.barcodeBarrier = barcodeBarrier;
      this.barcodeTextView = barcodeTextView;
      this.barcodeValueTextView = barcodeValueTextView;
      this.buttonsBarrier = buttonsBarrier;
      this.buttonsGroup = buttonsGroup;
      this.checkExciseButton = checkExciseButton;
      this.codeBarrier = codeBarrier;
      this.codeTextView = codeTextView;
      this.codeValueTextView = codeValueTextView;
      this.countTextView = countTextView;
      this.extraPriceTextView = extraPriceTextView;
      this.extraPriceValueTextView = extraPriceValueTextView;
      this.firstDivider = firstDivider;
      this.minusButton = minusButton;
      this.nameTextView = nameTextView;
      this.plusButton = plusButton;
      this.purchasePriceTextView = purchasePriceTextView;
      this.salePriceTextView = salePriceTextView;
      this.salePriceValueTextView = salePriceValueTextView;
      this.secondDivider = secondDivider;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   public static AcceptanceProductItemBinding bind(final View view) {
      int id;
      // The labeled block lets any failed required lookup break straight to the throw below, and
      // reaching the return means every required view was found. Lookups run in alphabetical id
      // order, and id always holds the id just tried, so the error reports the first missing view
      // in that order. For example, if nameTextView and plusButton are both absent, the break
      // happens at nameTextView, plusButton is never looked up, and only nameTextView is reported.
      missingId: {
         id = R.id.amountTextView;
         final TextView amountTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (amountTextView == null) {
            break missingId;
         }

         id = R.id.barcodeBarrier;
         final Barrier barcodeBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         id = R.id.barcodeTextView;
         final TextView barcodeTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (barcodeTextView == null) {
            break missingId;
         }

         id = R.id.barcodeValueTextView;
         final TextView barcodeValueTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (barcodeValueTextView == null) {
            break missingId;
         }

         id = R.id.buttonsBarrier;
         final Barrier buttonsBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         id = R.id.buttonsGroup;
         final Group buttonsGroup = (Group) ViewBindings.findChildViewById(view, id);
         if (buttonsGroup == null) {
            break missingId;
         }

         id = R.id.checkExciseButton;
         final MaterialButton checkExciseButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
         if (checkExciseButton == null) {
            break missingId;
         }

         // Unlike the other two barriers, codeBarrier is required, so its absence stops binding.
         id = R.id.codeBarrier;
         final Barrier codeBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         if (codeBarrier == null) {
            break missingId;
         }

         id = R.id.codeTextView;
         final TextView codeTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (codeTextView == null) {
            break missingId;
         }

         id = R.id.codeValueTextView;
         final TextView codeValueTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (codeValueTextView == null) {
            break missingId;
         }

         id = R.id.countTextView;
         final TextView countTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (countTextView == null) {
            break missingId;
         }

         id = R.id.extraPriceTextView;
         final TextView extraPriceTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (extraPriceTextView == null) {
            break missingId;
         }

         id = R.id.extraPriceValueTextView;
         final TextView extraPriceValueTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (extraPriceValueTextView == null) {
            break missingId;
         }

         id = R.id.firstDivider;
         final View firstDivider = ViewBindings.findChildViewById(view, id);
         id = R.id.minusButton;
         final ImageButton minusButton = (ImageButton) ViewBindings.findChildViewById(view, id);
         if (minusButton == null) {
            break missingId;
         }

         id = R.id.nameTextView;
         final TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (nameTextView == null) {
            break missingId;
         }

         id = R.id.plusButton;
         final ImageButton plusButton = (ImageButton) ViewBindings.findChildViewById(view, id);
         if (plusButton == null) {
            break missingId;
         }

         id = R.id.purchasePriceTextView;
         final TextView purchasePriceTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (purchasePriceTextView == null) {
            break missingId;
         }

         id = R.id.salePriceTextView;
         final TextView salePriceTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (salePriceTextView == null) {
            break missingId;
         }

         id = R.id.salePriceValueTextView;
         final TextView salePriceValueTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (salePriceValueTextView == null) {
            break missingId;
         }

         id = R.id.secondDivider;
         final View secondDivider = ViewBindings.findChildViewById(view, id);
         // The root is cast rather than looked up, because findChildViewById searches the children
         // of the given view and does not return the view itself.
         return new AcceptanceProductItemBinding((ConstraintLayout) view, amountTextView, barcodeBarrier,
             barcodeTextView, barcodeValueTextView, buttonsBarrier, buttonsGroup, checkExciseButton, codeBarrier,
             codeTextView, codeValueTextView, countTextView, extraPriceTextView, extraPriceValueTextView,
             firstDivider, minusButton, nameTextView, plusButton, purchasePriceTextView, salePriceTextView,
             salePriceValueTextView, secondDivider);
      }

      // Turns the numeric id into its resource name, of the form package:id/entry, so the message
      // names the missing view, for example ending in id/nameTextView.
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static AcceptanceProductItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
       boolean attachToParent) {
      // Inflating with attachToParent false returns the row's own root rather than the parent,
      // which is what bind needs. A non-null parent still supplies layout parameters for that
      // root.
      final View root = inflater.inflate(R.layout.item_acceptance_product, parent, false);
      if (attachToParent) {
         // Attaching by hand keeps the returned root unchanged. parent must be non-null when
         // attachToParent is true, or this call throws NullPointerException.
         parent.addView(root);
      }

      // A freshly inflated row still goes through bind, so a layout that loses a required id fails
      // here, at inflation time.
      return bind(root);
   }
}
