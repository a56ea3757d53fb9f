/*
 * Edits one sale line's price, count, total and mark in a dialog, with a numpad and a favorite
 * toggle in the toolbar. The three numeric fields stay linked through text watchers: a count or
 * price edit sets total to count times price, and a total edit sets count to total divided by
 * price. Two guard flags stop each programmatic update from firing the opposite watcher. Save,
 * increment and decrement go to EditSaleProductViewModel, whose events are drawn here. On success
 * the parent fragment, if it is a ProductEditListener, receives the result.
 */
package sale.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import app.base.BaseDialogFragment
import app.util.DecimalInputFilter
import app.util.closeKeyboard
import app.util.exhaustive
import app.util.extra
import app.util.formatFixed
import app.util.hideKeyboard
import app.util.isEqualTo
import app.util.onClick
import app.util.roundHalfUp
import app.util.showErrorMessage
import app.util.toBigDecimalOrZero
import app.util.viewBinding
import app.util.withArguments
import app.util.withStarted
import kz.soldanor.trinity.R
import app.ui.binding2.PriceDialogBinding
import kz.soldanor.trinity.sale.model.SaleItem
import app.log.Log
import app.data.KeypadKey
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import java.math.BigDecimal
import java.math.RoundingMode

class EditSaleProductDialog : BaseDialogFragment(R.layout.dialog_edit_sale_product) {

    /**
     * The parent fragment implements this interface; it is reached by a safe cast, so a parent
     * that does not implement it gets no callbacks. onProductCancelled is sent only from the
     * numpad NEGATIVE key, not from the cancel button or the toolbar close item.
     */
    interface ProductEditListener {
        fun onProductCancelled(productId: String)
        fun onProductSaved(productId: String, price: BigDecimal, count: BigDecimal, mark: String?)
    }

    companion object {

        private const val ITEM_EXTRA = "ITEM_EXTRA"
        private const val SHOULD_CHECK_MAX_PRODUCT_COUNT_EXTRA = "SHOULD_CHECK_MAX_PRODUCT_COUNT_EXTRA"
        private const val IS_COUNT_FROM_TICKET_EXTRA = "IS_COUNT_FROM_TICKET_EXTRA"

        /**
         * All inputs travel as fragment arguments and are read back lazily by the extra delegates
         * below. The tag is the class's full name.
         */
        fun show(
            item: SaleItem,
            shouldCheckMaxProductCount: Boolean,
            isCountFromTicket: Boolean,
            fragmentManager: FragmentManager
        ) {
            EditSaleProductDialog().withArguments(
                SHOULD_CHECK_MAX_PRODUCT_COUNT_EXTRA to shouldCheckMaxProductCount,
                ITEM_EXTRA to item,
                IS_COUNT_FROM_TICKET_EXTRA to isCountFromTicket
            ).show(fragmentManager, EditSaleProductDialog::class.getFullName())
        }
    }

    private val item: SaleItem by extra(ITEM_EXTRA)
    private val shouldCheckMaxProductCount: Boolean by extra(SHOULD_CHECK_MAX_PRODUCT_COUNT_EXTRA)
    private val isCountFromTicket: Boolean by extra(IS_COUNT_FROM_TICKET_EXTRA)
    /**
     * Turns numpad key strings into KeyEvent sequences, so digits typed on the numpad reach the
     * focused field like hardware keys.
     */
    private val keyMap: KeyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    /**
     * Built lazily from the arguments, so it must not be touched before the arguments are
     * attached.
     */
    private val viewModel: EditSaleProductViewModel by viewModel {
        parametersOf(item.catalogProductDetail, shouldCheckMaxProductCount, isCountFromTicket, item.maxCount)
    }

    private val binding: PriceDialogBinding by viewBinding(PriceDialogBinding::bind)

    /**
     * Its checked state is the favorite flag that saveProduct sends; it stays null if the menu has
     * no such item.
     */
    private var favoriteItem: MenuItem? = null

