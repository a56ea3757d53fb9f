/*
 * Holds the selected settings menu id, starting at the language entry, exposed read-only for the
 * fragment to observe.
 */
package app.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import kz.soldanor.trinity.R

class SettingsMenuViewModel : BaseViewModel() {

  private val menuIdState = MutableLiveData<Int>(R.id.setting_menu_language)

  val menuId: LiveData<Int> = menuIdState

  fun selectMenuItem(id: Int) {
    menuIdState.setValue(id)
  }
}
