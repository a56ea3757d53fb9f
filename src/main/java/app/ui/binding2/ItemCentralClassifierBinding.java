/*
 * Binds item_central_classifier, an expandable row. It holds a title, product and child counts
 * with their labels, expand and more buttons, a divider, a nested RecyclerView, two barriers and
 * two guidelines. inflate creates the tree under parent, and bind resolves thirteen children in a
 * fixed order, returning a binding only when all of them are present. This class only locates the
 * nested list; it sets nothing on it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

public final class ItemCentralClassifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier childCountBarrier;

  @NonNull
  public final MaterialTextView childCountLabelTextView;

  @NonNull
  public final TextView childCountTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageButton expandImageButton;

  @NonNull
  public final ImageButton moreImageButton;

  @NonNull
  public final MaterialTextView productCountLabelTextView;

  @NonNull
  public final TextView productCountTextView;

  /**
   * The list inside each row; the binding only finds it, so whoever uses the binding must attach
   * its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Many adjacent parameters share a type (Barriers, ImageButtons, TextViews), so bind must pass
   * arguments in exactly this order, since a swap would still compile.
   */
  private ItemCentralClassifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Barrier childCountBarrier,
      @NonNull MaterialTextView childCountLabelTextView, @NonNull TextView childCountTextView,
      @NonNull View dividerView, @NonNull Guideline endGuideline,
      @NonNull ImageButton expandImageButton, @NonNull ImageButton moreImageButton,
      @NonNull MaterialTextView productCountLabelTextView,
      @NonNull TextView productCountTextView, @NonNull RecyclerView recyclerView,
      @NonNull Guideline startGuideline, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.childCountBarrier = childCountBarrier;
    this.childCountLabelTextView = childCountLabelTextView;
    this.childCountTextView = childCountTextView;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.expandImageButton = expandImageButton;
    this.moreImageButton = moreImageButton;
    this.productCountLabelTextView = productCountLabelTextView;
    this.productCountTextView = productCountTextView;
    this.recyclerView = recyclerView;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCentralClassifierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching while parent still supplies layout params; the view is
    // added below only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_central_classifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCentralClassifierBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID.
    int id;
    // Lookups run in alphabetical order of id name, and only the first failure is reported. For
    // example, if both childCountTextView and recyclerView are missing, the exception names
    // childCountTextView alone.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.childCountBarrier;
      Barrier childCountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (childCountBarrier == null) {
        break missingId;
      }

      id = R.id.childCountLabelTextView;
      MaterialTextView childCountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (childCountLabelTextView == null) {
        break missingId;
      }

      id = R.id.childCountTextView;
      TextView childCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (childCountTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.expandImageButton;
      ImageButton expandImageButton = ViewBindings.findChildViewById(rootView, id);
      if (expandImageButton == null) {
        break missingId;
      }

      id = R.id.moreImageButton;
      ImageButton moreImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moreImageButton == null) {
        break missingId;
      }

      id = R.id.productCountLabelTextView;
      MaterialTextView productCountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (productCountLabelTextView == null) {
        break missingId;
      }

      id = R.id.productCountTextView;
      TextView productCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (productCountTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires a ConstraintLayout
      // root.
      return new ItemCentralClassifierBinding((ConstraintLayout) rootView, bottomBarrier,
          childCountBarrier, childCountLabelTextView, childCountTextView, dividerView, endGuideline,
          expandImageButton, moreImageButton, productCountLabelTextView, productCountTextView,
          recyclerView, startGuideline, titleTextView);
    }
    // id still holds the lookup that failed, and getResourceName expands it to the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
