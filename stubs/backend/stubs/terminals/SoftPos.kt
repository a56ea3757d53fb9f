// Stand-in for the SoftPOS app (an outside app the app starts by Intent for a card payment on this
// phone): installed under its type's package on Robolectric's package manager, it answers each
// operation an activity started it with, by its kind. A payment, refund or reversal is approved under a transaction
// number of its own, or declined by the card's bank ([approves]); the operations list holds the payments it approved
// (by the filter's day, types and amounts); a refund or reversal takes back one of them, once, at most its amount;
// closing the day starts the next, whose list offers the earlier payments for refund only. What the app asked is kept
// in [operations].
package stubs.terminals

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SoftPos(private val packageName: String, private val activityName: String) {

    class Operation(val type: String, val input: JsonObject, val transactionNumber: String)

    /** A payment approved on [day], in minor units; [returned] once refunded or reversed. */
    private class Payment(val day: String, val transactionNumber: String, val amount: Long) {
        var returned = false
    }

    /** Whether the card holder's bank approves the next operation. */
    var approves = true

    val operations = mutableListOf<Operation>()

    private val payments = mutableListOf<Payment>()
    private var day = 1

    fun install() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = this@SoftPos.packageName })
        packageManager.addActivityIfNotPresent(ComponentName(packageName, activityName))
    }

    /**
     * Answers the operation [activity] started the app with, if it did, and each one the app starts next while
     * taking the answer (a refund asks for the operations list first).
     */
    fun answer(activity: Activity) {
        val shadow = shadowOf(activity)
        while (true) {
            val started = shadow.peekNextStartedActivityForResult() ?: return
            if (started.intent.component?.packageName != packageName) return
            shadow.nextStartedActivityForResult
            val operation = Operation(
                type = started.intent.getStringExtra("$KEYS.OperationTypeKey").orEmpty(),
                input = JsonParser.parseString(started.intent.getStringExtra("$KEYS.InputDataKey")).asJsonObject,
                transactionNumber = "${operations.size + 1}",
            )
            operations += operation
            val data = operation.input["operationData"].asJsonObject
            val result = when (operation.type) {
                "PAYMENT" -> approve(operation) { payments += Payment("$day", operation.transactionNumber, data.amount()) }
                "OPERATIONS_LIST" -> list(data["filter"].asJsonObject)
                "REFUND", "REVERSAL" -> {
                    val parent = data["parentTransaction"].asJsonObject
                    val payment = payments.firstOrNull {
                        parent["terminalId"].asString == TERMINAL && parent["operationDay"].asString == it.day &&
                            parent["transactionNumber"].asString == it.transactionNumber
                    }
                    when {
                        payment == null || payment.returned -> refused(1, "Нет платежа для возврата")
                        data.amount() > payment.amount -> refused(2, "Сумма больше суммы платежа")
                        operation.type == "REVERSAL" && payment.day != "$day" -> refused(3, "День платежа закрыт")
                        else -> approve(operation) { payment.returned = true }
                    }
                }
                "CLOSE_DAY" -> """{"result":{"code":0}}""".also { day++ }
                else -> refused(4, "Неизвестная операция ${operation.type}")
            }
            shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("$KEYS.ResultDataKey", result))
        }
    }

    /** The answer of a payment, refund or reversal; [done] once the bank approved it. */
    private fun approve(operation: Operation, done: () -> Unit): String = if (approves) {
        done()
        """{"result":{"code":0},"transaction":{"terminalId":"$TERMINAL","operationDay":"$day","transactionNumber":"${operation.transactionNumber}"}}"""
    } else {
        """{"result":{"code":0,"hostResponse":{"code":51,"description":"$DECLINED"}}}"""
    }

    /** The approved payments the filter asks for; one of the open day can still be reversed. */
    private fun list(filter: JsonObject): String {
        fun text(name: String) = filter[name]?.takeIf { it.isJsonPrimitive }?.asString
        val types = filter["transactionTypes"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
        val found = JsonArray()
        payments.filter { payment ->
            (types == null || "PAYMENT" in types) && text("operationDay").let { it == null || it == payment.day } &&
                text("amountMin").let { it == null || payment.amount >= it.toLong() } &&
                text("amountMax").let { it == null || payment.amount <= it.toLong() }
        }.forEach { payment ->
            found.add(JsonObject().apply {
                addProperty("terminalId", TERMINAL)
                addProperty("operationDay", payment.day)
                addProperty("transactionNumber", payment.transactionNumber)
                addProperty("refundable", !payment.returned)
                addProperty("reversible", !payment.returned && payment.day == "$day")
            })
        }
        return JsonObject().apply {
            add("result", JsonObject().apply { addProperty("code", 0) })
            add("transactions", JsonObject().apply { add("transaction", found) })
        }.toString()
    }

    private fun refused(code: Int, description: String) = """{"result":{"code":$code,"description":"$description"}}"""

    private fun JsonObject.amount(): Long = this["amountData"].asJsonObject["amount"].asString.toLong()

    companion object {
        const val DECLINED = "Отказано банком-эмитентом карты"
        private const val KEYS = "ru.m4bank.ExternalApplication"
        private const val TERMINAL = "T-1"
    }
}
