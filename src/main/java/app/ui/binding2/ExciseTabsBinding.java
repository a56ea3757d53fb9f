/*
 * Binds an already inflated LinearLayout holding a TabLayout and a ViewPager2. It looks up both by
 * ID and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kz.soldanor.trinity.R;

public final class ExciseTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout exciseTabLayout;

  @NonNull
  public final ViewPager2 exciseViewPager;

  private ExciseTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout exciseTabLayout,
      @NonNull ViewPager2 exciseViewPager) {
    this.rootView = rootView;
    this.exciseTabLayout = exciseTabLayout;
    this.exciseViewPager = exciseViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExciseTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exciseTabLayout;
      TabLayout exciseTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (exciseTabLayout == null) {
        break missingId;
      }

      // The pager's ID is excise_view_pager, which differs from the field name. This line must
      // match the ID used in the layout, not the field.
      id = R.id.excise_view_pager;
      ViewPager2 exciseViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (exciseViewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is not a LinearLayout.
      return new ExciseTabsBinding((LinearLayout) rootView, exciseTabLayout, exciseViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
