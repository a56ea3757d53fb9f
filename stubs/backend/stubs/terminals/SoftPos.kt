// Stand-in for the SoftPOS app (an outside app the app starts by Intent for a card payment on this
// phone): installed under its type's package on Robolectric's package manager, it answers each
// operation an activity started it with. A payment or refund is approved under a transaction number of
// its own, or declined by the card's bank ([approves]); what the app asked is kept in [operations].
package stubs.terminals

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SoftPos(private val packageName: String, private val activityName: String) {

    class Operation(val type: String, val input: JsonObject, val transactionNumber: String)

    /** Whether the card holder's bank approves the next operation. */
    var approves = true

    val operations = mutableListOf<Operation>()

    fun install() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = this@SoftPos.packageName })
        packageManager.addActivityIfNotPresent(ComponentName(packageName, activityName))
    }

    /** Answers the operation [activity] started the app with, if it did. */
    fun answer(activity: Activity) {
        val shadow = shadowOf(activity)
        val started = shadow.peekNextStartedActivityForResult() ?: return
        if (started.intent.component?.packageName != packageName) return
        shadow.nextStartedActivityForResult
        val operation = Operation(
            type = started.intent.getStringExtra("$KEYS.OperationTypeKey").orEmpty(),
            input = JsonParser.parseString(started.intent.getStringExtra("$KEYS.InputDataKey")).asJsonObject,
            transactionNumber = "${operations.size + 1}",
        )
        operations += operation
        val result = if (approves) {
            """{"result":{"code":0},"transaction":{"terminalId":"T-1","operationDay":"1","transactionNumber":"${operation.transactionNumber}"}}"""
        } else {
            """{"result":{"code":0,"hostResponse":{"code":51,"description":"$DECLINED"}}}"""
        }
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("$KEYS.ResultDataKey", result))
    }

    companion object {
        const val DECLINED = "Declined by the card issuer"
        private const val KEYS = "ru.m4bank.ExternalApplication"
    }
}
