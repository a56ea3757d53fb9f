/*
 * Supplies the BindDeviceDao, which the device repository fetches again on every call.
 */
package app.device

interface BindDeviceDaoProvider {
    fun getBindDeviceDao(): BindDeviceDao
}
