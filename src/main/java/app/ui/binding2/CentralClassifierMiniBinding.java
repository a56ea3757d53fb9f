/*
 * Binds a list row whose root holds a divider and a name text. inflate builds the row from its
 * layout and hands it to bind. bind looks up both children by id, in that order, and either wraps
 * them with the root or throws, naming the first id that was absent. Every field is set once in
 * the private constructor, so a binding never changes which views it points at.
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

/**
 * Binding for R.layout.item_central_classifier_mini. Its root is a LinearLayout, not a
 * ConstraintLayout, so getRoot() returns that type.
 */
public final class CentralClassifierMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTextView;

  private CentralClassifierMiniBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws NullPointerException in addView.
   */
  @NonNull
  public static CentralClassifierMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the row's own root, while parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_central_classifier_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentralClassifierMiniBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. So when divider is missing, the message names divider
    // even if nameTextView is also absent.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a LinearLayout.
      return new CentralClassifierMiniBinding((LinearLayout) rootView, divider, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
