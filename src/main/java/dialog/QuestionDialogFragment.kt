/*
 * Builds a yes/no question dialog whose title, message, positive button label and an opaque
 * payload come from fragment arguments written by newInstance and read back through delegated
 * properties keyed by the same constants. On view creation it fills the views from those
 * properties and wires both buttons. Each click first dismisses the dialog and then reports to the
 * parent fragment only if that parent implements Listener; otherwise a click just closes the
 * dialog.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.DialogQuestionBinding
import kz.soldanor.trinity.R
import app.util.PropertyDelegate
import app.util.fragmentViewBinding
import app.util.onClick
import app.util.withArguments
import kotlin.reflect.KProperty

class QuestionDialogFragment : BaseDialogFragment(R.layout.dialog_question, R.style.NormalDialog) {

    /**
     * Implemented by the parent fragment; onNegativeClick has an empty default, so a parent may
     * handle only the positive answer.
     */
    interface Listener {
        fun onPositiveClick(payload: Any?)
        fun onNegativeClick() {}
    }

    private val titleResId by propertyArgument<Int>(TITLE_RES_ID_EXTRA)
    private val contentResId by propertyArgument<Int>(CONTENT_RES_ID_EXTRA)
    private val content by propertyArgument<String?>(CONTENT_EXTRA)
    private val positiveButtonTitleResId by propertyArgument<Int>(POSITIVE_BUTTON_TITLE_RES_ID_EXTRA)
    private val payload by propertyArgument<Any?>(PAYLOADS_EXTRA)

    private val binding by fragmentViewBinding(DialogQuestionBinding::bind)

    // Reads an argument by key (or the property's name), falling back to the default and checking its type.
    private inline fun <reified T> propertyArgument(key: String? = null, default: T? = null) =
        PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
            val name = key ?: property.name
            // An absent arguments bundle or a missing key both fall through to default, which is
            // null for every property declared here.
            val value = thisRef.arguments?.get(name) ?: default
            // Rejects a stored value of the wrong class up front, e.g. a String stored under
            // TITLE_RES_ID_EXTRA throws with that key in the message.
            if (value != null && value !is T) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as T
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            super.onViewCreated(view, savedInstanceState)
            toolbar.findViewById<TextView>(R.id.titleTextView).setText(titleResId)
            // Non-empty content text wins; a null or empty content falls back to the string
            // resource contentResId.
            contentTextView.text =
                if (content.isNullOrEmpty()) getString(contentResId) else content

            negativeButton.onClick {
                dismiss()
                (parentFragment as? Listener)?.onNegativeClick()
            }

            positiveButton.setText(positiveButtonTitleResId)
            positiveButton.onClick {
                dismiss()
                (parentFragment as? Listener)?.onPositiveClick(payload)
            }
        }
    }

    companion object {

        fun newInstance(
            fragmentManager: FragmentManager,
            titleResId: Int,
            positiveButtonTitleResId: Int,
            contentResId: Int = NO_CONTENT_RES_ID,
            content: String? = null,
            payload: Any? = null
        ) {
            val dialog = QuestionDialogFragment().withArguments(
                TITLE_RES_ID_EXTRA to titleResId,
                CONTENT_RES_ID_EXTRA to contentResId,
                CONTENT_EXTRA to content,
                POSITIVE_BUTTON_TITLE_RES_ID_EXTRA to positiveButtonTitleResId,
                PAYLOADS_EXTRA to payload
            )
            // parentFragment is non-null only when the given manager is a fragment's
            // childFragmentManager, so only then can Listener callbacks arrive.
            dialog.show(fragmentManager, QuestionDialogFragment::class.java.name)
        }

        /**
         * Default for callers that supply only the content string.
         */
        private const val NO_CONTENT_RES_ID = 0

        private const val TITLE_RES_ID_EXTRA = "TITLE_RES_ID_EXTRA"
        private const val CONTENT_RES_ID_EXTRA = "CONTENT_RES_ID_EXTRA"
        private const val CONTENT_EXTRA = "CONTENT_EXTRA"
        private const val POSITIVE_BUTTON_TITLE_RES_ID_EXTRA = "POSITIVE_BUTTON_TITLE_RES_ID_EXTRA"

        private const val PAYLOADS_EXTRA = "PAYLOADS_EXTRA"
    }
}
