/*
 * Asks for a name, brings up the keyboard on the text field, and on confirm hands the trimmed text
 * to the parent fragment before closing. The keyboard is hidden both on confirm and whenever the
 * dialog pauses.
 */
package cashboxdialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.DialogDismisser
import app.util.setOnClick
import app.util.viewBinding
import kz.soldanor.trinity.R
import app.ui.binding2.EditNameDialogBinding
import org.koin.ext.getFullName

class EnterNameDialog : BaseDialogFragment(R.layout.dialog_cashbox_enter_name) {

    private val binding: EditNameDialogBinding by viewBinding(EditNameDialogBinding::bind)

    /**
     * Hiding the keyboard here keeps it from staying on screen after the dialog is cancelled or
     * left.
     */
    override fun onPause() {
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.negativeButton.setOnClick { dismiss() }
        binding.positiveButton.setOnClick {
            DialogDismisser.hideKeyboard(this)

            // The parent fragment receives the trimmed name if it listens for it
            val callback = parentFragment as? NameCallback
            // When the dialog was shown with an activity's fragment manager, there is no parent
            // and the name is dropped, but the dialog still closes.
            if (callback != null) {
                // Only outer whitespace is removed, so "  ab " becomes "ab", and blank input is
                // passed on as an empty string.
                callback.onNameEntered(binding.nameEditText.editableText.trim().toString())
            }
            dismiss()
        }
        DialogDismisser.showKeyboard(binding.nameEditText)
    }

    /**
     * The parent fragment must implement this to receive the result.
     */
    interface NameCallback {
        fun onNameEntered(name: String)
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            val dialog = EnterNameDialog()
            dialog.show(fragmentManager, EnterNameDialog::class.getFullName())
        }
    }
}
