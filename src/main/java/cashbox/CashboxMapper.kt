/*
 * Converts cashboxes between the stored entity form, the domain Cashbox and the API response form.
 * Each single-item converter has a list version that preserves input order.
 */
package cashbox

import app.common.Cashbox
import app.common.CashboxStatus

import kz.soldanor.trinity.cashbox.data.api.model.CashboxResponse
import kz.soldanor.trinity.entity.CashboxType

import cashbox.data.CashboxEntity

internal object CashboxMapper {

    /**
     * Returns a new mutable list with one Cashbox per entity, in the same order; an empty input
     * gives an empty list.
     */
    fun entitiesToCashboxes(entities: List<CashboxEntity>): List<Cashbox> {
        val cashboxes: MutableList<Cashbox> = mutableListOf()

        entities.forEach { cashboxEntity ->
            entityToCashbox(cashboxEntity).let(cashboxes::add)
        }

        return cashboxes
    }

    /**
     * Copies all thirteen fields across by name.
     */
    fun entityToCashbox(entity: CashboxEntity): Cashbox =
        Cashbox(
            id = entity.id,
            localSum = entity.localSum,
            fiscalSum = entity.fiscalSum,
            dayBeginningBalance = entity.dayBeginningBalance,
            coming = entity.coming,
            consumption = entity.consumption,
            name = entity.name,
            status = entity.status,
            uniqueNumber = entity.uniqueNumber,
            outletId = entity.outletId,
            rowStatus = entity.rowStatus,
            warehouseId = entity.warehouseId,
            type = entity.type
        )

    /**
     * Every cashbox from one response list gets the same outletId passed in by the caller.
     */
    fun responsesToCashboxes(outletId: String, responses: List<CashboxResponse>): List<Cashbox> {
        val cashboxes: MutableList<Cashbox> = mutableListOf()
        responses.forEach { cashboxResponse ->
            responseToCashbox(outletId, cashboxResponse).let(cashboxes::add)
        }
        return cashboxes
    }

    /**
     * The numeric id becomes a string, and a null name or uniqueNumber becomes an empty string.
     * Status is resolved through CashboxStatus.fromValue and type is always SALE. The sums,
     * rowStatus and warehouseId are not set here, so they take the Cashbox constructor's defaults.
     */
    fun responseToCashbox(outletId: String, response: CashboxResponse): Cashbox =
        Cashbox(
            id = response.id.toString(),
            name = response.name ?: "",
            status = CashboxStatus.fromValue(response.status),
            uniqueNumber = response.uniqueNumber ?: "",
            outletId = outletId,
            type = CashboxType.SALE
        )

    /**
     * Builds one entity per cashbox, in order.
     */
    fun cashboxesToEntities(cashboxes: List<Cashbox>): List<CashboxEntity> {
        val cashboxEntities: MutableList<CashboxEntity> = mutableListOf()

        cashboxes.forEach { cashbox ->
            cashboxToEntity(cashbox).let(cashboxEntities::add)
        }

        return cashboxEntities
    }

    /**
     * Mirrors entityToCashbox field for field, so converting an entity to a cashbox and back keeps
     * every field.
     */
    fun cashboxToEntity(cashbox: Cashbox): CashboxEntity =
        CashboxEntity(
            id = cashbox.id,
            localSum = cashbox.localSum,
            fiscalSum = cashbox.fiscalSum,
            dayBeginningBalance = cashbox.dayBeginningBalance,
            coming = cashbox.coming,
            consumption = cashbox.consumption,
            name = cashbox.name,
            status = cashbox.status,
            uniqueNumber = cashbox.uniqueNumber,
            outletId = cashbox.outletId,
            rowStatus = cashbox.rowStatus,
            warehouseId = cashbox.warehouseId,
            type = cashbox.type
        )
}
