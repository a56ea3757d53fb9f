/*
 * Binds the item_central_classifier_child layout, a ConstraintLayout row with a title, an item
 * count with its label, a more button, a divider and two guidelines. inflate creates the tree and
 * bind resolves all seven child views by id. bind returns a binding only when each view is found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import kz.soldanor.trinity.R;

public final class CentralClassifierChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialTextView itemCountLabelTextView;

  @NonNull
  public final MaterialTextView itemCountTextView;

  @NonNull
  public final ImageButton moreImageButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Several parameters share a type (two Guidelines, three MaterialTextViews), so a swapped
   * argument in bind would compile but wire the wrong view.
   */
  private CentralClassifierChildBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull Guideline endGuideline, @NonNull MaterialTextView itemCountLabelTextView,
      @NonNull MaterialTextView itemCountTextView, @NonNull ImageButton moreImageButton,
      @NonNull Guideline startGuideline, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.endGuideline = endGuideline;
    this.itemCountLabelTextView = itemCountLabelTextView;
    this.itemCountTextView = itemCountTextView;
    this.moreImageButton = moreImageButton;
    this.startGuideline = startGuideline;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CentralClassifierChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching while parent still supplies layout params; addView below
    // attaches only if asked.
    View root = inflater.inflate(R.layout.item_central_classifier_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentralClassifierChildBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs: each failed lookup breaks out with id still set
    // to the view it sought, and the rest are skipped. For example, if itemCountTextView is
    // missing, no lookups from moreImageButton onward are made, and the message names
    // itemCountTextView.
    missingId: {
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

      id = R.id.itemCountLabelTextView;
      MaterialTextView itemCountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountLabelTextView == null) {
        break missingId;
      }

      id = R.id.itemCountTextView;
      MaterialTextView itemCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTextView == null) {
        break missingId;
      }

      id = R.id.moreImageButton;
      ImageButton moreImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moreImageButton == null) {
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

      // The cast means the layout root must be a ConstraintLayout.
      return new CentralClassifierChildBinding((ConstraintLayout) rootView, dividerView,
          endGuideline, itemCountLabelTextView, itemCountTextView, moreImageButton, startGuideline,
          titleTextView);
    }
    // Reached only through a break, so id is exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
