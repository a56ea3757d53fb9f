package kz.soldanor.trinity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cashbox.report.GenerateReportPdfUseCase
import app.cashbox.root.CashboxRootFragment
import app.common.CashlessPayment
import app.deposit.DepositDialogFragment
import app.selectcashbox.BindCashboxDialogFragment
import app.selectcashbox.BindCashboxFragment
import app.selectcashbox.SelectCashboxDialogFragment
import app.report.share.ShareReportDialog
import app.sale.payment.PrintPaymentDialog
import app.ticket3.TicketDialog
import app.util.UserPreferences
import cashboxdialog.EnterNameDialog
import cashbox.bindcode.CashboxCodeDialogFragment
import cashbox2.CashboxRepository
import cashbox4.CashboxFragment
import cashless.payment.CashlessPaymentRepository
import closeshift.CloseShiftDialog
import com.google.android.material.navigation.NavigationView
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import inventory.pdf.Inventory
import inventory.service.InventoryService
import java.io.File
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.CashboxType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.inventory.model.InventoryStatus
import kz.soldanor.trinity.shift.model.ShiftType
import kz.soldanor.trinity.ui.MainActivity
import network.DeviceSerialProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payment.ui.PaymentFragment
import sale.ui.SaleFragment
import shift.ShiftRepository
import stubs.terminals.GarvelinTerminal
import user.GetCurrentUserUseCase
import withdraw.ui.WithdrawDialog

/** The cashbox screen, binding or creating a cashbox, a shift with deposit, withdraw, X and Z reports shared as PDF. */
@RunWith(FreshAppRunner::class)
class CashboxTest {

