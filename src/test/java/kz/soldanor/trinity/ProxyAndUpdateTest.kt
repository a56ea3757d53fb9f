package kz.soldanor.trinity

import android.app.Activity
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import kz.soldanor.trinity.auth.ui.login.LoginActivity
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.forceupdate.ui.ForceUpdateActivity
import kz.soldanor.trinity.splash.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.terminals.SoftPos

/**
 * A Remote Config value asking for a newer version than the app's blocks the app with the
 * force-update screen, whose button opens the store. After the proxy login the app serves the
 * SoftPOS proxy: a /payment request on port 8080 goes to the SoftPOS app with the backend's token, and its /refund
 * takes the payment back after the app's operations list shows it.
 */
@RunWith(FreshAppRunner::class)
class ProxyAndUpdateTest {

    private val run = AppRun(SHOP.copy(organization = SHOP.organization.copy(softPosTokens = mapOf(1 to HALYK_TOKEN))))
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = run.stop()

    @Test
    fun requiredVersionAboveTheAppsBlocksItAndTheButtonOpensTheStore() {
        // What an earlier start fetched from Remote Config and the checker activates: version 48
        // required, the app is 47. (The Firebase app outlives the test: its config is cleared after.)
        val put = remoteConfig("fetch").put(ConfigContainer.newBuilder().replaceConfigsWith(mapOf("android_force_version_code" to "48")).build())
        while (!put.isComplete) Thread.sleep(10)
        try {
            blockedStartOpensTheStore()
        } finally {
            remoteConfig("fetch").clear()
            remoteConfig("activate").clear()
        }
    }

    private fun blockedStartOpensTheStore() {
        // Stand-in for the Play Store: an app that opens its https links.
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
            addDataAuthority("play.google.com", null)
        })

        run.launch(SplashActivity::class.java)
        // The screen may start before or after the login screen the start goes on to: found by its dialog.
        run.settle { forceUpdateDialog() != null }
        val dialog = checkNotNull(forceUpdateDialog()) { "no force-update dialog; on screen:\n${run.describe()}" }

        val exitStatus = trapExit {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val view = opened.single { it.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/apps/details?id=kz.soldanor.trinity", view.dataString)
        assertEquals(0, exitStatus)
    }

    @Test
    fun proxyModeRelaysAPaymentRequestToTheSoftPosAppWithTheBackendToken() {
        val softPos = startProxy()

        val reply = CompletableFuture.supplyAsync { post("http://127.0.0.1:8080/payment", """{"pelneLinType":"1","amount":150.75}""") }
        run.settle(20_000) { softPos.answer(run.current); reply.isDone }

        val operation = softPos.operations.single()
        assertEquals("PAYMENT", operation.type)
        assertEquals(HALYK_TOKEN, operation.input["credentials"].asJsonObject["authorizationToken"].asString)
        assertEquals("15075", operation.input["operationData"].asJsonObject["amountData"].asJsonObject["amount"].asString)
        val data = JsonParser.parseString(reply.get()).asJsonObject["data"].asJsonObject
        assertEquals(operation.transactionNumber, data["transactionNumber"].asString)

        val refund = CompletableFuture.supplyAsync {
            post("http://127.0.0.1:8080/refund", """{"pelneLinType":"1","amount":150.75,"operationDay":"${data["operationDay"].asString}",""" +
                """"transactionNumber":"${data["transactionNumber"].asString}","terminalId":"${data["terminalId"].asString}"}""")
        }
        run.settle(20_000) { softPos.answer(run.current); refund.isDone }
        assertEquals(listOf("PAYMENT", "OPERATIONS_LIST", "REVERSAL"), softPos.operations.map { it.type })
        val parent = softPos.operations.last().input["operationData"].asJsonObject["parentTransaction"].asJsonObject
        assertEquals(operation.transactionNumber, parent["transactionNumber"].asString)
        val refunded = JsonParser.parseString(refund.get()).asJsonObject["data"].asJsonObject
        assertEquals(softPos.operations.last().transactionNumber, refunded["transactionNumber"].asString)
    }

    /** An amount beyond Int's range in minor units reaches the SoftPOS app whole. */
    @Test
    fun proxyModeRelaysALargeAmountWhole() {
        val softPos = startProxy()

        val reply = CompletableFuture.supplyAsync { post("http://127.0.0.1:8080/payment", """{"pelneLinType":"1","amount":25000000.00}""") }
        run.settle(20_000) { softPos.answer(run.current); reply.isDone }

        assertEquals("2500000000", softPos.operations.single().input["operationData"].asJsonObject["amountData"].asJsonObject["amount"].asString)
    }

    /** Installs the SoftPOS app's stand-in, logs in by the proxy button and waits for the proxy server's screen. */
    private fun startProxy(): SoftPos {
        val softPos = SoftPos(EllaTixType.HALYK.packageName, EllaTixType.HALYK.activityName).apply { install() }
        val user = SHOP.users.first()
        run.launch(SplashActivity::class.java)
        run.awaitScreen(LoginActivity::class.java)
        run.current.findViewById<TextView>(R.id.emailTextInputEditText).text = user.email
        run.current.findViewById<TextView>(R.id.passwordTextInputEditText).text = user.password
        run.current.findViewById<View>(R.id.proxyButton).performClick()
        @Suppress("UNCHECKED_CAST")
        run.awaitScreen(Class.forName(SERVER_SCREEN) as Class<out Activity>, timeoutMs = 20_000)
        return softPos
    }

    /** Remote Config's store of fetched or activated values (the one its instance uses, made with it). */
    private fun remoteConfig(store: String) = FirebaseRemoteConfig.getInstance().let {
        ConfigCacheClient.getInstance(Executor(Runnable::run),
            ConfigStorageClient.getInstance(app, "frc_${FirebaseApp.getInstance().options.applicationId}_firebase_$store.json"))
    }

    private fun forceUpdateDialog(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it is ForceUpdateActivity }
    }

    private fun post(url: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 5_000
        connection.readTimeout = 20_000
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    private companion object {
        const val HALYK_TOKEN = "halyk-merchant-7"
        const val SERVER_SCREEN = "kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerActivity"
    }
}
