/*
 * Shows one ticket's details. Ids and two button flags are read from fragment arguments and passed
 * to the view model; the screen is redrawn each time the ticket LiveData emits. Print and share
 * taps go to the view model. Its events become messages or a share chooser, and two boolean
 * streams toggle the print button and a progress view. newInstance writes the same argument keys
 * that the delegates read, so the two must stay in step.
 */
package app.ticket3

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import java.math.BigDecimal
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.TicketDetailBinding
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.ticket.model.TicketType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.AppPreferences
import app.util.Formatters
import app.util.PropertyDelegate
import app.util.formatWithUnit
import app.util.prepareScale
import app.util.setClickListener
import app.util.showErrorMessage
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments

// Reads a fragment argument, falling back to the default and failing on a value of another type.
private inline fun <reified T> argument(key: String? = null, default: T? = null) =
    PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val name = key ?: property.name
        // A missing bundle or key yields the default. A Boolean property declared without a
        // default therefore needs its key to be present, and newInstance always writes both
        // Boolean keys.
        val value = thisRef.arguments?.get(name) ?: default
        // The type check applies only to non-null values; null goes straight to the cast.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $name has different class type")
        }
        value as T
    }

class TicketFragment : BaseFragment(R.layout.fragment_ticket) {

    /**
     * Each key string here must match the one written in newInstance, otherwise the property
     * silently reads null.
     */
    private val ticketId: String? by argument<String?>("ticketId")
    private val draftId: String? by argument<String?>("draftId")
    private val shouldShowShareButton: Boolean by argument<Boolean>("SHOW_SHARE_BUTTON")
    private val debtId: String? by argument<String?>("debtId")
    private val shouldShowPrintButton: Boolean by argument<Boolean>("SHOULD_SHOW_PRINT_BUTTON")

    private val binding: TicketDetailBinding by viewBinding(TicketDetailBinding::bind)
    /**
     * The lambda runs when the view model is first created and reads the arguments then. The
     * parameter order (ticket, draft, debt, print flag) must match what the view model's
     * definition expects.
     */
    private val viewModel: TicketViewModel by viewModel {
        parametersOf(ticketId, draftId, debtId, shouldShowPrintButton)
    }

    private val service: AppPreferences by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            printTicketButton.setClickListener { viewModel.onPrintTicketClicked(resources) }

            shareTicketButton.visibility = if (shouldShowShareButton) VISIBLE else GONE
            shareTicketButton.setClickListener { viewModel.generatePdf(requireContext()) }

            // A null ticket is ignored, so the views keep whatever they last showed.
            viewModel.ticket.observe(viewLifecycleOwner) { ticket ->
                ticket ?: return@observe

                // The fiscal group appears only for FISCAL tickets; every other type hides it.
                fiscalGroup.visibility = if (ticket.ticket.type == TicketType.FISCAL) VISIBLE else GONE

                demoTextView.visibility = if (service.isLoggedIn) VISIBLE else GONE

                numberTextView.text = getString(R.string.ticket_number_format_space,
                    ticket.ticket.displayNumber)
                createDateTextView.text = getString(R.string.created_format,
                    Formatters.formatDateTime(ticket.ticket.createDate))
                fiscalAttributeTextView.text = getString(R.string.fiscal_attribute,
                    ticket.ticket.fiscalAttribute ?: "")
                // A missing fiscal date shows the format with an empty value, not a placeholder.
                fiscalDateTextView.text = getString(R.string.fiscal_date_format,
                    ticket.ticket.fiscalDate?.let(Formatters::formatDateTime) ?: "")
                // PRODUCT tickets are labelled offline; any other type is labelled online.
                modeTextView.setText(if (ticket.ticket.type == TicketType.PRODUCT) R.string.ticket_mode_offline else R.string.ticket_mode_online)

                cashTextView.text =
                    getString(R.string.ticket_cash_format, ticket.payments
                        .filter { it.paymentType == PaymentType.CASH }.asSequence().map {
                            // Cash counts amountWithoutChange when it is positive, else amount. A
                            // cash payment of 5000 with amountWithoutChange 4200 adds 4200; with
                            // null or 0 it adds 5000. The Doubles are summed before conversion,
                            // with no prepareScale.
                            it.amountWithoutChange?.takeIf { d -> d > 0 } ?: it.amount
                        }.sum().toBigDecimal().formatWithUnit())
                bankCardTextView.text =
                    getString(R.string.ticket_cashless_format, ticket.payments
                        .filter { it.paymentType == PaymentType.CARD }.asSequence().map {
                            // BigDecimal.valueOf uses the Double's decimal string, and folding
                            // from ZERO makes a ticket without card payments show 0.
                            BigDecimal.valueOf(it.amount)
                        }.fold(BigDecimal.ZERO) { sum, amount -> sum + amount }.prepareScale().formatWithUnit())
                mobileTextView.text =
                    getString(R.string.ticket_mobile_format, ticket.payments
                        .filter { it.paymentType == PaymentType.MOBILE }.asSequence().map {
                            BigDecimal.valueOf(it.amount)
                        }.fold(BigDecimal.ZERO) { sum, amount -> sum + amount }.prepareScale().formatWithUnit())
                changeTextView.text = getString(R.string.ticket_change_format,
                    ticket.ticket.returnAmount.toBigDecimal().prepareScale().formatWithUnit())
                discountTextView.text = getString(R.string.ticket_discount_format,
                    (ticket.ticket.discount?.toBigDecimal() ?: BigDecimal.ZERO).formatWithUnit())
                // Extra price is always shown as zero; nothing from the ticket feeds it.
                extraPriceTextView.text = getString(R.string.ticket_extraPrice_format,
                    BigDecimal.ZERO.formatWithUnit())
                totalTextView.text = getString(R.string.ticket_total_format,
                    ticket.ticket.netAmount.toBigDecimal().formatWithUnit())
                // VAT is likewise always zero regardless of the ticket.
                vatTextView.text = getString(R.string.ticket_vat_format,
                    BigDecimal.ZERO.formatWithUnit())
            }
            // Events are handled one at a time; SharePdfFile starts the chooser intent built by
            // the view model.
            viewModel.events.observe(viewLifecycleOwner) {
                it ?: return@observe
                when (it) {
                    is UiEvent.ShowMessage -> showMessage(it.errorResId)
                    is UiEvent.ShowErrorMessage -> showErrorMessage(it.errorMessage)
                    is UiEvent.SharePdfFile -> startActivity(it.chooser)
                }
            }
            viewModel.canPrint.observe(viewLifecycleOwner) {
                it ?: return@observe
                // Print button visibility comes only from canPrint, so it stays hidden until that
                // stream emits true.
                printTicketButton.visibility = if (it) VISIBLE else GONE
            }
            viewModel.printingState.observe(viewLifecycleOwner) {
                it ?: return@observe
                // The progress view is visible while printing is true.
                progressStateView.visibility = if (it) VISIBLE else GONE
            }
        }
    }

    /**
     * With its defaults, newInstance shows both the share and print buttons and leaves every id
     * null.
     */
    companion object {
        // region Arguments
        fun newInstance(
            ticketId: String? = null,
            draftId: String? = null,
            shouldShowShareButton: Boolean = true,
            debtId: String? = null,
            shouldShowPrintButton: Boolean = true,
        ): TicketFragment = TicketFragment().withArguments(
            "ticketId" to ticketId,
            "draftId" to draftId,
            "SHOW_SHARE_BUTTON" to shouldShowShareButton,
            "debtId" to debtId,
            "SHOULD_SHOW_PRINT_BUTTON" to shouldShowPrintButton
        )
        // endregion
    }
}
