package kz.soldanor.trinity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.ticket.TicketLocalGateway
import app.ticket3.TicketDialog
import app.ticketdetail.GetTicketDetailUseCase
import app.ticketdetail.model.TicketDetail
import app.cashlesspayment.ui.SelectCashlessPaymentDialog
import app.payment4.GarroroPaymentChoiceDialog
import app.pos.exchange.IsoMessage
import catalog.product2.SaveProductUseCase
import elvonia.ElvoNiaDialog
import fenmerio.FenmeRioDialog
import garroro.GarroroPaymentProcessDialog
import garvelin.GarvelinPaymentDialog
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.ellatix.EllaTixSettingsDialog
import kz.soldanor.trinity.settings.ui.fenmerio.FenmeRioSettingsDialog
import kz.soldanor.trinity.settings.ui.garroro.GarroroSettingsDialog
import kz.soldanor.trinity.settings.ui.garvelin.GarvelinSettingsDialog
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.notintegrated.NotIntegratedSettingsDialog
import kz.soldanor.trinity.settings.ui.sydenor.SydeNorSettingsDialog
import kz.soldanor.trinity.ui.MainActivity
import m4bank.EllaTixDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast
import payment.ui.PaymentFragment
import payment2.GarroroPaymentDialog
import sale.ui.SaleFragment
import stubs.backend.QrPayments
import stubs.terminals.FenmeRioUsbTerminal
import stubs.terminals.GarroroTerminal
import stubs.terminals.GarvelinTerminal
import stubs.terminals.GarvelinUsbTerminal
import stubs.terminals.PridaVoTerminal
import stubs.terminals.SoftPos
import stubs.terminals.ValteRenTerminal
import app.payment.ui.ValteRenPaymentDialog

/**
 * A sale paid through each kind of terminal, chosen among the active terminals; each terminal
 * first declines the card (nothing is registered), then approves it, and the sale goes on to its fiscal check.
 */
@RunWith(FreshAppRunner::class)
class CardPaymentTest {

    /**
     * The organization gets a SoftPOS token map, so the backend can hand SOFT_POS_TOKEN to the
     * app; softPosAppDeclinesThenApprovesOnRetry expects that token in the request the SoftPOS app
     * receives.
     */
    private val run = AppRun(SHOP.copy(organization = SHOP.organization.copy(softPosTokens = mapOf(1 to SOFT_POS_TOKEN))))
    /**
     * Set in signIn before every test; each test reads it for the shown fragment and for its
     * strings.
     */
    private lateinit var main: MainActivity

