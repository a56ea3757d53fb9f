/*
 * State of one item to send: Ready, or ItemResult with a status and optional error text; both
 * default to a generated id.
 */
package app.sync2

import app.util.DeviceIdGenerator

/**
 * единичный объект на отправку
 */
sealed class ItemState(private val id: String) {
    data class Ready(val id: String = DeviceIdGenerator.generateUuid()) : ItemState(id)

    data class ItemResult(val id: String = DeviceIdGenerator.generateUuid(), val result: ResultStatus, val errorText: String? = null) : ItemState(id)
}
