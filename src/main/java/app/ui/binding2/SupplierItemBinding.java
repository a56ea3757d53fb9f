/*
 * Binds a LinearLayout-rooted list item that shows two text views, and can also inflate that item
 * layout itself. inflate creates the view, optionally attaches it, then hands it to bind. bind
 * resolves both text views and throws if either is not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.soldanor.trinity.R;

// ========================================
// SupplierItemBinding
// ========================================
public final class SupplierItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView binIinText;

  @NonNull
  public final TextView nameText;

  private SupplierItemBinding(@NonNull LinearLayout rootView, @NonNull TextView binIinText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.binIinText = binIinText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplierItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the TextView suffix of their ids, so binIinText comes from binIinTextView
      // and nameText from nameTextView; search by the id names when editing the layout.
      id = R.id.binIinTextView;
      TextView binIinText = ViewBindings.findChildViewById(rootView, id);
      if (binIinText == null) {
        break missingId;
      }
      id = R.id.nameTextView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      return new SupplierItemBinding((LinearLayout) rootView, binIinText, nameText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

    @NonNull
    public static SupplierItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the call returns the item root itself rather than
        // the parent. The view is then added by hand when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_supllier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