    // a shop of a person: its ИИН's fifth digit is 0
    private val run = AppRun(SHOP.copy(organization = SHOP.organization.copy(xin = "770203400118")))
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
    }

    @After
    fun stop() = run.stop()

    private fun root(): CashboxRootFragment? = main.shown() as? CashboxRootFragment

    private fun child(): Fragment? = root()?.childFragmentManager?.findFragmentById(R.id.containerView)

    private fun openCashbox() {
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_cashbox, 0)
        run.settle(3_000) { child()?.isResumed == true }
    }

    private inline fun <reified T : DialogFragment> FragmentManager.awaitDialog(): T = run.await(T::class.java) { this }

    private fun cashboxScreen(): CashboxFragment = checkNotNull(child() as? CashboxFragment) { "not bound: ${child()}" }

    private fun text(id: Int) = cashboxScreen().requireView().findViewById<TextView>(id).text.toString()

    private fun withdraw(amount: String) {
        cashboxScreen().requireView().findViewById<View>(R.id.withdrawButton).performClick()
        val withdraw = cashboxScreen().childFragmentManager.awaitDialog<WithdrawDialog>()
        withdraw.requireView().findViewById<TextView>(R.id.amountTextInputEditText).text = amount
        val reason = withdraw.requireView().findViewById<AutoCompleteTextView>(R.id.reasonAutoCompleteTextView)
        reason.onItemClickListener.onItemClick(null, reason, 0, 0)
        withdraw.requireView().findViewById<View>(R.id.withdrawButton).performClick()
    }

    /** Sells the product of [barcode] for cash on the sale screen ([paid] handed over, if given), as SaleTest does. */
    private fun sellForCash(barcode: String, paid: String? = null) {
        val sale = run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
        run.scan(main, barcode)
        run.settle(3_000) { sale.field<TextView>(R.id.amountValueTextView).text.toString() != money("0") }
        tap(sale.field(R.id.saveFloatActionButton))
        val payment = run.awaitShown(main, PaymentFragment::class.java)
        if (paid != null) payment.field<TextView>(R.id.paidTextInputEditText).text = paid
        tap(payment.field(R.id.sellButton))
        tap(run.awaitDialog<PrintPaymentDialog>(payment).field(R.id.confirmButton))
        run.await(TicketDialog::class.java) { main.supportFragmentManager }.dismiss()
        run.settle(1_000)
    }

    @Suppress("DEPRECATION")
    private fun ShareReportDialog.report(): Report = checkNotNull(requireArguments().getParcelable("REPORT_EXTRA"))

    /** The share action of the report's dialog sends its PDF through the FileProvider; returns the PDF's text. */
    private fun ShareReportDialog.sharePdf(): String {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        val compose = (requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        while (shadowOf(main).nextStartedActivity != null) Unit
        // the top bar's actions: share, then close; neither has a text
        val actions = walk(compose.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.contains(SemanticsActions.OnClick) }
        actions.first().config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(5_000) { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = checkNotNull(shadowOf(main).nextStartedActivity) { "nothing shared" }
        @Suppress("DEPRECATION")
        val send = checkNotNull(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION")
        val uri = checkNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("kz.soldanor.trinity.provider", uri.authority)
        val file = File(main.cacheDir, uri.path!!.removePrefix("/cache/"))
        val pdf = PdfReader(file.readBytes())
        return (1..pdf.numberOfPages).joinToString("\n") { PdfTextExtractor(pdf).getTextFromPage(it) }
    }

    /** The unbound cashbox screen binds the picked cashbox CB-1 with the back office's code. */
    @Test
    fun unboundCashboxScreenBindsThePickedCashbox() {
        openCashbox()
        val bind = checkNotNull(child() as? BindCashboxFragment) { "expected the bind screen, got ${child()}" }
        bind.requireView().findViewById<View>(R.id.bindButton).performClick()
        val bindDialog = root()!!.childFragmentManager.awaitDialog<BindCashboxDialogFragment>()
        bindDialog.requireView().findViewById<View>(R.id.forSaleButton).performClick()

        val select = bindDialog.childFragmentManager.awaitDialog<SelectCashboxDialogFragment>()
        val field = select.requireView().findViewById<AutoCompleteTextView>(R.id.cashboxAutoCompleteTextView)
        run.settle(3_000) { field.adapter.count > 0 }
        assertEquals("Till 1", field.adapter.getItem(0).toString())
        field.onItemClickListener.onItemClick(null, field, 0, 0)
        select.requireView().findViewById<View>(R.id.positiveButton).performClick()

        // the device is not bound to that cashbox yet, so the back office's code is asked for
        val codeDialog = bindDialog.childFragmentManager.awaitDialog<CashboxCodeDialogFragment>()
        val serial = GlobalContext.get().get<DeviceSerialProvider>().getDeviceSerialNumber()
        run.settle(3_000) { run.backend.bindingCode(serial) != null }
        codeDialog.requireView().findViewById<TextView>(R.id.codeEditText).text = checkNotNull(run.backend.bindingCode(serial))
        codeDialog.requireView().findViewById<View>(R.id.positiveButton).performClick()

        run.settle(5_000) { child() is CashboxFragment }
        assertEquals("700", run.backend.boundDevices().last { it.serialNumber == serial }.cashboxId)
        val cashbox = checkNotNull(runBlocking { GlobalContext.get().get<CashboxRepository>().findByUniqueNumber("CB-1") })
        assertEquals(cashbox.id, GlobalContext.get().get<UserPreferences>().accessToken)
        assertTrue("${child()}", child() is CashboxFragment)
        // the bind screen leaves: it is not drawn under the cashbox screen
        assertEquals(listOf(CashboxFragment::class.java), root()!!.childFragmentManager.fragments.map { it.javaClass })
    }

    /**
     * In order: open a shift, deposit 1000, two cash sales (450, and 300 paid with 500), withdraw 300, an X report shared as
     * PDF (its sales row the payments' sum, also where more was handed over), then with auto-withdraw set the shift and a
     * terminal closed with the Z report (refused while a stock count is not aligned); a second close finds the shift
     * closed and gives no report.
     */
    @Test
    fun shiftWithSalesXAndZReports() {
        run.bindSaleCashbox("CB-1")
        run.saveProduct("Green tea", "100001", "450", "4601234567893")
        run.saveProduct("Black tea", "100002", "300", "4601234567800")
        // a Garvelin terminal on the network
        val garvelin = GarvelinTerminal()
        val address = garvelin.start()
        runBlocking {
            GlobalContext.get().get<CashlessPaymentRepository>().save(
                CashlessPayment("garvelin-1", CashlessPaymentType.GARVELIN, address, garvelinConnectionType = GarvelinConnectionType.WIFI, isActive = true, terminalName = "Garvelin")
            )
        }
        val general = run.openSettings(main)
        general.field<View>(R.id.sv_auto_withdraw).findViewById<View>(R.id.s_switch).performClick()
        openCashbox()

        assertTrue(cashboxScreen().field<View>(R.id.openShiftButton).isEnabled)
        cashboxScreen().field<View>(R.id.openShiftButton).performClick()
        run.settle(3_000) { !cashboxScreen().field<View>(R.id.openShiftButton).isEnabled }
        assertTrue(cashboxScreen().field<View>(R.id.xReportButton).isEnabled)
        val id = checkNotNull(GlobalContext.get().get<UserPreferences>().accessToken)
        val shifts = runBlocking { GlobalContext.get().get<ShiftRepository>().getShiftsFlow(id, ShiftType.WORKING).first() }
        assertEquals(listOf(1), shifts.map { it.number })

        cashboxScreen().field<View>(R.id.depositButton).performClick()
        val deposit = cashboxScreen().childFragmentManager.awaitDialog<DepositDialogFragment>()
        deposit.field<TextView>(R.id.amountTextInputEditText).text = "1000"
        deposit.field<View>(R.id.depositButton).performClick()
        run.settle(3_000) { text(R.id.comingTextView) == money("1000") }
        assertEquals(money("1000"), text(R.id.comingTextView))

        sellForCash("4601234567893")
        sellForCash("4601234567800", paid = "500")
        assertEquals(listOf(BigDecimal("450.00"), BigDecimal("300.00")), run.backend.checks("CB-1").map { it.cash })
        openCashbox()
        // the drawer keeps what the sales brought, not the change given back
        run.settle(3_000) { text(R.id.cashboxBalanceTextView) == money("1750") }
        assertEquals(money("1750"), text(R.id.cashboxBalanceTextView))
        assertEquals(money("1750"), text(R.id.comingTextView))

        withdraw("300")
        run.settle(3_000) { text(R.id.expenseTextView) == money("300") }
        assertEquals(money("300"), text(R.id.expenseTextView))
        assertEquals(money("1450"), text(R.id.cashboxBalanceTextView))

        // no printer: the report is offered to share; it counts the two sales and the cash they brought
        cashboxScreen().field<View>(R.id.xReportButton).performClick()
        val share = cashboxScreen().childFragmentManager.awaitDialog<ShareReportDialog>()
        val x = share.report()
        assertEquals(listOf("CB-1", 1, 2), listOf(x.cashboxSN, x.shiftNumber, x.documentCount))
        assertEquals(listOf(750.0, 750.0, 0.0), listOf(x.endNonNullable.sell, x.sumInCashbox, x.takeMoneySum))
        val iin = "${main.getString(R.string.print_iin)} 770203400118"
        run.settle(2_000) { iin in composeTexts() }
        assertTrue(composeTexts().toString(), iin in composeTexts())
        val xPdf = share.sharePdf()
        assertTrue(xPdf, xPdf.contains(main.getString(R.string.report_shift_x)) && xPdf.contains("Corner shop") && iin in xPdf)
        // every field it prints came in the report (none "null"); the sales received, as the shift's checks add up
        val received = main.getString(R.string.report_taken) + run.backend.checks("CB-1").sumOf { it.total }.toDouble()
        assertTrue(xPdf, "null" !in xPdf && received in xPdf)
        share.dismiss()
        // as a backend that counts what the buyer handed over (500 for the 300) reports it: the sales row still
        // sums the payments, only the received row says 950
        val handed = x.copy(sell = x.sell!!.copy(taken = 950.0, change = 200.0))
        val handedPdf = runBlocking { GlobalContext.get().get<GenerateReportPdfUseCase>()(GenerateReportPdfUseCase.Param(ReportType.X, handed)) }
        val handedText = pdfText(handedPdf)
        assertEquals(handedText, 1, handedText.split("950.0").size - 1)

        // the fiscal shift and the Garvelin terminal are picked; a stock count not aligned yet stops the close
        val inventories = GlobalContext.get().get<InventoryService>()
        val preferences = GlobalContext.get().get<UserPreferences>()
        val user = checkNotNull(runBlocking { GlobalContext.get().get<GetCurrentUserUseCase>()(Unit) })
        val counting = Inventory("count-1", preferences.deviceNumber, user.id, "count-1", null, null, null, null, Date(),
            InventoryStatus.NOT_ALIGNED, true, "1", preferences.warehouseId)
        runBlocking { inventories.saveInventory(counting) }
        cashboxScreen().field<View>(R.id.zReportButton).performClick()
        val close = cashboxScreen().childFragmentManager.awaitDialog<CloseShiftDialog>()
        val rows = close.field<RecyclerView>(R.id.rv_terminals)
        fun pick(row: String) {
            run.settle(3_000) { rowWith(rows, row) != null }
            rowWith(rows, row)!!.findViewById<View>(R.id.s_switch).performClick()
            run.settle(500)
        }
        fun closeShift(message: Int) {
            tap(close.field(R.id.b_close_shift))
            run.settle(5_000) { ShadowToast.getTextOfLatestToast() == main.getString(message) }
            assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast())
        }
        pick(main.getString(R.string.opened))
        pick("Garvelin")
        closeShift(R.string.error_not_aligned_inventory_found)
        assertEquals(emptyList<String>(), run.backend.zReports())
        runBlocking { inventories.saveInventory(counting.copy(status = InventoryStatus.ALIGNED)) }
        // the backend closes its shift with the Z report, auto-withdrawing; the terminal settles
        closeShift(R.string.shifts_closed_success)
        assertEquals(listOf("settle"), garvelin.operations.map { it.method })
        assertFalse(rowWith(rows, "Garvelin")!!.findViewById<View>(R.id.s_switch).isEnabled)
        val zShare = close.childFragmentManager.awaitDialog<ShareReportDialog>()
        val z = zShare.report()
        assertEquals(listOf("CB-1"), run.backend.zReports())
        assertEquals(listOf(1, 3), listOf(z.shiftNumber, z.documentCount))
        assertEquals(listOf(750.0, 0.0, 750.0), listOf(z.endNonNullable.sell, z.sumInCashbox, z.takeMoneySum))
        assertTrue(z.closeOn != null)
        val zPdf = zShare.sharePdf()
        assertTrue(zPdf, zPdf.contains(main.getString(R.string.report_shift_z)) && "null" !in zPdf)
        zShare.dismiss()
        // the auto-withdraw takes out what the cashbox held
        run.settle(3_000) { text(R.id.cashboxBalanceTextView) == money("0") }
        assertEquals(money("0"), text(R.id.cashboxBalanceTextView))
        assertEquals(money("1750"), text(R.id.expenseTextView))

        // a second close: the backend has no open shift, so there is no report
        ShadowToast.reset()
        pick(main.getString(R.string.opened))
        closeShift(R.string.shifts_closed_success)
        assertEquals(listOf("CB-1"), run.backend.zReports())
        assertEquals(0, close.childFragmentManager.fragments.count { it is ShareReportDialog && it.isAdded })
        garvelin.stop()
    }

    /**
     * From the bind screen: a new cashbox made with its opening deposit and name is bound and holds the deposit;
     * then the rule: more than the cashbox holds is not withdrawn, the user is told so.
     */
    @Test
    fun newCashboxWithOpeningDepositRefusesWithdrawingMore() {
        openCashbox()
        val bind = checkNotNull(child() as? BindCashboxFragment) { "expected the bind screen, got ${child()}" }
        bind.requireView().findViewById<View>(R.id.bindButton).performClick()
        val bindDialog = root()!!.childFragmentManager.awaitDialog<BindCashboxDialogFragment>()
        bindDialog.requireView().findViewById<View>(R.id.forWarehouseButton).performClick()
        val deposit = bindDialog.childFragmentManager.awaitDialog<DepositDialogFragment>()
        deposit.field<TextView>(R.id.amountTextInputEditText).text = "200"
        deposit.field<View>(R.id.depositButton).performClick()
        val name = bindDialog.childFragmentManager.awaitDialog<EnterNameDialog>()
        name.field<TextView>(R.id.nameEditText).text = "Back till"
        name.field<View>(R.id.positiveButton).performClick()

        run.settle(5_000) { child() is CashboxFragment }
        assertEquals(listOf(CashboxFragment::class.java), root()!!.childFragmentManager.fragments.map { it.javaClass })
        val id = checkNotNull(GlobalContext.get().get<UserPreferences>().accessToken)
        val cashbox = checkNotNull(runBlocking { GlobalContext.get().get<CashboxRepository>().findById(id) })
        assertEquals("Back till", cashbox.name)
        assertEquals(CashboxType.WAREHOUSE, cashbox.type)
        run.settle(3_000) { text(R.id.cashboxBalanceTextView) == money("200") }
        assertEquals(money("200"), text(R.id.cashboxBalanceTextView))
        assertEquals(money("200"), text(R.id.comingTextView))

        withdraw("500")
        run.settle(3_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        val message = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(main.getString(R.string.not_enough_money_for_withdraw), message)
        assertEquals(money("200"), text(R.id.cashboxBalanceTextView))
        assertEquals(money("0"), text(R.id.expenseTextView))
    }
}
