package app.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.f0_2
import app.base.BaseViewModel
import kz.soldanor.trinity.R

class SettingsMenuViewModel : BaseViewModel() {

  /**
   * Starts on the language entry, so an entry is checked before any tap.
   */
  private val menuIdState = f0_2<Int>(R.id.setting_menu_language)

  val menuId: LiveData<Int> = menuIdState

  fun selectMenuItem(id: Int) {
    menuIdState.p(id)
  }
}
