/*
 * Holds typed references to a fragment container and a navigation view inside a ConstraintLayout
 * root. bind requires the container under R.id.nav_settings and throws with its name if it is
 * absent, while the view under R.id.nv_menu may be missing, which leaves navMenu null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import kz.soldanor.trinity.R;

public final class NavDrawerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView navSettings;

  /**
   * Filled from the id nv_menu and can be null, so callers must check it before use.
   */
  public final NavigationView navMenu;

  private NavDrawerBinding(ConstraintLayout rootView, FragmentContainerView navSettings,
      NavigationView navMenu) {
    this.rootView = rootView;
    this.navSettings = navSettings;
    this.navMenu = navMenu;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavDrawerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.nav_settings;
      FragmentContainerView navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      // Optional view; may be null.
      NavigationView navMenu = ViewBindings.findChildViewById(rootView, R.id.nv_menu);

      // The cast runs after the one required check, so a root of another type fails with
      // ClassCastException.
      return new NavDrawerBinding((ConstraintLayout) rootView, navSettings, navMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
