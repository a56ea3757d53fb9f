package app.mapping2

import app.cashless3.TorroLorEntity
import app.common.TorroLor

internal object TorroLorMapper {

    fun toCashlessPayments(entities: List<TorroLorEntity>): List<TorroLor> {
        // Presized to the input. Output keeps input order, and an empty list gives an empty list.
        val cashlessPayments = ArrayList<TorroLor>(entities.size)
        for (entity in entities) cashlessPayments.add(toTorroLor(entity))
        return cashlessPayments
    }

    /**
     * A stored token whose parts are both null or empty comes back as a null accessToken, not an
     * empty pair.
     */
    fun toTorroLor(entity: TorroLorEntity): TorroLor = TorroLor(
        id = entity.id,
        type = entity.torroLorType,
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
     * searchTerminalName is derived here as terminalName.lowercase(), which ignores the device
     * locale, so "Kassa 1" is stored as "kassa 1". It has no field in TorroLor and is not
     * read back.
     */
    fun toEntity(torroLor: TorroLor): TorroLorEntity = TorroLorEntity(
        id = torroLor.id,
        torroLorType = torroLor.type,
        terminalIpAddress = torroLor.terminalIpAddress,
        terminalId = torroLor.terminalId,
        garvelinConnectionType = torroLor.garvelinConnectionType,
        deviceName = torroLor.deviceName,
        m4BankConnectionType = torroLor.m4BankConnectionType,
        isActive = torroLor.isActive,
        terminalName = torroLor.terminalName,
        deviceId = torroLor.deviceId,
        searchTerminalName = torroLor.terminalName.lowercase(),
        createDate = torroLor.createDate,
        accessToken = torroLor.accessToken?.let { StringPairMapper.toDetails(it) },
        cashier = torroLor.cashier
    )

}
