/*
 * Gives typed access to a toggle switch and a text view that are inflated straight into a
 * caller-supplied parent. inflate attaches the layout and then binds against that parent, which
 * becomes the binding root. bind throws an exception naming the first of the two ids it cannot
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kz.soldanor.trinity.R;

public final class SwitchButtonBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root may be whatever parent inflate received, so no layout
   * type is cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView text;

  private SwitchButtonBinding(@NonNull View rootView, @NonNull SwitchMaterial toggle,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is required, because the layout is attached to it and the parent then becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.view_switch_button, parent);
    // Binds against the parent, so lookups scan all of its children. If the parent already held a
    // view with id s_switch or tv_text, an earlier child may be the one bound.
    return bind(parent);
  }

  @NonNull
  public static SwitchButtonBinding bind(@NonNull View rootView) {
    // Each required lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.s_switch;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new SwitchButtonBinding(rootView, toggle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
