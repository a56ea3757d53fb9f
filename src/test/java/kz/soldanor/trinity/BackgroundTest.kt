package kz.soldanor.trinity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.analytics.LogDirectory
import app.cashbox.root.CashboxRootFragment
import app.debt.search.DebtSearchState
import app.report.share.ShareReportDialog
import cashbox4.CashboxFragment
import com.google.android.material.navigation.NavigationView
import kz.soldanor.trinity.database.TrinityDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** First-start reference data, the file log, token refresh on HTTP 401, a report shared as a PDF. */
@RunWith(FreshAppRunner::class)
class BackgroundTest {

    private val run = AppRun(SHOP)

    @After
    fun stop() = run.stop()

    private fun count(table: String): Int = GlobalContext.get().get<TrinityDatabase>().let { database ->
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
            .also { database.close() }
    }

    /**
     * The reference tables hold the bundled entries after the first start. The app's HTTP log reaches the
     * file log (the support upload's files) with the access token left out. An X report asked with an expired
     * token is refused with HTTP 401, the token is refreshed and the report asked again. That report is shared as
     * a PDF through the app's FileProvider.
     */
    @Test
    fun referenceDataFileLogTokenRefreshAndSharedReport() {
        val main = run.signInToMain(SHOP.users.first())

        // (pre_populate_json: 3 measures, 2 write-off purposes, 1 return purpose, 1 classifier, 1 bank)
        val tables = listOf("measure", "writeoff_purpose", "return_supplier_purpose", "central_classifier", "bank_reference")
        assertEquals(listOf(3, 2, 1, 1, 1), tables.map(::count))

        val token = checkNotNull(GlobalContext.get().get<DebtSearchState>().debtorId)
        val logs = LogDirectory.getLogDir(main)
        run.settle(3_000) { logs.listFiles().orEmpty().any { it.readText().contains("authentication/getCurrentUser") } }
        val log = logs.listFiles().orEmpty().joinToString("\n") { it.readText() }
        assertTrue(log, log.contains("--> POST ${run.baseUrl}authentication/authenticate"))
        assertTrue(log, log.contains("Authorization: ██"))
        assertFalse(log.contains(token))

        run.bindSaleCashbox("CB-1")
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_cashbox, 0)
        fun cashbox(): Fragment? = (main.shown() as? CashboxRootFragment)?.childFragmentManager?.findFragmentById(R.id.containerView)
        run.settle(3_000) { (cashbox() as? CashboxFragment)?.isResumed == true }
        val screen = checkNotNull(cashbox() as? CashboxFragment) { run.describe() }
        screen.requireView().findViewById<View>(R.id.openShiftButton).performClick()
        run.settle(3_000) { !screen.requireView().findViewById<View>(R.id.openShiftButton).isEnabled }
        run.backend.expireAccessTokens()
        screen.requireView().findViewById<View>(R.id.xReportButton).performClick()
        val share = run.await(ShareReportDialog::class.java) { screen.childFragmentManager }
        assertEquals(listOf("CB-1"), run.backend.xReports())
        assertNotEquals(token, GlobalContext.get().get<DebtSearchState>().debtorId)
        // The file log shows the token refreshed during the report (the log sees each call's last answer only).
        fun answers() = logs.listFiles().orEmpty().flatMap { it.readLines() }.filter { it.matches(Regex("<-- \\d.*")) }.map { it.substringBefore(" (") }
        run.settle(3_000) { answers().any { it.endsWith("cashbox/XReport") } }
        assertEquals(listOf("authentication/refreshAccessToken", "cashbox/XReport").map { "<-- 200 OK ${run.baseUrl}$it" }, answers().takeLast(2).sorted())

        run.settle(1_000)
        val compose = (share.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        // The top bar's actions: share, then close.
        val actions = compose.semanticsOwner.rootSemanticsNode.let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.filter { SemanticsActions.OnClick in it.config }.toList()
        run.settle(100)
        actions.first().config[SemanticsActions.OnClick].action!!.invoke()
        // The main looper is run here, not settled: the runner would take the started chooser for a screen of its own.
        val started = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 5_000
        while (started.none { it.action == Intent.ACTION_CHOOSER } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(main).nextStartedActivity?.let { started += it } ?: Thread.sleep(20)
        }
        val chooser = checkNotNull(started.find { it.action == Intent.ACTION_CHOOSER }) { "nothing shared: $started" }
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("application/pdf", shared.type)
        assertEquals("kz.soldanor.trinity.provider", uri.authority)
        // What the app that takes the share sees: Android serves the URI through the manifest's provider.
        Robolectric.setupContentProvider(FileProvider::class.java)
        val file = RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst(); it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) to it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
        }
        assertTrue("$file", file.first.endsWith(".pdf") && file.second > 0)
    }
}
