/*
 * Binds the R.layout.activity_login layout, whose root is a DrawerLayout holding a fragment
 * container, a debug drawer view and a navigation view. inflate creates the layout and passes it
 * to bind. bind finds three children by ID, failing with a NullPointerException on the first
 * missing one, and takes the drawer field from the root itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;

import kz.soldanor.trinity.R;
import kz.soldanor.trinity.common.ui.DebugDrawerView;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final DebugDrawerView debugDrawerView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  private LoginBinding(@NonNull DrawerLayout rootView, @NonNull FragmentContainerView content,
      @NonNull DebugDrawerView debugDrawerView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.content = content;
    this.debugDrawerView = debugDrawerView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attaching, so the caller must attach the returned root itself.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout parameters, and attaching happens below, so the view handed
    // to bind is the inflated root. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FragmentContainerView content = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.debugDrawerView;
      DebugDrawerView debugDrawerView = (DebugDrawerView) ViewBindings.findChildViewById(rootView, id);
      if (debugDrawerView == null) {
        break missingId;
      }

      // The drawer is the root view itself rather than a child, so it needs no lookup and cannot
      // cause the break. The cast throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout2 = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // rootView and drawerLayout end up referring to the same object.
      return new LoginBinding((DrawerLayout) rootView, content, debugDrawerView, drawerLayout2,
          navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
