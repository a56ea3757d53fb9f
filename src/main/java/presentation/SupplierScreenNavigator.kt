/*
 * Runs a full-screen dialog that edits supplier details and a list of bank accounts, while
 * EditSupplierViewModel makes every decision and the dialog only renders its LiveData. Row taps
 * and the add, cancel and save buttons become view model calls. The view model answers through
 * supplier, bankReferences, bankAccounts, accountEditor, isSavingState and errors. The account
 * editor keeps two pieces of screen state, selectedBank and editedAccountId: every accountEditor
 * value refills them, and the add button reads them back. Field errors are cleared before each add
 * or save, so only the errors of the latest attempt stay visible.
 */
package presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.locale2.LocalizedText
import app.ui.binding2.AddBankAccountBinding
import app.util.extra
import app.util.onClick
import app.util.resolveString
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import bankaccount.BankAccount
import bankaccount.ui.BankAccountItem
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import kz.soldanor.trinity.R
import kz.soldanor.trinity.bankreference.domain.model.BankReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Creates a supplier, or edits one when a supplier id is given, together with its bank accounts.
 * The screen closes once the supplier and its accounts are saved.
 */
class SupplierScreenNavigator : BaseDialogFragment(R.layout.dialog_supplier_edit, R.style.FillScreenDialog) {

    companion object {
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val SUPPLIER_ID_EXTRA = "SUPPLIER_ID_EXTRA"

        /**
         * An empty supplierId opens the screen for a new supplier.
         */
        fun show(fragmentManager: FragmentManager, title: String, supplierId: String) {
            // Arguments are attached before show so the extra delegates can read them once the
            // dialog exists. The class's full name serves as the fragment tag.
            SupplierScreenNavigator()
                .withArguments(
                    TITLE_EXTRA to title,
                    SUPPLIER_ID_EXTRA to supplierId
                )
                .show(fragmentManager, SupplierScreenNavigator::class.getFullName())
        }
    }

    private val title: String by extra(TITLE_EXTRA)
    private val supplierId: String by extra(SUPPLIER_ID_EXTRA)

    /**
     * The view model gets supplierId as its Koin parameter. The delegate is lazy, so the argument
     * is read only on first access, after the arguments are set.
     */
    private val viewModel: EditSupplierViewModel by viewModel { parametersOf(supplierId) }

    private val binding by viewBinding(AddBankAccountBinding::bind)

    /**
     * Holds the account rows. Each bankAccounts emission replaces its whole content.
     */
    private val bankAccountsAdapter = ItemAdapter<BankAccountItem>()

    /** Bank chosen in the account editor; null until one is picked. */
    private var selectedBank: BankReference? = null

    /** Account being edited; null when the editor adds a new one. */
    private var editedAccountId: String? = null

    /**
     * Only the close item dismisses, but every item is reported as handled by returning true.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismiss()
        }
        return true
    }

    /**
     * Used for both the dropdown entries and the editor text, so a bank shown while editing reads
     * the same as in the list.
     */
    private fun bankTitle(bank: BankReference) = LocalizedText.pick(bank.nameKz, bank.nameRu, bank.nameEn)

    /**
     * Keeps the chosen bank for the next add and mirrors its BIK in the field. A null bank sets
     * the field to an empty string.
     */
    private fun selectBank(bank: BankReference?) {
        selectedBank = bank
        binding.bankBikTextInputEditText.setText(bank?.bik.orEmpty())
    }

    /**
     * An expression-bodied when over the enum, so a new InputField value won't compile until it
     * gets a layout here. This also keeps clearErrors covering every field.
     */
    private fun layoutOf(field: InputField): TextInputLayout = when (field) {
        InputField.NAME -> binding.nameTextInputLayout
        InputField.BIN -> binding.xinTextInputLayout
        InputField.ADDRESS -> binding.addressTextInputLayout
        InputField.BANK_ACCOUNT_NUMBER -> binding.bankAccountNumberTextInputLayout
        InputField.BANK_REFERENCE -> binding.bankTextInputLayout
        InputField.KBE -> binding.kbeTextInputLayout
    }

