/*
 * Binds a list item layout with three text views. It can inflate the layout on request, and it
 * fails with a NullPointerException that names the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

public final class PostingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final TextView totalTextView;

  private PostingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView numberTextView, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.numberTextView = numberTextView;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand. Inflating with true would
    // return parent instead of the item, and bind needs the item's LinearLayout as its root.
    // parent still supplies layout parameters for the inflated view.
    View root = inflater.inflate(R.layout.item_posting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding's root is the inflated item whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static PostingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all three views were found, so a
      // missing view is reported before a wrong root type.
      return new PostingItemBinding((LinearLayout) rootView, dateTextView, numberTextView,
          totalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
