/*
 * Shows a confirmation dialog with a toolbar title, a message, a plain string value and a positive
 * button whose label the caller picks. The companion's show packs three string resource ids and
 * the value into fragment arguments. Delegated properties read each one back with a type check
 * when onViewCreated binds them to the views. Both buttons dismiss the dialog first and then
 * notify the parent fragment through ConfirmationDialogListener if it implements it. The toolbar's
 * close item dismisses without any callback.
 */
package dialog

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.ConfirmDialogBinding
import kz.soldanor.trinity.R
import org.koin.ext.getFullName
import app.util.PropertyDelegate
import app.util.setOnClick
import app.util.viewBinding
import app.util.withArguments

class ConfirmationDialog : BaseDialogFragment(R.layout.dialog_confirmation) {

    /**
     * Implemented by the parent fragment. onNegativeClick has an empty default, so an implementer
     * only has to supply onPositiveClick.
     */
    interface ConfirmationDialogListener {

        fun onNegativeClick() {}

        fun onPositiveClick()
    }

    companion object ConfirmationDialogFactory {

        // Bundle keys
        private const val TITLE_RES_ID_EXTRA = "TITLE_RES_ID_EXTRA"
        private const val CONTENT_RES_ID_EXTRA = "CONTENT_RES_ID_EXTRA"
        private const val POSITIVE_BUTTON_TITLE_RES_ID_EXTRA = "POSITIVE_BUTTON_TITLE_RES_ID_EXTRA"
        private const val CONTENT_VALUE_EXTRA = "CONTENT_VALUE_EXTRA"

        /**
         * Unlike ActionButtonsDialog.show, fragmentManager is the last parameter here. Each call
         * creates a new instance tagged with the class's full name.
         */
        fun show(
            @StringRes titleResId: Int,
            @StringRes contentResId: Int,
            @StringRes positiveButtonTitleResId: Int,
            contentValue: String,
            fragmentManager: FragmentManager
        ) {
            ConfirmationDialog().withArguments(
                TITLE_RES_ID_EXTRA to titleResId,
                CONTENT_RES_ID_EXTRA to contentResId,
                POSITIVE_BUTTON_TITLE_RES_ID_EXTRA to positiveButtonTitleResId,
                CONTENT_VALUE_EXTRA to contentValue
            ).show(fragmentManager, ConfirmationDialog::class.getFullName())
        }
    }

    /**
     * Each delegate checks the stored type and throws ClassCastException naming the key on a
     * mismatch. A missing argument fails at the final cast instead.
     */
    private val titleResId by PropertyDelegate<ConfirmationDialog, Int> { thisRef, _ ->
        val value = thisRef.arguments?.get(TITLE_RES_ID_EXTRA)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $TITLE_RES_ID_EXTRA has different class type")
        }
        value as Int
    }

    private val contentResId by PropertyDelegate<ConfirmationDialog, Int> { thisRef, _ ->
        val value = thisRef.arguments?.get(CONTENT_RES_ID_EXTRA)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $CONTENT_RES_ID_EXTRA has different class type")
        }
        value as Int
    }

    private val positiveButtonTitleResId by PropertyDelegate<ConfirmationDialog, Int> { thisRef, _ ->
        val value = thisRef.arguments?.get(POSITIVE_BUTTON_TITLE_RES_ID_EXTRA)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $POSITIVE_BUTTON_TITLE_RES_ID_EXTRA has different class type")
        }
        value as Int
    }

    /**
     * Shown verbatim in valueTextView rather than resolved as a resource, unlike the three ids.
     */
    private val contentValue by PropertyDelegate<ConfirmationDialog, String> { thisRef, _ ->
        val value = thisRef.arguments?.get(CONTENT_VALUE_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $CONTENT_VALUE_EXTRA has different class type")
        }
        value as String
    }

    private val binding by viewBinding(ConfirmDialogBinding::bind)

    /**
     * Returns true for every item, so all menu clicks count as handled, but only R.id.close
     * dismisses.
     */
    private fun handleMenuItemClick(dialog: ConfirmationDialog, item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dialog.dismiss()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            toolbar.setTitle(titleResId)
            toolbar.setOnMenuItemClickListener { item -> handleMenuItemClick(this@ConfirmationDialog, item) }
            valueTextView.text = contentValue
            contentTextView.setText(contentResId)
            // The dialog is dismissed first, then the parent is told about the negative choice.
            negativeButton.setOnClick {
                dismiss()
                (parentFragment as? ConfirmationDialogListener)?.onNegativeClick()
            }
            positiveButton.setText(positiveButtonTitleResId)
            // Same order as the negative button: dismiss, then onPositiveClick on the parent if it
            // implements the listener.
            positiveButton.setOnClick {
                dismiss()
                (parentFragment as? ConfirmationDialogListener)?.onPositiveClick()
            }
        }
    }
}