    /**
     * Cleared only while recalculateTotal writes the total, so updateCountFromTotal does not run
     * in response.
     */
    private var isTotalWatcherActive = true
    /**
     * Cleared only while updateCountFromTotal writes the count, so recalculateTotal does not
     * overwrite the total the user typed.
     */
    private var isCountWatcherActive = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.close -> dismiss()
                    R.id.isFavorites -> setFavorite(!it.isChecked)
                }
                true
            }

            favoriteItem = toolbar.menu.findItem(R.id.isFavorites)
            // Sets the icon to match the item's initial checked state.
            favoriteItem?.let { setFavorite(it.isChecked) }

            // The soft keyboard opens on focus only in portrait
            countEditText.showSoftInputOnFocus = isPortrait()
            with(countEditText) {
                filters = filters + DecimalInputFilter()
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (isCountWatcherActive) {
                            // Any count change hides an old count error; price errors are not
                            // cleared here.
                            countLayout.isErrorEnabled = false
                            this@EditSaleProductDialog.recalculateTotal()
                        }
                    }

                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                })
                // In landscape the keyboard is hidden on focus, leaving input to the numpad keys.
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (isPortrait().not()) {
                            view.hideKeyboard()
                        }
                    }
                }
            }
            countLayout.suffixText = item.catalogProductDetail.measure?.displayName


            priceEditText.showSoftInputOnFocus = isPortrait()
            with(priceEditText) {
                filters = filters + DecimalInputFilter()
                // This watcher recalculates only while the price field has focus, so the
                // programmatic setText just below does not change the total.
                addTextChangedListener(PriceTextWatcher(binding, this@EditSaleProductDialog))
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (isPortrait().not()) {
                            view.hideKeyboard()
                        }
                    }
                }
            }
            priceEditText.setText(item.price.formatFixed())
            // The count watcher is attached and the price set, so this setText also runs
            // recalculateTotal; the total watcher is added only later, so it does not fire here.
            countEditText.setText(item.count.formatFixed())
            // Price and mark are locked when the count comes from a ticket.
            priceEditText.isEnabled = isCountFromTicket.not()

            totalEditText.showSoftInputOnFocus = isPortrait()
            with(totalEditText) {
                filters = filters + DecimalInputFilter()
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (isTotalWatcherActive) {
                            // Rewrites the count from the typed total and current price.
                            this@EditSaleProductDialog.updateCountFromTotal()
                        }
                    }

                    override fun beforeTextChanged(p0: CharSequence?, x: Int, y: Int, z: Int) = Unit
                    override fun onTextChanged(p0: CharSequence?, x: Int, y: Int, z: Int) = Unit

                })
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (isPortrait().not()) {
                            view.hideKeyboard()
                        }
                    }
                }
            }

            markEditText.setText(item.mark)
            markEditText.isEnabled = isCountFromTicket.not()

            // Each character becomes key events sent to whichever EditText has focus.
            numpadView?.numListener = { key ->
                keyMap.getEvents(key.toCharArray()).forEach {
                    this@EditSaleProductDialog.dispatchKeyEvent(it)
                }
            }

            numpadView?.delimiterListener = { key ->
                keyMap.getEvents(key.toCharArray()).forEach {
                    this@EditSaleProductDialog.dispatchKeyEvent(it)
                }
            }

            // NEGATIVE cancels and notifies the parent, ENTER saves, and BACKSPACE sends one
            // KEYCODE_DEL down event to the focused field; other keys are only logged.
            numpadView?.commandListener = {
                when (it) {
                    KeypadKey.NEGATIVE -> {
                        this@EditSaleProductDialog.closeKeyboard()
                        (parentFragment as? ProductEditListener)?.onProductCancelled(item.catalogProductDetail.catalogProduct.id)
                        dismiss()
                    }
                    KeypadKey.ENTER -> saveProduct()
                    KeypadKey.BACKSPACE -> dispatchKeyEvent(
                        KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0)
                    )
                    else -> Log.logVerbose("$it not support")
                }
            }

            // The view model gets the current text; the new count comes back as a SetCount event,
            // whose setText then recomputes the total.
            plusButton.setOnClickListener { viewModel.increment(countEditText.editableText.trim().toString()) }

            minusButton.setOnClickListener { viewModel.decrement(countEditText.editableText.trim().toString()) }

            // Dismisses without calling onProductCancelled.
            cancelButton?.onClick {
                this@EditSaleProductDialog.closeKeyboard()
                dismiss()
            }

            saveButton?.onClick {
                saveProduct()
            }
        }

        viewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            isLoading?.also {
                binding.progressStateView.visibility = if (it) View.VISIBLE else View.GONE
            }
        })

        viewModel.events.observe(viewLifecycleOwner, { event ->
            event?.also { action ->
                when (action) {

                    is ScreenEvent.ShowFieldError -> {
                        // Maps the view model's error field to the layout that shows it.
                        val field = when (action.field) {
                            EditSaleProductViewModel.ErrorField.COUNT -> binding.countLayout
                            EditSaleProductViewModel.ErrorField.PRICE -> binding.priceLayout
                        }
                        // A positive localMessage is a string resource id; otherwise the remote
                        // text is shown.
                        showError(
                            layout = field,
                            error = if (action.localMessage > 0) getString(action.localMessage) else action.remoteMessage
                        )
                    }
                    is ScreenEvent.CloseScreenSuccess -> {
                        (parentFragment as? ProductEditListener)?.onProductSaved(
                            productId = item.catalogProductDetail.catalogProduct.id,
                            price = action.price,
                            count = action.count,
                            mark = action.mark
                        )
                        // Only a successful save closes the dialog; errors leave it open.
                        dismiss()
                    }

                    is ScreenEvent.ShowMessage -> showErrorMessage(action.errorMessage)

                    is ScreenEvent.SetCount -> binding.countEditText.setText(action.count)

                    is ScreenEvent.UpdateFavorites -> setFavorite(action.isFavorites)

                }.exhaustive
            }
        })

        viewModel.loadingFlow.withStarted(viewLifecycleOwner) {
            // The total is editable only when the count is not from a ticket and the flow emits
            // true.
            binding.totalEditText.isEnabled = isCountFromTicket.not() && it

        }

        // Focus starts on the count field with the keyboard closed.
        binding.countLayout.requestFocus()
        closeKeyboard()
    }

    /**
     * Sends the trimmed field texts as they are; validation happens in the view model and the
     * outcome arrives as a ScreenEvent. The favorite flag is false if the menu item is missing.
     */
    private fun saveProduct() {
        val binding = binding
        closeKeyboard()
        viewModel.save(
            count = binding.countEditText.editableText.trim().toString(),
            price = binding.priceEditText.editableText.trim().toString(),
            mark = binding.markEditText.editableText.trim().toString(),
            priceChanged = binding.saveNewPriceCheckBox.isChecked,
            isFavoriteChanged = (favoriteItem?.isChecked ?: false)
        )
    }

    private fun dispatchKeyEvent(event: KeyEvent) {
        // Forward the key to the focused input field, if any
        val focused = dialog?.currentFocus as? EditText
        focused?.dispatchKeyEvent(event)
    }

    /**
     * Used both by toolbar taps and by the UpdateFavorites event, so the check state and icon
     * always change together.
     */
    private fun setFavorite(isFavorite: Boolean) {
        favoriteItem?.isChecked = isFavorite
        favoriteItem?.setIcon(if (isFavorite) R.drawable.ic_favorites_filled else R.drawable.ic_favorites)
    }

    private fun isPortrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private fun showError(
        layout: TextInputLayout,
        error: String
    ) {
        // The message is set first, then shown.
        layout.error = error
        layout.isErrorEnabled = true
    }

    /**
     * Derives count = total / price at scale 2 with HALF_UP; for total 100 and price 3 the count
     * becomes 33.33.
     */
    private fun updateCountFromTotal() {
        // Current price per unit
        val price = binding.priceEditText.editableText.trim().toString()
            .toBigDecimalOrZero()

        // A zero price returns early, before the division, leaving the count unchanged.
        if (price.isEqualTo(BigDecimal.ZERO))
            return

        // Setting the count must not trigger the count watcher
        isCountWatcherActive = false
        // setText runs the watchers synchronously, so the flag is already off when the count
        // watcher fires.
        binding.countEditText.setText(
            binding.totalEditText.editableText.trim().toString()
                .toBigDecimalOrZero()
                .divide(price, 2, RoundingMode.HALF_UP)
                .formatFixed()
        )
        // If this ran through recalculateTotal, 33.33 × 3 would turn the typed 100 into 99.99.
        isCountWatcherActive = true
    }

    /**
     * Total is count times price, rounded by roundHalfUp; for count 3 and price 1.5 the product is
     * 4.5 before rounding.
     */
    private fun recalculateTotal() {
        // Setting the total must not trigger the total watcher
        isTotalWatcherActive = false
        binding.totalEditText.setText(
            binding.countEditText.editableText.trim().toString()
                .toBigDecimalOrZero()
                .multiply(
                    binding.priceEditText.editableText.trim().toString()
                        .toBigDecimalOrZero()
                )
                .roundHalfUp()
                .formatFixed()
        )
        isTotalWatcherActive = true
    }

    /**
     * Fires recalculateTotal only for edits made while the price field has focus, which leaves out
     * programmatic setText calls such as the initial price.
     */
    private class PriceTextWatcher(
        private val binding: PriceDialogBinding,
        private val dialog: EditSaleProductDialog
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            if (binding.priceEditText.hasFocus()) {
                dialog.recalculateTotal()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    }

}