    /**
     * Order matters here: signing in creates MainActivity, binding CB-1 gives payments a sale
     * cashbox, and the product must exist before payByCard scans BARCODE.
     */
    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
        run.bindSaleCashbox("CB-1")
        runBlocking {
            // The product is saved with the price 450. That is why every paid check totals 450.00,
            // and why the terminals that take the amount in hundredths receive 45000 (450 × 100).
            GlobalContext.get().get<SaveProductUseCase>().execute(
                SaveProductUseCase.Param(null, "Green tea", "100001", "1", listOf(BARCODE), "796", BigDecimal("450"), CatalogItemType.PRODUCT, false)
            )
        }
    }

    @After
    fun stop() = run.stop()

    /** Adds a terminal of [type] in the settings, [enter] filling in its dialog, and switches it on. */
    private fun addTerminal(type: CashlessPaymentType, name: String, enter: (GeneralSettingFragment) -> Unit) {
        // The terminal is created in the general settings fragment, and enter then fills in the
        // dialog that creation opened.
        val general = run.openSettings(main)
        run.addTerminal(general, type)
        enter(general)
        // A new terminal is not offered for payment until it is switched on; the settle waits
        // until the stored terminal reports isActive.
        run.terminalMenu(general, name, R.id.on_off)
        run.settle(2_000) { terminal(name).isActive }
    }

    /** A dialog on dialog_terminal_settings: the terminal's [name] and [address] (IP address or terminal id). */
    private inline fun <reified T : AppCompatDialogFragment> enter(general: GeneralSettingFragment, name: String, address: String? = null) {
        // Name and address share the same view ids across the terminal dialogs. That lets one
        // helper serve every dialog built on dialog_terminal_settings.
        val dialog = run.terminalDialog<T>(general)
        dialog.text(R.id.nameEditText, name)
        address?.let { dialog.text(R.id.addressEditText, it) }
        run.save(dialog)
        // A dialog that stays open means validation refused the input, so the failure message
        // carries both input layouts' error texts.
        check(run.closed(dialog)) { "not saved: ${dialog.error(R.id.nameInputLayout)} ${dialog.error(R.id.addressInputLayout)}" }
    }

    /**
     * Throws a ClassCastException if any other fragment is shown, so call it only once the payment
     * screen is up.
     */
    private fun payment() = main.shown() as PaymentFragment

    /**
     * The scanned product's sale goes to payment (unless it is there already); the card button lists
     * the active terminals (returned, as shown), and [name] is picked; [answer] stands for the outside app the
     * terminal's dialog may start.
     */
    private fun payByCard(name: String, answer: () -> Unit = {}): List<String> {
        // After a decline the payment screen can still be shown; in that case the scan and the
        // sale's save button are skipped, and only the card button is tapped again.
        if (main.shown() !is PaymentFragment) {
            run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
            run.scan(main, BARCODE)
            // The save button shows only once the scanned product is on the sale, so tapping it
            // earlier would do nothing.
            run.settle(3_000) { (main.shown() as SaleFragment).field<android.view.View>(R.id.saveFloatActionButton).isShown }
            tap((main.shown() as SaleFragment).field(R.id.saveFloatActionButton))
            run.awaitShown(main, PaymentFragment::class.java)
        }
        // Opens the list of active cashless terminals; the inactive ones are left out of it.
        tap(payment().field(R.id.torroLorButton))
        val select = run.awaitDialog<SelectCashlessPaymentDialog>(payment())
        val list = select.field<RecyclerView>(R.id.rv_cashless_payments)
        // Waits until the named row is bound in the RecyclerView, so the texts read next include
        // it.
        run.settle(3_000) { rowWith(list, name) != null }
        val offered = texts(list).filter { it.isNotBlank() }
        list.requestLayout(); run.pass() // laid out in the dialog again, as the next frame does
        // Taps the first TextView that contains the name. With two terminals whose names share a
        // prefix, such as "Garvelin" and "Garvelin 2", the first match wins.
        touch(descendants(list).filterIsInstance<TextView>().first { it.text.contains(name) })
        // answer runs on every poll, so an outside app started by the terminal's dialog is
        // answered whenever it appears. The wait ends once a dialog other than the selection shows
        // in the payment fragment.
        run.settle(3_000) { answer(); payment().childFragmentManager.fragments.any { it !is SelectCashlessPaymentDialog } }
        return offered
    }

    /**
     * The terminal's dialog is a child of PaymentFragment, not of the activity's fragment manager.
     */
    private inline fun <reified T : AppCompatDialogFragment> paymentDialog(): T = run.awaitDialog(payment())

    /** The message of a payment dialog built as an alert, once it shows [text]. */
    private fun AppCompatDialogFragment.awaitMessage(text: String): String {
        // The lambda reads the message anew on each call and yields an empty string when the alert
        // has no message view.
        val message = { (dialog as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty() }
        run.settle(8_000) { message().contains(text) }
        return message()
    }

    /**
     * In these tests, BUTTON_POSITIVE retries the payment and BUTTON_NEGATIVE closes the dialog.
     */
    private fun AppCompatDialogFragment.button(which: Int) = (dialog as AlertDialog).getButton(which)

    /** Nothing was registered: no fiscal check, no ticket paid. */
    private fun assertNothingPaid() {
        // Both sides are checked: the backend has registered no fiscal check for CB-1, and no
        // local ticket has a positive accepted amount.
        assertEquals(emptyList<Any>(), run.backend.checks("CB-1"))
        assertTrue(runBlocking { GlobalContext.get().get<TicketLocalGateway>().getAllTickets() }.none { it.acceptedAmount > 0 })
    }

    /**
     * The receipt of the paid sale is shown; the backend registered its fiscal check (450, no cash) as the
     * [sales]th, and the ticket keeps the payment of [type] with the terminal's [transactionId].
     */
    private fun assertPaid(type: PaymentType, sales: Int = 1, transactionId: () -> String?): TicketDetail {
        // The receipt shows in the activity's fragment manager, so its appearance marks the end of
        // the payment flow.
        val receipt = run.await(TicketDialog::class.java) { main.supportFragmentManager }
        val checks = run.backend.checks("CB-1")
        // With sales = 2, two checks of 450.00 are expected: the first sale's check plus this one.
        assertEquals(List(sales) { BigDecimal("450.00") }, checks.map { it.total })
        // A signum of 0 means no cash part, so the whole total went through the terminal.
        assertEquals(0, checks.last().cash.signum())
        // The newest paid ticket by createDate is the one just paid, even when an earlier sale
        // left a paid ticket.
        val ticket = runBlocking { GlobalContext.get().get<TicketLocalGateway>().getAllTickets() }
            .filter { it.acceptedAmount > 0 }.maxBy { it.createDate }
        val detail = checkNotNull(runBlocking { GlobalContext.get().get<GetTicketDetailUseCase>()(GetTicketDetailUseCase.Param(ticket.id)) })
        // The ticket must hold exactly one payment. Terminals that give no transaction id pass
        // null, as their reference is kept elsewhere on the detail.
        assertEquals(listOf(type to transactionId()), detail.payments.map { it.paymentType to it.transactionId })
        receipt.dismiss()
        // Lets the dismissal finish before the next sale starts.
        run.settle(1_000)
        return detail
    }

    /** The toast shown after the [before]th, once it is shown. */
    private fun nextToast(before: Int): String? {
        // The count taken before the action tells a new toast from old ones. The result is null if
        // no toast was ever shown and none comes within the time.
        run.settle(8_000) { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Only active terminals are offered; a Garroro terminal declines the card, then approves it. */
    @Test
    fun garroroDeclinesThenApprovesTheCard() {
        val terminal = GarroroTerminal()
        val address = terminal.start()
        try {
            // a terminal that is not switched on is not offered
            val general = run.openSettings(main)
            // This terminal is created but never switched on, so the expected list below proves
            // that inactive terminals are hidden.
            run.addTerminal(general, CashlessPaymentType.NOT_INTEGRATED)
            enter<NotIntegratedSettingsDialog>(general, "Old POS")
            addTerminal(CashlessPaymentType.GARRORO, "Front till") { enter<GarroroSettingsDialog>(it, "Front till", address) }
            terminal.approves = false
            assertEquals(listOf("Front till"), payByCard("Front till"))

            tap(paymentDialog<GarroroPaymentChoiceDialog>().field(R.id.garroroCardButton))
            var process = paymentDialog<GarroroPaymentProcessDialog>()
            // assertEquals demands the whole message, not only a part containing the decline text.
            assertEquals(GarroroTerminal.DECLINED, process.awaitMessage(GarroroTerminal.DECLINED))
            assertNothingPaid()
            // Closing the declined dialog returns to the payment screen, so the next payByCard
            // skips the scan.
            process.button(AlertDialog.BUTTON_NEGATIVE).performClick()
            run.settle(1_000)

            terminal.approves = true
            payByCard("Front till")
            // the choice's close cross closes it; the terminal is picked again
            val toolbar = paymentDialog<GarroroPaymentChoiceDialog>().field<View>(R.id.toolbar)
            // Closing the choice dialog without choosing sends nothing to the terminal. The
            // operation list below therefore has only two payment attempts.
            touch(closeCross(toolbar))
            assertTrue(payment().childFragmentManager.fragments.none { it is GarroroPaymentChoiceDialog })
            payByCard("Front till")
            tap(paymentDialog<GarroroPaymentChoiceDialog>().field(R.id.garroroCardButton))
            assertPaid(PaymentType.CARD) { terminal.transactions.single() }
            // Each attempt is a payment followed by a status query: the declined one, then the
            // approved one.
            assertEquals(listOf("payment", "status", "payment", "status"), terminal.operations.map { it.method })
            // This terminal receives the amount as plain 450, unlike the others, which receive
            // 45000.
            assertEquals("450", terminal.operations.first().parameters["amount"])
        } finally {
            terminal.stop()
        }
    }

    /** After a Garroro terminal declines the card, the dialog's retry sends the payment anew. */
    @Test
    fun garroroRetryAfterDeclineSendsThePaymentAgain() {
        val terminal = GarroroTerminal()
        val address = terminal.start()
        try {
            addTerminal(CashlessPaymentType.GARRORO, "Front till") { enter<GarroroSettingsDialog>(it, "Front till", address) }
            terminal.approves = false
            payByCard("Front till")
            tap(paymentDialog<GarroroPaymentChoiceDialog>().field(R.id.garroroCardButton))
            val process = paymentDialog<GarroroPaymentProcessDialog>()
            process.awaitMessage(GarroroTerminal.DECLINED)
            terminal.approves = true
            // The retry reopens the choice dialog, so the card button must be tapped again before
            // the payment is sent anew.
            process.button(AlertDialog.BUTTON_POSITIVE).performClick()
            tap(paymentDialog<GarroroPaymentChoiceDialog>().field(R.id.garroroCardButton))
            assertPaid(PaymentType.CARD) { terminal.transactions.single() }
            // The same two payment-and-status pairs as in the first test show that the retry sent
            // a new payment.
            assertEquals(listOf("payment", "status", "payment", "status"), terminal.operations.map { it.method })
        } finally {
            terminal.stop()
        }
    }

    /**
     * The Smart POS terminals (the Garroro one with its cashier registered in the settings) decline
     * the card, and approve it on retry.
     */
    @Test
    fun smartPosTerminalsDeclineThenApproveOnRetry() {
        val smartPos = PridaVoTerminal()
        val halyk = ValteRenTerminal()
        try {
            val smartPosAddress = smartPos.start()
            addTerminal(CashlessPaymentType.GARRORO_SMART_POS, "Smart POS") {
                // These settings are drawn in Compose, so fields are found by the labels the app's
                // strings give them, not by view ids.
                run.typeNode(main.getString(R.string.name_for_terminal), "Smart POS")
                run.typeNode(main.getString(R.string.enter_ip_terminal), smartPosAddress)
                run.typeNode(main.getString(R.string.cashier_name), "Anna")
                run.clickNode(main.getString(R.string.save))
                // The settle waits until the saved terminal appears among the stored terminals,
                // before addTerminal switches it on.
                run.settle(5_000) { terminals().any { it.terminalName == "Smart POS" } }
            }
            smartPos.approves = false
            // The decline shows as a toast, not as a dialog message, so the toast count is taken
            // first.
            var toasts = ShadowToast.shownToastCount()
            payByCard("Smart POS")
            paymentDialog<GarroroPaymentDialog>()
            assertEquals(GarroroTerminal.DECLINED, nextToast(toasts))
            assertNothingPaid()
            smartPos.approves = true
            run.clickNode(main.getString(R.string.retry_payment))
            assertPaid(PaymentType.CARD) { smartPos.transactions.single() }
            // The leading register is the cashier registration from the settings. It is followed
            // by one payment-and-status pair per attempt.
            assertEquals(listOf("register", "payment", "status", "payment", "status"), smartPos.operations.map { it.method })

            // the next sale on the Halyk Smart POS
            val halykAddress = halyk.start()
            addTerminal(CashlessPaymentType.HALYK_SMART_POS, "Halyk POS") {
                run.typeNode(main.getString(R.string.name_for_terminal), "Halyk POS")
                run.typeNode(main.getString(R.string.enter_ip_terminal), halykAddress)
                run.clickNode(main.getString(R.string.save))
                run.settle(5_000) { terminals().any { it.terminalName == "Halyk POS" } }
            }
            halyk.approves = false
            toasts = ShadowToast.shownToastCount()
            payByCard("Halyk POS")
            paymentDialog<ValteRenPaymentDialog>()
            assertEquals(GarroroTerminal.DECLINED, nextToast(toasts))
            // Still one check: the first sale's. The declined second sale registered nothing.
            assertEquals(1, run.backend.checks("CB-1").size)
            halyk.approves = true
            run.clickNode(main.getString(R.string.retry_payment))
            assertPaid(PaymentType.CARD, sales = 2) { halyk.transactions.single() }
            // Both payment operations, the declined one and the approved one, ask for the card
            // method.
            assertEquals(listOf("card", "card"), halyk.operations.filter { it.method == "payment" }.map { it.parameters["method"] })
        } finally {
            smartPos.stop()
            halyk.stop()
        }
    }

    /** The SoftPOS app on this phone declines the card, and approves it on retry with the backend's token. */
    @Test
    fun softPosAppDeclinesThenApprovesOnRetry() {
        val softPos = SoftPos(EllaTixType.HALYK.packageName, EllaTixType.HALYK.activityName).apply { install() }
        addTerminal(CashlessPaymentType.HALYK_SOFT_POS, "SoftPOS") { enter<EllaTixSettingsDialog>(it, "SoftPOS") }
        softPos.approves = false
        // The SoftPOS app is an outside activity, so it is answered from inside the wait loops,
        // whenever the app has started it.
        payByCard("SoftPOS") { softPos.answer(run.current) }
        run.settle(8_000) { softPos.answer(run.current); softPos.operations.isNotEmpty() }
        val dialog = payment().childFragmentManager.fragments.filterIsInstance<EllaTixDialog>().single()
        assertTrue(dialog.awaitMessage(SoftPos.DECLINED).contains(SoftPos.DECLINED))
        assertNothingPaid()
        softPos.approves = true
        dialog.button(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the retry, two operations mean the SoftPOS app has now answered both attempts.
        run.settle(8_000) { softPos.answer(run.current); softPos.operations.size == 2 }
        val detail = assertPaid(PaymentType.CARD) { null }
        // This terminal gives no transaction id on the payment. Its operation's transaction number
        // is kept on the ticket detail instead.
        assertEquals(softPos.operations.last().transactionNumber, detail.valvoTraOperation?.transactionNumber)
        assertEquals(listOf("PAYMENT", "PAYMENT"), softPos.operations.map { it.type })
        val input = softPos.operations.last().input
        assertEquals(SOFT_POS_TOKEN, input["credentials"].asJsonObject["authorizationToken"].asString)
        // The amount goes in hundredths: 450 becomes 45000.
        assertEquals("45000", input["operationData"].asJsonObject["amountData"].asJsonObject["amount"].asString)
    }

    /** A Bank CenterCredit terminal on USB declines the card, and approves it on retry with its RRN. */
    @Test
    fun usbTerminalDeclinesThenApprovesOnRetry() {
        val terminal = FenmeRioUsbTerminal(number = 6, terminalId = "10500001").apply { attach() }
        addTerminal(CashlessPaymentType.BANK_CENTER_CREDIT, "BCC") { enter<FenmeRioSettingsDialog>(it, "BCC", "10500001") }
        terminal.approves = false
        payByCard("BCC")
        val dialog = paymentDialog<FenmeRioDialog>()
        assertEquals(FenmeRioUsbTerminal.DECLINED, dialog.awaitMessage(FenmeRioUsbTerminal.DECLINED))
        assertNothingPaid()
        terminal.approves = true
        dialog.button(AlertDialog.BUTTON_POSITIVE).performClick()
        val detail = assertPaid(PaymentType.CARD) { null }
        // Only the approved attempt yields an RRN, and the ticket keeps that RRN.
        assertEquals(terminal.rrns.single(), detail.ticket.bankCenterCreditRrn)
        // Both requests, the declined and the approved one, carry the amount 45000.
        assertEquals(listOf("45000", "45000"), terminal.requests.map { it.getString(IsoMessage.Field.SAF_TRX_AMOUNT) })
    }

    /** A Garvelin terminal on the network, then one over USB, declines the card and approves it on retry with its RRN. */
    @Test
    fun garvelinDeclinesThenApprovesOnRetry() {
        val terminal = GarvelinTerminal()
        try {
            val address = terminal.start()
            addTerminal(CashlessPaymentType.GARVELIN, "Garvelin") { enter<GarvelinSettingsDialog>(it, "Garvelin", address) }
            terminal.approves = false
            payByCard("Garvelin")
            val dialog = paymentDialog<GarvelinPaymentDialog>()
            assertEquals(GarroroTerminal.DECLINED, dialog.awaitMessage(GarroroTerminal.DECLINED))
            assertNothingPaid()
            terminal.approves = true
            dialog.button(AlertDialog.BUTTON_POSITIVE).performClick()
            assertPaid(PaymentType.CARD) { terminal.transactions.single() }
            assertEquals(listOf("45000", "45000"), terminal.operations.map { it.parameters["amount"] })

            // by USB: the next sale on a Garvelin plugged in, chosen by its device in the settings
            val usb = GarvelinUsbTerminal(number = 5).apply { attach() }
            addTerminal(CashlessPaymentType.GARVELIN, "Garvelin 2") { general ->
                val dialog = run.terminalDialog<GarvelinSettingsDialog>(general)
                dialog.text(R.id.nameEditText, "Garvelin 2")
                // The connection type is picked by its position in the list, taken from the enum's
                // ordinal.
                run.pick(dialog, R.id.connectionTypeAutoComplete, GarvelinConnectionType.USB.ordinal)
                run.pick(dialog, R.id.deviceAutoComplete, 0)
                run.save(dialog)
                check(run.closed(dialog))
            }
            usb.protocol.approves = false
            payByCard("Garvelin 2")
            val usbDialog = paymentDialog<GarvelinPaymentDialog>()
            assertEquals(GarroroTerminal.DECLINED, usbDialog.awaitMessage(GarroroTerminal.DECLINED))
            // The first sale's check is the only one: the USB decline registered nothing.
            assertEquals(1, run.backend.checks("CB-1").size)
            usb.protocol.approves = true
            usbDialog.button(AlertDialog.BUTTON_POSITIVE).performClick()
            assertPaid(PaymentType.CARD, sales = 2) { usb.protocol.transactions.single() }
            // Over USB the protocol records a purchase for each attempt instead of payment and
            // status.
            assertEquals(listOf("purchase", "purchase"), usb.protocol.operations.map { it.method })
        } finally {
            terminal.stop()
        }
    }

    /**
     * A Halyk QR order the bank reports unpaid is refused; the next order, reported paid, pays the sale by
     * mobile payment.
     */
    @Test
    fun halykQrOrderUnpaidIsRefusedAndPaidOneIsTaken() {
        addTerminal(CashlessPaymentType.HALYK, "Halyk QR") { enter<SydeNorSettingsDialog>(it, "Halyk QR") }
        payByCard("Halyk QR")
        var dialog = paymentDialog<ElvoNiaDialog>()
        // The QR image appears only after the backend has created the order, so its drawable marks
        // that the order exists.
        run.settle(3_000) { dialog.field<ImageView>(R.id.qrImageView).drawable != null }
        assertTrue("no QR shown", dialog.field<ImageView>(R.id.qrImageView).drawable != null)
        val unpaid = run.backend.qrPayments.orders().single()
        // The order carries the outlet's identification number from SHOP, not its numeric id.
        assertEquals("OUT-1", unpaid.outletId)
        // Marking the order FAILED makes the confirm button's status check find it unpaid.
        run.backend.qrPayments.setStatus(unpaid.id, QrPayments.Status.FAILED)
        val toasts = ShadowToast.shownToastCount()
        tap(dialog.field(R.id.confirmButton))
        assertEquals(main.getString(R.string.payment_status_not_paid), nextToast(toasts))
        assertNothingPaid()
        tap(dialog.field(R.id.cancelButton))
        // The dialog must be gone before payByCard runs again, or the wait for a new dialog could
        // return this one.
        run.settle(2_000) { !dialog.isAdded }

        payByCard("Halyk QR")
        dialog = paymentDialog()
        // Opening the dialog again creates a new order, so the second order, not the refused one,
        // is marked PAID.
        run.settle(3_000) { run.backend.qrPayments.orders().size == 2 }
        run.backend.qrPayments.setStatus(run.backend.qrPayments.orders().last().id, QrPayments.Status.PAID)
        tap(dialog.field(R.id.confirmButton))
        // A QR order is registered as a mobile payment, not a card payment, and keeps no
        // transaction id.
        assertPaid(PaymentType.MOBILE) { null }
    }
}

/**
 * Saved with the product in signIn and scanned by payByCard.
 */
private const val BARCODE = "4601234567893"
/**
 * Given to the backend in the organization's SoftPOS tokens, and expected back in the SoftPOS
 * request's credentials.
 */
private const val SOFT_POS_TOKEN = "halyk-merchant-7"
