/*
 * Shows the settings navigation menu and keeps its checked entry tied to SettingsMenuViewModel. A
 * tap stores the item id in the view model, whose LiveData then marks that entry checked. The id
 * is also forwarded to the current screen inside navSettings when that screen is a
 * GeneralSettingFragment.
 */
package app.settings.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import app.util.viewBinding
import com.google.android.material.navigation.NavigationView
import kz.soldanor.trinity.R
import app.ui.binding2.NavDrawerBinding
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsMenuFragment : BaseFragment(R.layout.fragment_settings),
  NavigationView.OnNavigationItemSelectedListener {
  private val menuViewModel: SettingsMenuViewModel by viewModel()
  private val settingsHost by lazy { activity as? DebtNavigator }
  private val binding: NavDrawerBinding by viewBinding(NavDrawerBinding::bind)
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    val binding = this.binding
    super.onViewCreated(view, savedInstanceState)
    settingsHost?.showError(getString(R.string.menu_settings))
    // A null tint list leaves menu icons in their own colors instead of the NavigationView tint.
    binding.navMenu?.itemIconTintList = null
    binding.navMenu?.setNavigationItemSelectedListener(this)
    // Keep the checked menu entry in sync with the selected id.
    menuViewModel.menuId.observe(viewLifecycleOwner) { it: Int? ->
      if (it != null) {
        val item = binding.navMenu?.menu?.findItem(it)
        item?.isChecked = true
      }
    }
  }

  override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
    menuViewModel.selectMenuItem(menuItem.itemId)
    (findChildFragment() as? GeneralSettingFragment)?.updateSelectedIndex(menuItem.itemId)
    // Returning true lets the view display the item as selected.
    return true
  }

  private fun findChildFragment(): Fragment? {
    val fragment: Fragment? = binding.navSettings.getFragment<Fragment>()
    // Null when navSettings holds no fragment or that fragment has no primary navigation fragment,
    // in which case the forwarding call is skipped.
    return fragment?.childFragmentManager?.primaryNavigationFragment
  }
}
