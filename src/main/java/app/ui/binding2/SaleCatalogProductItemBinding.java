/*
 * Holds typed references to the views of one catalog product row: texts for name, code, barcode,
 * price, amount and count, plus and minus controls, a divider, barriers and guidelines. bind
 * checks the required children in alphabetical id order and throws, naming the first absent one.
 * The divider, the guidelines and every barrier except barcodeBarrier are stored as found,
 * possibly null. inflate builds the row from its layout and routes it through bind, so both entry
 * points enforce the same rule.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.soldanor.trinity.R;

public final class SaleCatalogProductItemBinding implements ViewBinding {

   private final ConstraintLayout rootLayout;

   /**
    * May be null: bind does not check this lookup.
    */
   public final Barrier amountBarrier;

   public final TextView amountTextView;

   public final Barrier barcodeBarrier;

   public final TextView barcodeTextView;

   public final TextView barcodeValueTextView;

   /**
    * buttonBarrier and buttonsBarrier are two distinct ids. Both are optional and may be null.
    */
   public final Barrier buttonBarrier;

   public final Barrier buttonsBarrier;

   public final TextView codeTextView;

   public final TextView codeValueTextView;

   public final TextView countTextView;

   /**
    * May be null. It is typed as a plain View, so no cast is applied.
    */
   public final View divider;

   /**
    * May be null: bind stores both guidelines without a check.
    */
   public final Guideline endGuideline;

   /**
    * Typed as View, not ImageButton, so the layout may use any view class for this control, and
    * the same holds for plusButton. Both are required.
    */
   public final View minusButton;

   public final TextView nameTextView;

   public final View plusButton;

   public final TextView priceTextView;

   public final Guideline startGuideline;

   /**
    * Parameters are positional and many share the Barrier or TextView type, so the argument order
    * in bind must match this list exactly. A swap of buttonBarrier and buttonsBarrier would
    * compile unnoticed.
    */
   private SaleCatalogProductItemBinding(final ConstraintLayout rootLayout, final Barrier amountBarrier,
       final TextView amountTextView, final Barrier barcodeBarrier, final TextView barcodeTextView,
       final TextView barcodeValueTextView, final Barrier buttonBarrier, final Barrier buttonsBarrier,
       final TextView codeTextView, final TextView codeValueTextView, final TextView countTextView,
       final View divider, final Guideline endGuideline, final View minusButton, final TextView nameTextView,
       final View plusButton, final TextView priceTextView, final Guideline startGuideline) {
      this.rootLayout = rootLayout;
      this.amountBarrier = amountBarrier;
      this.amountTextView = amountTextView;
      this.barcodeBarrier = barcodeBarrier;
      this.barcodeTextView = barcodeTextView;
      this.barcodeValueTextView = barcodeValueTextView;
      this.buttonBarrier = buttonBarrier;
      this.buttonsBarrier = buttonsBarrier;
      this.codeTextView = codeTextView;
      this.codeValueTextView = codeValueTextView;
      this.countTextView = countTextView;
      this.divider = divider;
      this.endGuideline = endGuideline;
      this.minusButton = minusButton;
      this.nameTextView = nameTextView;
      this.plusButton = plusButton;
      this.priceTextView = priceTextView;
      this.startGuideline = startGuideline;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   public static SaleCatalogProductItemBinding bind(final View view) {
      int id;
      missingId: {
         id = R.id.amountBarrier;
         final Barrier amountBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         id = R.id.amountTextView;
         final TextView amountTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (amountTextView == null) {
            break missingId;
         }

         // Here barcodeBarrier is required, so a missing one stops binding with its name in the
         // error.
         id = R.id.barcodeBarrier;
         final Barrier barcodeBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         if (barcodeBarrier == null) {
            break missingId;
         }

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

         // Two optional barriers in a row. Neither lookup breaks, and id simply moves on to
         // codeTextView.
         id = R.id.buttonBarrier;
         final Barrier buttonBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
         id = R.id.buttonsBarrier;
         final Barrier buttonsBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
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

         id = R.id.divider;
         final View divider = ViewBindings.findChildViewById(view, id);
         id = R.id.endGuideline;
         final Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
         id = R.id.minusButton;
         // No cast: findChildViewById already returns a View, so only the null check applies.
         final View minusButton = ViewBindings.findChildViewById(view, id);
         if (minusButton == null) {
            break missingId;
         }

         id = R.id.nameTextView;
         final TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (nameTextView == null) {
            break missingId;
         }

         id = R.id.plusButton;
         final View plusButton = ViewBindings.findChildViewById(view, id);
         if (plusButton == null) {
            break missingId;
         }

         id = R.id.priceTextView;
         final TextView priceTextView = (TextView) ViewBindings.findChildViewById(view, id);
         if (priceTextView == null) {
            break missingId;
         }

         id = R.id.startGuideline;
         final Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
         // The row root is the given view cast to ConstraintLayout. At this point the eleven
         // required children are all non-null.
         return new SaleCatalogProductItemBinding((ConstraintLayout) view, amountBarrier, amountTextView,
             barcodeBarrier, barcodeTextView, barcodeValueTextView, buttonBarrier, buttonsBarrier, codeTextView,
             codeValueTextView, countTextView, divider, endGuideline, minusButton, nameTextView, plusButton,
             priceTextView, startGuideline);
      }

      // Reached only by a break. For example, if priceTextView alone is missing, id is
      // R.id.priceTextView and the message ends with its resource name.
      final String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static SaleCatalogProductItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
       boolean attachToParent) {
      // Inflating unattached returns the row's own root, which bind then casts. A non-null parent
      // only supplies layout parameters.
      final View root = inflater.inflate(R.layout.item_sale_catalog_product, parent, false);
      if (attachToParent) {
         // Attached by hand after inflating. A null parent with attachToParent true throws
         // NullPointerException here.
         parent.addView(root);
      }

      return bind(root);
   }
}
