/*
 * Converts field for field, in both directions, between the stored cashless payment entity and the
 * CashlessPayment model. The access token goes through StringPairMapper each way and stays null
 * when absent. Only the entity has searchTerminalName, so it is rebuilt from the terminal name on
 * each conversion to an entity.
 */
package app.mapping2

import app.cashless3.CashlessPaymentEntity
import app.common.CashlessPayment

internal object CashlessPaymentMapper {

    fun toCashlessPayments(entities: List<CashlessPaymentEntity>): List<CashlessPayment> {
        // The list is presized to the entity count and keeps the input order; an empty input gives
        // an empty list.
        val cashlessPayments = ArrayList<CashlessPayment>(entities.size)
        for (entity in entities) cashlessPayments.add(toCashlessPayment(entity))
        return cashlessPayments
    }

    fun toCashlessPayment(entity: CashlessPaymentEntity): CashlessPayment = CashlessPayment(
        id = entity.id,
        type = entity.cashlessPaymentType,
        terminalIpAddress = entity.terminalIpAddress,
        terminalId = entity.terminalId,
        garvelinConnectionType = entity.garvelinConnectionType,
        deviceName = entity.deviceName,
        m4BankConnectionType = entity.m4BankConnectionType,
        isActive = entity.isActive,
        terminalName = entity.terminalName,
        deviceId = entity.deviceId,
        createDate = entity.createDate,
        accessToken = entity.accessToken?.let { StringPairMapper.toStringPair(it) },
        cashier = entity.cashier
    )

    /**
     * searchTerminalName is derived here rather than copied, so a terminal named "Front Desk" is
     * stored with "front desk" for searching.
     */
    fun toEntity(cashlessPayment: CashlessPayment): CashlessPaymentEntity = CashlessPaymentEntity(
        id = cashlessPayment.id,
        cashlessPaymentType = cashlessPayment.type,
        terminalIpAddress = cashlessPayment.terminalIpAddress,
        terminalId = cashlessPayment.terminalId,
        garvelinConnectionType = cashlessPayment.garvelinConnectionType,
        deviceName = cashlessPayment.deviceName,
        m4BankConnectionType = cashlessPayment.m4BankConnectionType,
        isActive = cashlessPayment.isActive,
        terminalName = cashlessPayment.terminalName,
        deviceId = cashlessPayment.deviceId,
        searchTerminalName = cashlessPayment.terminalName.lowercase(),
        createDate = cashlessPayment.createDate,
        accessToken = cashlessPayment.accessToken?.let { StringPairMapper.toDetails(it) },
        cashier = cashlessPayment.cashier
    )

}