    private fun clearErrors() {
        InputField.values().forEach { layoutOf(it).error = null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each dropdown entry wraps a bank with its title, so a picked position gives back the
        // BankReference through data.
        val banksAdapter = ArrayAdapter<TitledValue<BankReference>>(
            requireContext(),
            R.layout.item_auto_complete_dropdown
        )
        val fastAdapter = FastAdapter.with(bankAccountsAdapter)
        // Tapping a row asks the view model to open the editor for that account. Returning true
        // marks the click as consumed.
        fastAdapter.onClickListener = { _, _, item, _ ->
            viewModel.editBankAccount(item.bankAccount)
            true
        }
        // The hook binds only to the more button of BankAccountItem holders. Other holders return
        // null and get no hook.
        fastAdapter.addEventHook(object : ClickEventHook<BankAccountItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
                (viewHolder as? BankAccountItem.ItemViewHolder)?.moreButton

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<BankAccountItem>, item: BankAccountItem) {
                // The popup has a single Delete entry, so any click in it removes the row's
                // account.
                PopupMenu(v.context, v).apply {
                    menu.add(R.string.delete)
                    setOnMenuItemClickListener {
                        viewModel.removeBankAccount(item.bankAccount)
                        true
                    }
                }.show()
            }
        })

        with(binding) {
            toolbar.title = title
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            banksRecyclerView.adapter = fastAdapter
            bankAutoCompleteTextView.setAdapter(banksAdapter)
            // getItem can yield null, and selectBank then clears both the selection and the BIK.
            bankAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                selectBank(banksAdapter.getItem(position)?.data)
            }
            addBankAccountImageButton.onClick { viewModel.showAccountEditor() }
            bankCancelButton.onClick { viewModel.hideAccountEditor() }
            // Sends the typed number, the picked bank and the edited account's id. A null id means
            // a new account is added.
            bankAddButton.onClick {
                clearErrors()
                viewModel.addBankAccount(
                    bankAccountNumberTextInputEditText.text?.toString().orEmpty(),
                    selectedBank,
                    editedAccountId
                )
            }
            cancelButton.onClick { dismiss() }
            saveButton.onClick {
                clearErrors()
                viewModel.saveSupplier(
                    isOwnerCheckBox.isChecked,
                    nameTextInputEditText.text?.toString().orEmpty(),
                    xinTextInputEditText.text?.toString().orEmpty(),
                    addressTextInputEditText.text?.toString().orEmpty(),
                    kbeTextInputEditText.text?.toString().orEmpty()
                )
            }
        }

        // A null value leaves the fields untouched.
        viewModel.supplier.observe(viewLifecycleOwner) { supplier ->
            supplier ?: return@observe
            with(binding) {
                nameTextInputEditText.setText(supplier.name)
                xinTextInputEditText.setText(supplier.bin)
                addressTextInputEditText.setText(supplier.address)
                kbeTextInputEditText.setText(supplier.kbe)
                isOwnerCheckBox.isChecked = supplier.isOwner
            }
        }

        viewModel.bankReferences.observe(viewLifecycleOwner) { banks ->
            banks ?: return@observe
            // Cleared first so repeated emissions replace the banks instead of stacking
            // duplicates.
            banksAdapter.clear()
            banksAdapter.addAll(banks.map { TitledValue(it, bankTitle(it)) })
        }

        viewModel.bankAccounts.observe(viewLifecycleOwner) { accounts ->
            accounts ?: return@observe
            bankAccountsAdapter.set(accounts.map { BankAccountItem(it) })
        }

        // Each editor value rewrites every editor field. With a model the fields show that
        // account; without one they are emptied for a new account.
        viewModel.accountEditor.observe(viewLifecycleOwner) { editor ->
            editor ?: return@observe
            binding.addBankAccountGroup.isVisible = editor.showLayout
            val account: BankAccount? = editor.model
            editedAccountId = account?.id
            binding.bankAccountNumberTextInputEditText.setText(account?.accountNumber.orEmpty())
            // Passing false sets the text without filtering, so the dropdown does not pop open.
            binding.bankAutoCompleteTextView.setText(account?.bankReference?.let { bankTitle(it) }.orEmpty(), false)
            // Runs after the text is set, so selectedBank and the BIK match the account shown.
            selectBank(account?.bankReference)
        }

        viewModel.isSavingState.observe(viewLifecycleOwner) { saving ->
            saving?.let { binding.progressStateView.isVisible = it }
        }

        // For a field error, a local message resource takes precedence over the server text. When
        // localMessage is null, remoteMessage is shown as it is.
        viewModel.errors.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiEvent.ShowFieldError -> layoutOf(event.field).error =
                    event.localMessage?.let { requireContext().resolveString(it) } ?: event.remoteMessage
                is UiEvent.ShowMessage -> showMessage(event.errorResId)
                is UiEvent.ShowError -> {
                    showMessage(event.errorResId)
                    // An error event can also close the screen when it asks to.
                    if (event.isCloseScreen) dismiss()
                }
                is UiEvent.CloseScreen -> dismiss()
                // A null event changes nothing.
                null -> Unit
            }
        }
    }
}
