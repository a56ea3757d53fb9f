/*
 * Shows a dialog with one radio button per AppLanguage and passes the user's pick to
 * LanguageChoiceViewModel. Checking a button calls selectLanguage, and the positive button calls
 * confirm. The dialog then handles the view model's event by either dismissing itself or
 * restarting the app through AppRestarter.
 */
package app.language2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.util.AppRestarter
import app.util.onClick
import app.util.viewBinding
import kz.soldanor.trinity.R
import app.ui.binding2.LanguagesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

class LanguageChoiceDialog : BaseDialogFragment(R.layout.dialog_language_choice) {

    private val binding: LanguagesBinding by viewBinding(LanguagesBinding::bind)

    private val viewModel: LanguageChoiceViewModel by viewModel()
    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The class's full name is used as the fragment tag.
            LanguageChoiceDialog().show(fragmentManager, LanguageChoiceDialog::class.getFullName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the group first, so it holds only the buttons built below, one per language.
        binding.languagesRadioGroup.removeAllViews()

        for (language in AppLanguage.values()) {
            binding.languagesRadioGroup.addView((LayoutInflater.from(requireContext()).inflate(
                R.layout.language_item,
                binding.languagesRadioGroup,
                false
            ) as RadioButton).apply {
                // A generated id lets the radio group track its checked child, so only one
                // language stays checked.
                id                  = View.generateViewId()
                tag                 = language.code
                text                = language.displayName
                // isChecked is set before the listener is attached, so pre-checking the current
                // language does not call selectLanguage.
                isChecked           = LocaleManager.currentLanguage == language
                setOnCheckedChangeListener { button, isChecked -> onLanguageChecked(language, button, isChecked) }
            })
        }

        binding.positiveButton.onClick { viewModel.confirm() }
        binding.negativeButton.onClick { dismiss() }

        viewModel.getEvents().observe(viewLifecycleOwner) {
            when (it) {
                LanguageEvent.CloseEvent   -> dismiss()
                LanguageEvent.RestartEvent -> restartApp()
            }
        }
    }

    /**
     * Only a button that becomes checked records a choice. The button that loses its check in the
     * same switch is ignored.
     */
    private fun onLanguageChecked(language: AppLanguage, button: CompoundButton, isChecked: Boolean) = when (isChecked) {
        true  -> viewModel.selectLanguage(language)
        false -> Unit
    }

    private fun restartApp() {
        activity?.let { AppRestarter.restart(it) }
    }
}
