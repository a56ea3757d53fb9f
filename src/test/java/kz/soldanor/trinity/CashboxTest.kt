package kz.soldanor.trinity

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cashbox.root.CashboxRootFragment
import app.common.Cashbox
import app.deposit.DepositDialogFragment
import app.melmetra.BindCalviZoFragment
import app.melmetra.BindCashboxFragment
import app.melmetra.SelectCalviZoFragment
import app.report.share.ShareReportDialog
import app.util.UserPreferences
import app.util.formatWithUnit
import cashbox.bindcode.CashboxCodeDialogFragment
import cashbox2.CashboxRepository
import cashbox4.CashboxFragment
import com.google.android.material.navigation.NavigationView
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.shift.model.ShiftType
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import network.DeviceSerialProvider
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import shift.ShiftRepository
import withdraw.ui.WithdrawDialog

/** D01–D08: the cashbox screen, binding a cashbox, opening a shift, deposit, withdraw, X report. */
@RunWith(FreshAppRunner::class)
class CashboxTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
        run.settle(3_000) { main.supportFragmentManager.findFragmentById(R.id.content) != null }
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

    private fun bindShopCashbox(): Cashbox {
        val cashbox = checkNotNull(runBlocking { GlobalContext.get().get<CashboxRepository>().findByUniqueNumber("CB-1") })
        GlobalContext.get().get<UserPreferences>().setAppVersion(cashbox.id)
        return cashbox
    }

    private fun money(amount: String) = BigDecimal(amount).formatWithUnit()

    /** D01 → D02 → D03: the unbound cashbox screen binds the picked cashbox CB-1 with the back office's code. */
    @Test
    fun unboundCashboxScreenBindsThePickedCashbox() {
        openCashbox()
        val bind = checkNotNull(child() as? BindCashboxFragment) { "expected the bind screen, got ${child()}" }
        bind.requireView().findViewById<View>(R.id.bindButton).performClick()
        val bindDialog = root()!!.childFragmentManager.awaitDialog<BindCalviZoFragment>()
        bindDialog.requireView().findViewById<View>(R.id.forSaleButton).performClick()

        val select = bindDialog.childFragmentManager.awaitDialog<SelectCalviZoFragment>()
        val field = select.requireView().findViewById<AutoCompleteTextView>(R.id.cashboxAutoCompleteTextView)
        run.settle(3_000) { field.adapter.count > 0 }
        assertEquals("Till 1", field.adapter.getItem(0).toString())
        field.onItemClickListener.onItemClick(null, field, 0, 0)
        select.requireView().findViewById<View>(R.id.positiveButton).performClick()

        // D03: the device is not bound to that cashbox yet, so the back office's code is asked for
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
    }

    /** D05–D08 in order: open a shift, deposit 1000, withdraw 300, then an X report of the shift. */
    @Test
    fun shiftDepositWithdrawAndXReport() {
        val cashbox = bindShopCashbox()
        openCashbox()
        val screen = cashboxScreen()
        val view = screen.requireView()

        // D05
        assertTrue(view.findViewById<View>(R.id.openShiftButton).isEnabled)
        view.findViewById<View>(R.id.openShiftButton).performClick()
        run.settle(3_000) { !view.findViewById<View>(R.id.openShiftButton).isEnabled }
        assertFalse(view.findViewById<View>(R.id.openShiftButton).isEnabled)
        assertTrue(view.findViewById<View>(R.id.xReportButton).isEnabled)
        val shifts = runBlocking { GlobalContext.get().get<ShiftRepository>().getShiftsFlow(cashbox.id, ShiftType.WORKING).first() }
        assertEquals(listOf(1), shifts.map { it.number })

        // D06
        view.findViewById<View>(R.id.depositButton).performClick()
        val deposit = screen.childFragmentManager.awaitDialog<DepositDialogFragment>()
        deposit.requireView().findViewById<TextView>(R.id.amountTextInputEditText).text = "1000"
        deposit.requireView().findViewById<View>(R.id.depositButton).performClick()
        run.settle(3_000) { text(R.id.comingTextView) == money("1000") }
        assertEquals(money("1000"), text(R.id.comingTextView))

        // D07
        withdraw("300")
        run.settle(3_000) { text(R.id.expenseTextView) == money("300") }
        assertEquals(money("300"), text(R.id.expenseTextView))
        assertEquals(money("700"), text(R.id.cashboxBalanceTextView))

        // D08
        view.findViewById<View>(R.id.xReportButton).performClick()
        val share = screen.childFragmentManager.awaitDialog<ShareReportDialog>()
        @Suppress("DEPRECATION")
        val report = share.requireArguments().getParcelable<Report>("REPORT_EXTRA")
        assertEquals(listOf("CB-1"), run.backend.xReports())
        assertEquals("CB-1", report?.cashboxSN)
        assertEquals(1, report?.shiftNumber)
    }

    /** D07 rule: more than the cashbox holds is not withdrawn, the user is told so. */
    @Test
    fun withdrawingMoreThanTheBalanceIsRefused() {
        bindShopCashbox()
        openCashbox()
        withdraw("500")
        run.settle(3_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        val message = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(main.getString(R.string.not_enough_money_for_withdraw), message)
        assertEquals(money("0"), text(R.id.cashboxBalanceTextView))
        assertEquals(money("0"), text(R.id.expenseTextView))
    }
}
