package network

/** Интерфейс для получения серийного номера устройства */
interface DeviceSerialProvider {
    /**
     * Получение серийного номера устройства
     * @return Серийный номер устройства или пустая строка, если не удалось получить
     */
    fun getDeviceSerialNumber(): String
}
