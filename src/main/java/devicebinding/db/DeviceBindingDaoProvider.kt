package devicebinding.db

interface DeviceBindingDaoProvider {

    /**
     * Supplies the DAO that DeviceBindingRepository reads on each getAll call.
     */
    fun getDeviceBindingDao(): DeviceBindingDao
}
