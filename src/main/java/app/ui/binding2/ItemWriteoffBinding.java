/*
 * Binds one list row rooted in a LinearLayout with date, number and total text views. It is the
 * only binding shown that can inflate its own layout. inflate creates the row, attaches it if
 * asked, and passes it to bind.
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

public final class ItemWriteoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView numberValueTextView;

  @NonNull
  public final TextView totalTextView;

  private ItemWriteoffBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull TextView numberValueTextView, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.numberValueTextView = numberValueTextView;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This method always inflates with attachToParent false, so inflate returns the row root instead
   * of parent, while parent still supplies the layout parameters. When attachToParent is true, the
   * row is then added by hand. In both cases the binding wraps the row.
   */
  @NonNull
  public static ItemWriteoffBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_writeoff, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a row that lacks a required view is already inside parent
      // when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all three IDs.
   */
  @NonNull
  public static ItemWriteoffBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID.
    int id;
    // id follows each lookup in turn, so a row missing both numberValueTextView and totalTextView
    // reports numberValueTextView.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.numberValueTextView;
      TextView numberValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberValueTextView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after the three lookups succeed.
      return new ItemWriteoffBinding((LinearLayout) rootView, dateTextView, numberValueTextView,
          totalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
