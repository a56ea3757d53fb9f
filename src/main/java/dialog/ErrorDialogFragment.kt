/*
 * Shows an error dialog whose title, message, text gravity and request code travel in the
 * fragment's arguments bundle. newInstance packs them under the companion keys, and each private
 * property reads its key back through an argument reader class, so the keys must match on both
 * sides. The parent fragment, or the activity when there is none, hears the positive click and
 * each dismissal if it implements ErrorDialogListener.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.koin.ext.getFullName
import app.util.PropertyDelegate
import app.util.onClick
import app.util.viewBinding
import app.util.withArguments
import kz.soldanor.trinity.R
import app.ui.binding2.DialogErrorBinding

class ErrorDialogFragment : AppCompatDialogFragment(R.layout.dialog_error) {

    /**
     * Every reader gets a null default, so each key must be present; newInstance always writes all
     * five.
     */
    private val titleResId: Int by PropertyDelegate(TitleResIdArgument(TITLE_RES_ID_EXTRA, null))
    private val contentResId: Int by PropertyDelegate(ContentResIdArgument(CONTENT_RES_ID_EXTRA, null))
    private val content: CharSequence by PropertyDelegate(ContentArgument(CONTENT_EXTRA, null))
    private val gravity: Int by PropertyDelegate(GravityArgument(GRAVITY_EXTRA, null))
    private val requestCode: Int by PropertyDelegate(RequestCodeArgument(REQUEST_CODE_EXTRA, null))
    private val binding by viewBinding(DialogErrorBinding::bind)

    // The parent fragment is asked first; the activity only when there is no parent fragment.
    private val listener: ErrorDialogListener?
        get() = (parentFragment ?: activity) as? ErrorDialogListener

    interface ErrorDialogListener {
        fun onPositiveClick()
        /**
         * The empty default body means an implementer only has to provide onPositiveClick.
         */
        fun onDismissed(requestCode: Int) {
            // no-op
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate;
        // STYLE_NO_TITLE drops the window title because the toolbar carries it.
        setStyle(FLAGS, R.style.AlertDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            toolbar.setTitle(titleResId)
            toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
            // A non-empty content string wins over the resource id: for example, content =
            // "Timeout" is shown as is and contentResId is ignored, while the show default ""
            // falls through to contentResId.
            if (content.isNotEmpty()) {
                contentTextView.text = content
            } else {
                contentTextView.setText(contentResId)
            }
            contentTextView.gravity = gravity
            positiveButton.onClick {
                dismiss()
                listener?.onPositiveClick()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for the close item, the positive button and any other dismissal, handing back the
        // requestCode given to show.
        listener?.onDismissed(requestCode)
    }

    /**
     * Returns true for every item, so all menu clicks count as handled, but only the close item
     * dismisses.
     */
    private fun handleMenuItem(item: MenuItem) = true.also {
        if (item.itemId == R.id.close) dismiss()
    }

    companion object {

        private const val TITLE_RES_ID_EXTRA = "TITLE_RES_ID_EXTRA"
        private const val CONTENT_RES_ID_EXTRA = "CONTENT_RES_ID_EXTRA"
        private const val CONTENT_EXTRA = "CONTENT_EXTRA"
        private const val GRAVITY_EXTRA = "GRAVITY_EXTRA"
        private const val REQUEST_CODE_EXTRA = "REQUEST_CODE_EXTRA"
        private const val FLAGS = DialogFragment.STYLE_NO_TITLE

        fun show(
            @StringRes titleResId: Int,
            @StringRes contentResId: Int = 0,
            content: CharSequence = "",
            gravity: Int = Gravity.START or Gravity.TOP,
            fragmentManager: FragmentManager,
            requestCode: Int = 0
        ) {
            // Every dialog shown this way uses the class's full name as its tag.
            newInstance(titleResId, contentResId, content, gravity, requestCode)
                .show(fragmentManager, ErrorDialogFragment::class.getFullName())
        }

        fun newInstance(
            @StringRes titleResId: Int,
            @StringRes contentResId: Int,
            content: CharSequence,
            gravity: Int,
            requestCode: Int
        ) = ErrorDialogFragment().withArguments(
            TITLE_RES_ID_EXTRA to titleResId,
            CONTENT_RES_ID_EXTRA to contentResId,
            CONTENT_EXTRA to content,
            GRAVITY_EXTRA to gravity,
            REQUEST_CODE_EXTRA to requestCode
        )
    }
}
