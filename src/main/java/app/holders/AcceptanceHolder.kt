/*
 * Binds one acceptance row: a full bind fills every field from the item's acceptance detail, and a
 * payload update rebinds only the fields tied to its key. Both paths reuse the same per-field
 * binders. Status tints are cached per holder. Row and edit-button clicks go to listeners on
 * whichever item is bound at click time.
 */
package app.holders

import acceptance.AcceptanceType
import content.adapter.BaseContentHolder
import android.content.res.ColorStateList
import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding2.AcceptanceItemBinding
import app.list.item.AcceptanceItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.Formatters
import app.util.click
import app.util.orZero
import app.util.formatWithUnit as toAmountString
import java.util.Locale

internal class AcceptanceHolder(
    private val binding: AcceptanceItemBinding
) : BaseContentHolder<RowType, AcceptanceItem>(binding.root) {

    /**
     * Tints keyed by color resource id, owned by this holder and reused when the recycled row is
     * rebound.
     */
    private val colorCache = SparseArray<ColorStateList>()

    init {
        itemView.clipToOutline = true
        // Listeners are read from currentItem when the click happens, so a recycled row calls the
        // newly bound item's handler; before any bind the click does nothing.
        itemView.click { currentItem?.itemListener?.invoke() }
        binding.editImageButton.click { currentItem?.editListener?.invoke() }
    }

    private fun tintFor(colorResId: Int): ColorStateList {
        // SparseArray.get returns null for an unseen id, so the first request for a color builds
        // and stores a ColorStateList and later binds with that status color reuse it.
        return colorCache.get(colorResId) ?: ColorStateList
            .valueOf(ContextCompat.getColor(itemView.context, colorResId))
            .also { colorCache.put(colorResId, it) }
    }

    private fun bindStatusTint(item: AcceptanceItem) {
        val tint = tintFor(item.acceptanceDetail.acceptance.status.colorResId)
        binding.acceptanceTypeLogoTextView.backgroundTintList = tint
        binding.footerView.backgroundTintList = tint
    }

    private fun bindDateTime(item: AcceptanceItem) {
        binding.dateTextView.text =
            Formatters.formatDate(item.acceptanceDetail.acceptance.dateTime)
    }

    private fun bindAcceptanceNumber(item: AcceptanceItem) {
        binding.numberValueTextView.text =
            item.acceptanceDetail.acceptance.acceptanceNumber
    }

    private fun bindSupplierName(item: AcceptanceItem) {
        binding.supplierTextView.text =
            item.acceptanceDetail.supplier.displayName
    }

    private fun bindAmount(item: AcceptanceItem) {
        binding.amountValueTextView.text =
            item.acceptanceDetail.acceptance.amount.toAmountString()
    }

    private fun bindRefundAmount(item: AcceptanceItem) {
        binding.refundAmountValueTextView.text =
            item.acceptanceDetail.acceptance.productsAmount.toAmountString()
    }

    private fun bindDocumentNumber(item: AcceptanceItem) {
        binding.documentNumberValueTextView.text =
            item.acceptanceDetail.acceptance.documentNumber
    }

    private fun bindEditVisibility(item: AcceptanceItem) {
        binding.editImageButton.isVisible =
            item.isEditVisible
    }

    private fun bindAcceptanceType(item: AcceptanceItem) {
        val acceptance = item.acceptanceDetail.acceptance
        binding.acceptanceTypeLogoTextView.text = itemView.resources.getString(acceptance.type.logoResId)
        // Shown only for a NORMAL acceptance that is not without payment; CONSIGNMENT always hides
        // it.
        binding.paidGroup.isVisible = acceptance.type == AcceptanceType.NORMAL &&
                !acceptance.isWithoutPay

        // As an expression with no else branch, this when must cover every AcceptanceType case.
        // Status names are lowercased with Locale.ROOT so the result does not depend on the device
        // language.
        binding.statusTextView.text = when (acceptance.type) {
            AcceptanceType.NORMAL ->
                itemView.resources.getString(
                    R.string.normal_acceptance_type_format,
                    itemView.resources.getString(acceptance.type.resId),
                    itemView.resources.getString(acceptance.status.resId).lowercase(Locale.ROOT)
                )
            AcceptanceType.CONSIGNMENT ->
                itemView.resources.getString(
                    R.string.consignment_acceptance_type_format,
                    itemView.resources.getString(acceptance.type.resId),
                    acceptance.dayCount,
                    itemView.resources.getString(acceptance.status.resId).lowercase(Locale.ROOT)
                )
        }

        binding.subStatusTextView.text = when (acceptance.type) {
            AcceptanceType.NORMAL -> {
                // The empty string clears text left from a previously bound row.
                if (acceptance.isWithoutPay)
                    itemView.resources.getString(R.string.without_payment)
                else ""
            }
            AcceptanceType.CONSIGNMENT ->
                itemView.resources.getString(acceptance.paymentStatus.resId)
        }
    }


    private fun bindNote(item: AcceptanceItem) {
        // A missing returnSupplier is shown as a zero amount.
        binding.rasshitieAmountValueTextView.text =  item.acceptanceDetail.returnSupplier?.amount.orZero().toAmountString()
    }

    override fun bindItem(item: AcceptanceItem) {
        // Every field is set on each full bind so a recycled view keeps nothing from its previous
        // item.
        bindStatusTint(item)
        bindAcceptanceType(item)
        bindDateTime(item)
        bindAcceptanceNumber(item)
        bindSupplierName(item)
        bindDocumentNumber(item)
        bindAmount(item)
        bindRefundAmount(item)
        bindNote(item)
        bindEditVisibility(item)
    }

    override fun onPayloadChanged(key: String, item: AcceptanceItem) {
        // Unlisted keys are ignored. Status drives both tint and texts. Type, payment flags and
        // day count all feed the status texts. Both refund and products amount keys show
        // productsAmount.
        when (key) {
            "FIELD_STATUS" ->{
                bindStatusTint(item)
                bindAcceptanceType(item)
            }
            "FIELD_REFUND_AMOUNT" -> bindRefundAmount(item)
            "FIELD_DATETIME" -> bindDateTime(item)
            "FIELD_ACCEPTANCE_NUMBER" -> bindAcceptanceNumber(item)
            "FIELD_SUPPLIER_NAME" -> bindSupplierName(item)
            "FIELD_AMOUNT" -> bindAmount(item)
            "FIELD_DOCUMENT_NUMBER" -> bindDocumentNumber(item)
            "FIELD_IS_EDIT_VISIBLE" -> bindEditVisibility(item)
            "FIELD_PRODUCTS_AMOUNT" -> bindRefundAmount(item)
            "FIELD_TYPE",
            "FIELD_IS_WITHOUT_PAY",
            "FIELD_PAYMENT_STATUS",
            "FIELD_DAY_COUNT" -> bindAcceptanceType(item)
        }
    }
}
