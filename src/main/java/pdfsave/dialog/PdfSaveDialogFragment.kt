/*
 * Lets the user pick a language and then a place to save a file. show() passes the file name in
 * the arguments. The save button prefixes that name with the language code and opens a
 * document-creation picker. A returned URI goes, with the language, to the parent fragment if it
 * implements OnFileSelectedListener, and the dialog then closes. A cancelled picker leaves the
 * dialog open.
 */
package pdfsave.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.document.CreateDocumentContract
import app.language.AppLanguage
import app.util.PropertyDelegate
import app.util.onClick
import app.util.viewBinding
import app.util.withArguments
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.DialogPdfSaveBinding
import org.koin.ext.getFullName

class PdfSaveDialogFragment : BaseDialogFragment(R.layout.dialog_pdf_save) {
    // Reads the file name from the fragment arguments
    private val fileName: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "FILE_NAME_EXTRA"
        val value = thisRef.arguments?.get(key)
        // A non-String value throws here. A missing key gives null, which the cast below also
        // rejects.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }
    private val binding by viewBinding(DialogPdfSaveBinding::bind)
    /**
     * Any checked button other than the Kazakh one, including none, maps to Russian.
     */
    private val selectedLanguage: AppLanguage
        get() = when (binding.radioGroup.checkedRadioButtonId) {
            binding.kazakhRadioButton.id -> AppLanguage.KAZAKH
            else -> AppLanguage.RUSSIAN
        }
    private val pickerLauncher =
        registerForActivityResult(CreateDocumentContract()) { uri ->
            if (uri != null) {
                (parentFragment as? OnFileSelectedListener)?.onFileSelected(selectedLanguage, uri)
                dismiss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveButton.onClick {
            // For example, code "xx" and file name "a.pdf" give "xx_a.pdf".
            val name = "${selectedLanguage.code}_$fileName"
            pickerLauncher.launch(name)
        }
        binding.cancelButton.onClick { dismiss() }
    }

    companion object {
        /**
         * Stores the name under the key the fileName delegate reads, and tags the dialog with the
         * class's full name.
         */
        fun show(fileName: String, fragmentManager: FragmentManager) {
            PdfSaveDialogFragment().withArguments(
                "FILE_NAME_EXTRA" to fileName
            ).show(
                fragmentManager,
                PdfSaveDialogFragment::class.getFullName()
            )
        }
    }

    interface OnFileSelectedListener {
        fun onFileSelected(language: AppLanguage, uri: Uri)
    }
}
