/*
 * Runs support's flows against a Firebase Storage bucket that is a temporary folder, named to the
 * app through a system property. Logs are sent from the login screen's drawer; an upload of the
 * database from that drawer leaves debug mode and the user name in preferences; and service mode
 * then either downloads support's prepared copy from the bucket's "out" tree or waits while none
 * exists. The helpers find drawer items, poll the latest AlertDialog for a message, and list the
 * bucket's files sorted by name for comparison with the local ones.
 */
package kz.soldanor.trinity

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import app.analytics.LogDirectory
import app.data.converter.DatabaseManager2
import app.util.AppPreferences
import app.util2.DatabaseDirs
import com.google.android.material.navigation.NavigationView
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.nio.file.Files
import kz.soldanor.trinity.auth.ui.login.LoginActivity
import kz.soldanor.trinity.servicemode.ui.ServiceModeActivity
import kz.soldanor.trinity.splash.ui.SplashActivity
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Support's Firebase Storage bucket is a folder here (see the storage stand-in). Logs and
 * the local database go up from the login screen's drawer; service mode brings a prepared
 * database down into the app's database folder.
 */
@RunWith(FreshAppRunner::class)
class SupportTest {

    /**
     * Declared before run, so the property is already set when the app run is built.
     */
    private val bucket: File = Files.createTempDirectory("bucket").toFile()
        .also { System.setProperty(FirebaseStorage.BUCKET_DIR_PROPERTY, it.path) }
    private val run = AppRun(SHOP)
    /**
     * Getters, so each use reads the application and its database folder afresh.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val databaseDir get() = DatabaseDirs.getDatabaseDir(context)

    @After
    fun stop() {
        run.stop()
        // Clears the property and deletes the bucket so the next test starts with an empty one.
        System.clearProperty(FirebaseStorage.BUCKET_DIR_PROPERTY)
        bucket.deleteRecursively()
    }

    /**
     * Runs the drawer item's action as if the user had picked it.
     */
    private fun pickInDrawer(id: Int) =
        run.current.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(id, 0)

    /**
     * Null when no dialog has been shown or the latest one is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun awaitMessage(resId: Int) {
        val text = context.getString(resId)
        // Polls up to ten seconds, since the upload finishes after the tap returns.
        run.settle(10_000) { latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }
        assertEquals(text, latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }

    /**
     * Sorted by name so it lines up with the local files sorted the same way.
     */
    private fun filesIn(path: String) = File(bucket, path).walk().filter { it.isFile }.sortedBy { it.name }.toList()

    @Test
    fun logsAreSentToSupportUnderOneNewFolder() {
        run.launch(SplashActivity::class.java)
        run.awaitScreen(LoginActivity::class.java)
        GlobalContext.get().get<AnalyticsTracker>().trackEvent("login screen shown")
        val logDir = LogDirectory.getLogDir(context)
        // The event only reaches a log file after a while, and sending needs at least one file.
        run.settle(3_000) { logDir.listFiles().orEmpty().isNotEmpty() }

        pickInDrawer(R.id.submit_logs)
        awaitMessage(R.string.submit_logs_success)

        val local = logDir.listFiles()!!.sortedBy { it.name }
        val sent = filesIn("logs")
        assertEquals(local.map { it.name }, sent.map { it.name })
        // Every sent file sits in the same single folder.
        assertEquals(1, sent.map { it.parentFile }.distinct().size)
        assertTrue(sent.first().readText().contains("login screen shown"))
    }

    @Test
    fun localDatabaseIsUploadedAndTheNextStartIsSetToServiceMode() {
        run.signInToMain(SHOP.users.first())
        pickInDrawer(R.id.nav_exit)
        // Exit leads back to login, whose drawer holds service mode.
        run.awaitScreen(LoginActivity::class.java)

        pickInDrawer(R.id.service_mode)
        run.settle(1_000)
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMessage(R.string.submit_logs_success)

        val local = databaseDir.listFiles()!!.sortedBy { it.name }
        val uploaded = filesIn("in/database")
        assertTrue(local.isNotEmpty())
        assertEquals(local.map { it.name }, uploaded.map { it.name })
        // Each uploaded file has exactly the local bytes.
        local.zip(uploaded).forEach { (mine, theirs) -> assertArrayEquals(mine.readBytes(), theirs.readBytes()) }
        // The next start opens service mode, which looks for support's answer under that folder.
        val preferences = GlobalContext.get().get<AppPreferences>()
        assertTrue(preferences.isDebugMode())
        // The upload folder is named after the stored user name.
        assertEquals(uploaded.map { it.parentFile.name }.distinct(), listOf(preferences.userName))
    }

    @Test
    fun serviceModeDownloadsThePreparedDatabaseAndTheAppOpensIt() {
        run.signInToMain(SHOP.users.first())
        // The user closes the app; support holds the upload and a prepared copy, the device none.
        run.current.finish()
        run.settle(2_000)
        // The activity is finished and the databases closed before their files are copied and
        // deleted.
        GlobalContext.get().get<DatabaseManager2>().closeAll()
        val tenant = "tenant-1"
        databaseDir.listFiles()!!.forEach { file ->
            file.copyTo(File(bucket, "in/database/$tenant/${file.name}"))
            // Copies go under both "in" (the upload) and "out" (support's prepared answer).
            file.copyTo(File(bucket, "out/database/$tenant/${file.name}"))
            file.delete()
        }
        // What the database upload leaves behind for the next start.
        GlobalContext.get().get<AppPreferences>().run { setDarkTheme(true); setUserName(tenant) }

        run.launch(SplashActivity::class.java)
        run.awaitScreen(ServiceModeActivity::class.java)
        run.current.findViewById<View>(R.id.checkStatus).performClick()

        // Outlet, warehouse and device binding come from the downloaded database only.
        run.awaitScreen(MainActivity::class.java, timeoutMs = 20_000)
        // The binding can only come from the downloaded database, since the device's own files
        // were deleted.
        assertEquals(1, run.backend.boundDevices().size)
        // The download empties both the "in" and the "out" trees.
        assertEquals(emptyList<File>(), filesIn("in") + filesIn("out"))
    }

    @Test
    fun serviceModeWaitsWhileSupportHasNotPreparedTheDatabase() {
        // Only an upload exists, with no prepared copy under "out".
        File(bucket, "in/database/tenant-2/trinity.db").apply { parentFile.mkdirs() }.writeText("uploaded")
        GlobalContext.get().get<AppPreferences>().run { setDarkTheme(true); setUserName("tenant-2") }

        run.launch(SplashActivity::class.java)
        run.awaitScreen(ServiceModeActivity::class.java)
        run.current.findViewById<View>(R.id.checkStatus).performClick()

        val notReady = context.getString(R.string.service_mode_could_not_ready)
        run.settle(5_000) { ShadowToast.getTextOfLatestToast() == notReady }
        assertEquals(notReady, ShadowToast.getTextOfLatestToast())
        assertTrue(run.current is ServiceModeActivity)
        // The upload stays where it was while service mode keeps waiting.
        assertEquals(1, filesIn("in").size)
    }
}
