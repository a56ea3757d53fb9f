/*
 * Shows a dialog with a close button and an excise information image chosen by the current app
 * language; the companion show method creates it and attaches it to a fragment manager, tagged
 * with the class's full name.
 */
package app.excise

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.util.setOnClick
import app.util.viewBinding
import kz.soldanor.trinity.R
import org.koin.ext.getFullName
import app.ui.binding2.InfoToolbarBinding

/**
 * A dialog to display the excise information
 */
class ExciseInformationDialog : BaseDialogFragment(R.layout.dialog_excise_information) {

	private val binding by viewBinding(InfoToolbarBinding::bind)


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.closeButton.setOnClick { dismiss() }

		// Only Kazakh has its own image; every other language falls back to the default drawable.
		val infoImageRes = when (LocaleManager.currentLanguage) {
			AppLanguage.KAZAKH -> R.drawable.excise_information_kk
			else -> R.drawable.excise_information
		}

		binding.infoImageView.setImageResource(infoImageRes)
	}

	companion object {

		fun show(fragmentManager: FragmentManager) {
			ExciseInformationDialog().show(fragmentManager, ExciseInformationDialog::class.getFullName())
		}

	}

}
