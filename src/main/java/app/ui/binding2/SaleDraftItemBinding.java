/*
 * Caches references to the seven child views of the item_sale_draft layout: three text views, an
 * arrow image, a footer view and start and end guidelines. bind treats every view as required,
 * guidelines included, so each field is non-null once an instance exists. inflate builds the tree,
 * optionally attaches it to the parent, and passes the root to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class SaleDraftItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrowImageView;

  public final TextView dateTextView;

  /**
   * Required here, so a layout without this guideline fails in bind.
   */
  public final Guideline endGuideline;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  public final View footerView;

  public final TextView saleTypeTextView;

  public final Guideline startGuideline;

  public final TextView totalSumTextView;

  /**
   * Unannotated, but bind passes only views it has already found.
   */
  private SaleDraftItemBinding(ConstraintLayout rootView, ImageView arrowImageView,
      TextView dateTextView, Guideline endGuideline, View footerView, TextView saleTypeTextView,
      Guideline startGuideline, TextView totalSumTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.dateTextView = dateTextView;
    this.endGuideline = endGuideline;
    this.footerView = footerView;
    this.saleTypeTextView = saleTypeTextView;
    this.startGuideline = startGuideline;
    this.totalSumTextView = totalSumTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this row's root rather than the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_sale_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleDraftItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it names the missing view, for example
    // R.id.footerView if only the footer is absent.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The guidelines are checked like the other views, so both must exist.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.footerView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.saleTypeTextView;
      TextView saleTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (saleTypeTextView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.totalSumTextView;
      TextView totalSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalSumTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // all seven views were found.
      return new SaleDraftItemBinding((ConstraintLayout) rootView, arrowImageView, dateTextView,
          endGuideline, footerView, saleTypeTextView, startGuideline, totalSumTextView);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
