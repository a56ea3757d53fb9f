/*
 * Binds item_return_supplier, a ConstraintLayout row with a name, a number and its value, a date
 * and time, a total, a Group and two guidelines. inflate creates the tree, and bind resolves eight
 * children by id. bind returns a binding only when all eight exist; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

public final class ItemReturnSupplierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field shows or hides those members together.
   */
  @NonNull
  public final Group acceptanceGroup;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final MaterialTextView numberValueTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView totalTextView;

  /**
   * Parameters follow the field order, and several are plain TextViews, so bind's argument order
   * must match exactly for each view to land in the right field.
   */
  private ItemReturnSupplierBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group acceptanceGroup, @NonNull TextView dateTimeTextView,
      @NonNull Guideline endGuideline, @NonNull TextView nameTextView,
      @NonNull TextView numberTextView, @NonNull MaterialTextView numberValueTextView,
      @NonNull Guideline startGuideline, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.acceptanceGroup = acceptanceGroup;
    this.dateTimeTextView = dateTimeTextView;
    this.endGuideline = endGuideline;
    this.nameTextView = nameTextView;
    this.numberTextView = numberTextView;
    this.numberValueTextView = numberValueTextView;
    this.startGuideline = startGuideline;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching while parent still supplies layout params; addView below
    // attaches only on request.
    View root = inflater.inflate(R.layout.item_return_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnSupplierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the block with id naming the absent view. For
    // example, a layout without numberValueTextView stops at the sixth lookup: startGuideline and
    // totalTextView are never looked up, and the message names numberValueTextView.
    missingId: {
      id = R.id.acceptanceGroup;
      Group acceptanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceGroup == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.numberValueTextView;
      MaterialTextView numberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberValueTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemReturnSupplierBinding((ConstraintLayout) rootView, acceptanceGroup,
          dateTimeTextView, endGuideline, nameTextView, numberTextView, numberValueTextView,
          startGuideline, totalTextView);
    }
    // Reached only by a break, so the name reported is that of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
