/*
 * Binds the views of an item layout for a movement record under a ConstraintLayout root: label and
 * value text pairs for number, dates, responsible, source and target warehouse and target outlet,
 * a header view, a logo text, a Space and layout helpers. Unlike the other bindings here, it can
 * also create its own view tree. inflate loads R.layout.item_movement and passes the result to
 * bind, which resolves the twenty children by ID and throws on the first one that is missing. The
 * resulting instance only holds references; the caller fills in the text views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import kz.soldanor.trinity.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All twenty child fields are public, final and non-null once an instance exists; the root stays
 * private behind getRoot.
 */
public final class ItemMovementBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Apart from logoTextView, the TextViews come in label and value pairs. Every field name
     * matches its ID name except spaceView, which is bound from R.id.space.
     */
    public final TextView dateCreateLabelTextView;

    public final TextView dateCreateTextView;

    public final TextView dateLabelTextView;

    public final TextView dateTextView;

    public final Guideline endGuideline;

    /**
     * headerBarrier, startGuideline and endGuideline are ConstraintLayout helpers, and spaceView
     * is an empty Space.
     */
    public final Barrier headerBarrier;

    public final View headerView;

    public final TextView logoTextView;

    public final TextView numberLabelTextView;

    public final TextView numberTextView;

    public final TextView outletToLabelTextView;

    public final TextView outletToTextView;

    public final TextView responsibleLabelTextView;

    public final TextView responsibleTextView;

    public final Space spaceView;

    public final Guideline startGuideline;

    public final TextView warehouseFromLabelTextView;

    public final TextView warehouseFromTextView;

    public final TextView warehouseToLabelTextView;

    public final TextView warehouseToTextView;

    private ItemMovementBinding(ConstraintLayout rootView, TextView dateCreateLabelTextView,
            TextView dateCreateTextView, TextView dateLabelTextView, TextView dateTextView,
            Guideline endGuideline, Barrier headerBarrier, View headerView, TextView logoTextView,
            TextView numberLabelTextView, TextView numberTextView, TextView outletToLabelTextView,
            TextView outletToTextView, TextView responsibleLabelTextView,
            TextView responsibleTextView, Space spaceView, Guideline startGuideline,
            TextView warehouseFromLabelTextView, TextView warehouseFromTextView,
            TextView warehouseToLabelTextView, TextView warehouseToTextView) {
        this.rootView = rootView;
        this.dateCreateLabelTextView = dateCreateLabelTextView;
        this.dateCreateTextView = dateCreateTextView;
        this.dateLabelTextView = dateLabelTextView;
        this.dateTextView = dateTextView;
        this.endGuideline = endGuideline;
        this.headerBarrier = headerBarrier;
        this.headerView = headerView;
        this.logoTextView = logoTextView;
        this.numberLabelTextView = numberLabelTextView;
        this.numberTextView = numberTextView;
        this.outletToLabelTextView = outletToLabelTextView;
        this.outletToTextView = outletToTextView;
        this.responsibleLabelTextView = responsibleLabelTextView;
        this.responsibleTextView = responsibleTextView;
        this.spaceView = spaceView;
        this.startGuideline = startGuideline;
        this.warehouseFromLabelTextView = warehouseFromLabelTextView;
        this.warehouseFromTextView = warehouseFromTextView;
        this.warehouseToLabelTextView = warehouseToLabelTextView;
        this.warehouseToTextView = warehouseToTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes parent to the inflater but always with attachToRoot set to false, so the parent can
     * supply layout params without the view being added yet. When attachToParent is true, the view
     * is added afterwards with addView. For example, inflate(inflater, parent, false) returns a
     * binding whose root has layout params derived from parent but no parent of its own.
     */
    public static ItemMovementBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated view itself rather than the
        // parent, and that view is what bind must cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_movement, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here,
            // before bind runs.
            parent.addView(root);
        }
        // bind runs after any attachment, so if a child is missing, the exception is thrown while
        // the view is already inside parent.
        return bind(root);
    }

    /**
     * Looks up the twenty child IDs in the order written, and the first null result breaks out of
     * the labeled block with id still set to that ID. For example, if R.id.headerView is absent,
     * the six lookups before it succeed, the seventh returns null, and the message names
     * headerView's resource; logoTextView and later views are never searched.
     */
    public static ItemMovementBinding bind(View rootView) {
        // Declared before the block so its last value can still be read after a break.
        int id;
        missingId: {
          id = R.id.dateCreateLabelTextView;
          TextView dateCreateLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (dateCreateLabelTextView == null) {
            break missingId;
          }

          id = R.id.dateCreateTextView;
          TextView dateCreateTextView = ViewBindings.findChildViewById(rootView, id);
          if (dateCreateTextView == null) {
            break missingId;
          }

          id = R.id.dateLabelTextView;
          TextView dateLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (dateLabelTextView == null) {
            break missingId;
          }

          id = R.id.dateTextView;
          TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
          if (dateTextView == null) {
            break missingId;
          }

          id = R.id.endGuideline;
          Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
          if (endGuideline == null) {
            break missingId;
          }

          id = R.id.headerBarrier;
          Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
          if (headerBarrier == null) {
            break missingId;
          }

          id = R.id.headerView;
          View headerView = ViewBindings.findChildViewById(rootView, id);
          if (headerView == null) {
            break missingId;
          }

          id = R.id.logoTextView;
          TextView logoTextView = ViewBindings.findChildViewById(rootView, id);
          if (logoTextView == null) {
            break missingId;
          }

          id = R.id.numberLabelTextView;
          TextView numberLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (numberLabelTextView == null) {
            break missingId;
          }

          id = R.id.numberTextView;
          TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
          if (numberTextView == null) {
            break missingId;
          }

          id = R.id.outletToLabelTextView;
          TextView outletToLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (outletToLabelTextView == null) {
            break missingId;
          }

          id = R.id.outletToTextView;
          TextView outletToTextView = ViewBindings.findChildViewById(rootView, id);
          if (outletToTextView == null) {
            break missingId;
          }

          id = R.id.responsibleLabelTextView;
          TextView responsibleLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (responsibleLabelTextView == null) {
            break missingId;
          }

          id = R.id.responsibleTextView;
          TextView responsibleTextView = ViewBindings.findChildViewById(rootView, id);
          if (responsibleTextView == null) {
            break missingId;
          }

          // The Space is required like any other child, so a layout without R.id.space fails to
          // bind.
          id = R.id.space;
          Space spaceView = ViewBindings.findChildViewById(rootView, id);
          if (spaceView == null) {
            break missingId;
          }

          id = R.id.startGuideline;
          Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
          if (startGuideline == null) {
            break missingId;
          }

          id = R.id.warehouseFromLabelTextView;
          TextView warehouseFromLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (warehouseFromLabelTextView == null) {
            break missingId;
          }

          id = R.id.warehouseFromTextView;
          TextView warehouseFromTextView = ViewBindings.findChildViewById(rootView, id);
          if (warehouseFromTextView == null) {
            break missingId;
          }

          id = R.id.warehouseToLabelTextView;
          TextView warehouseToLabelTextView = ViewBindings.findChildViewById(rootView, id);
          if (warehouseToLabelTextView == null) {
            break missingId;
          }

          id = R.id.warehouseToTextView;
          TextView warehouseToTextView = ViewBindings.findChildViewById(rootView, id);
          if (warehouseToTextView == null) {
            break missingId;
          }

          // Casts the root to ConstraintLayout; a root of any other type fails with
          // ClassCastException.
          return new ItemMovementBinding((ConstraintLayout) rootView, dateCreateLabelTextView,
              dateCreateTextView, dateLabelTextView, dateTextView, endGuideline, headerBarrier,
              headerView, logoTextView, numberLabelTextView, numberTextView, outletToLabelTextView,
              outletToTextView, responsibleLabelTextView, responsibleTextView, spaceView,
              startGuideline, warehouseFromLabelTextView, warehouseFromTextView,
              warehouseToLabelTextView, warehouseToTextView);
        }
        // Resolves the numeric ID to its resource name for the message. Only the first missing
        // view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
