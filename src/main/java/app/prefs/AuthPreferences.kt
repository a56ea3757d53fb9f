/*
 * Keeps session, device and setting values in the app-private SharedPreferences file "auth".
 * Getters and setters meet only through the key constants, and many setters write a key that a
 * differently named member reads, so follow a value by its key rather than its member name. Five
 * values are mirrored in StateFlows: each is seeded from storage during construction and updated
 * by its setter right after the write, while all other setters only write. Construction already
 * reads storage, so prefs has to be initialized before the flow fields.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.locale2.LanguagePreferences
import app.util.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthPreferences(context: Context) : AppPreferences, LanguagePreferences {

    /**
     * These strings are what is stored on disk; changing a constant's value leaves data saved
     * under the old string unread.
     */
    companion object {
        private const val PREF_KEY_PRICE_LIST_ID = "PREF_KEY_PRICE_LIST_ID"
        private const val PREF_KEY_WAREHOUSE_ID = "PREF_KEY_WAREHOUSE_ID"
        private const val PREF_IS_DEMO_MODE = "PREF_IS_DEMO_MODE"
        private const val PREF_KEY_OUTLET_ID = "PREF_KEY_OUTLET_ID"
        private const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        private const val PREF_REST_ADDRESS = "PREF_REST_ADDRESS"
        private const val PREF_SCALE_DEVICE_ID = "PREF_SCALE_DEVICE_ID"
        private const val PREF_DEMO_ADDRESS = "PREF_DEMO_ADDRESS"
        private const val PREF_SHOULD_CHECK_PRODUCT_IN_SYNCHRONIZATION =
            "PREF_SHOULD_CHECK_PRODUCT_IN_SYNCHRONIZATION"
        private const val PREF_SHOULD_ADD_ACCEPTANCE_TO_SYNC = "PREF_SHOULD_ADD_ACCEPTANCE_TO_SYNC"
        private const val PREF_KEY_USER_ID = "PREF_KEY_USER_ID"
        private const val PREF_SYNC_ADDRESS = "PREF_SYNC_ADDRESS"
        private const val PREF_IS_SERVICE_MODE = "PREF_IS_SERVICE_MODE"
        private const val PREF_SHOULD_ADD_TICKET_TO_SYNC = "PREF_SHOULD_ADD_TICKET_TO_SYNC"
        private const val PREF_IS_SHOW_EXCISE_IN_ACCEPTANCE = "PREF_IS_SHOW_EXCISE_IN_ACCEPTANCE"
        private const val PREF_DATABASE_NAME = "PREF_DATABASE_NAME"
        private const val PREF_IS_PROXY_MODE = "PREF_IS_PROXY_MODE"
        private const val PREF_SERVICE_MODE_REFERENCE = "PREF_SERVICE_MODE_REFERENCE"
        private const val PREF_SHOULD_CHECK_PRICE_LIST_ITEM_IN_SYNCHRONIZATION =
            "PREF_SHOULD_CHECK_PRICE_LIST_ITEM_IN_SYNCHRONIZATION"
        private const val PREF_KEY_CASHBOX_ID = "PREF_KEY_CASHBOX_ID"
        private const val PREF_IS_AUTO_CALCULATE_TOTAL = "PREF_IS_AUTO_CALCULATE_TOTAL"
        private const val PREF_POS_TERMINAL_ADDRESS = "PREF_POS_TERMINAL_ADDRESS"
        private const val PREF_IS_BLOCK_TMZ = "PREF_IS_BLOCK_TMZ"
        private const val PREF_CURRENT_LANGUAGE_CODE = "PREF_CURRENT_LANGUAGE_CODE"
    }

    /**
     * Declared before the flows because their initializers call getters that read prefs, and
     * Kotlin runs initializers in order, so moving it lower would fail during construction.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    /**
     * Seeded from PREF_KEY_OUTLET_ID and fed by setToken, with observeAccessToken exposing it; a
     * StateFlow emits only when the new value differs from the current one.
     */
    private val outletIdFlow = MutableStateFlow(deviceNumber)
    private val outletIdState: Flow<String> = outletIdFlow

    /**
     * Seeded from PREF_KEY_CASHBOX_ID through accessToken and fed by setAppVersion, with
     * observeDeviceNumber exposing it, so it can hold null.
     */
    private val cashboxIdFlow = MutableStateFlow(accessToken)
    private val cashboxIdState: Flow<String?> = cashboxIdFlow

    /**
     * Mirrors PREF_KEY_WAREHOUSE_ID; setSessionId feeds it and observeSessionId exposes it.
     */
    private val warehouseIdFlow = MutableStateFlow(warehouseId)
    private val warehouseIdState: Flow<String> = warehouseIdFlow

    /**
     * Mirrors the PREF_IS_BLOCK_TMZ boolean; setBiometricEnabled feeds it and observeOfflineMode
     * exposes it.
     */
    private val blockTmzFlow = MutableStateFlow(isTokenExpired())
    private val blockTmzState: Flow<Boolean> = blockTmzFlow

    /**
     * Mirrors the int under PREF_SCALE_DEVICE_ID, which is 0 when absent; setSyncInterval feeds
     * it.
     */
    private val scaleDeviceIdFlow = MutableStateFlow(syncInterval)
    private val scaleDeviceIdState = scaleDeviceIdFlow.asStateFlow()

    /**
     * commit finishes the disk write before the flow changes, so anything reacting to the emission
     * reads the same value from deviceNumber.
     */
    override fun setToken(value: String) {
        prefs.edit().putString(PREF_KEY_OUTLET_ID, value).commit()
        outletIdFlow.value = value
    }

    /**
     * apply writes to disk in the background, but the in-memory value is visible to userEmail at
     * once.
     */
    override fun setRefreshToken(value: String) {
        prefs.edit().putString(PREF_KEY_USER_ID, value).apply()
    }

    override fun setSessionId(value: String) {
        prefs.edit().putString(PREF_KEY_WAREHOUSE_ID, value).commit()
        warehouseIdFlow.value = value
    }

    /**
     * A null value removes the key, because SharedPreferences treats a null string that way;
     * appVersion reads this key.
     */
    override fun setDeviceId(value: String?) {
        prefs.edit().putString(PREF_POS_TERMINAL_ADDRESS, value).commit()
    }

    /**
     * Reads the key setRefreshToken writes; the elvis turns the nullable return into an empty
     * string.
     */
    override val userEmail: String
        get() = prefs.getString(PREF_KEY_USER_ID, "") ?: ""

    override fun setUserEmail(value: String) {
        prefs.edit().putString(PREF_KEY_PRICE_LIST_ID, value).apply()
    }

    override val priceListId: String
        get() = prefs.getString(PREF_KEY_PRICE_LIST_ID, "") ?: ""

    /**
     * Null until setAppVersion stores something under PREF_KEY_CASHBOX_ID, and null again after
     * clearCredentials removes it.
     */
    override val accessToken: String?
        get() = prefs.getString(PREF_KEY_CASHBOX_ID, null)

    /**
     * Removes only PREF_KEY_ACCESS_TOKEN, so storedAccessToken returns null afterwards; all other
     * keys and flows keep their values.
     */
    override fun clearSession() {
        with(prefs.edit()) {
            remove(PREF_KEY_ACCESS_TOKEN)
            apply()
        }
    }

    override fun setAccessToken(accessToken: String?) {
        prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply()
    }

    override val storedAccessToken: String?
        get() = prefs.getString(PREF_KEY_ACCESS_TOKEN, null)

    override val userName: String?
        get() = prefs.getString(PREF_SERVICE_MODE_REFERENCE, null)

    override fun setUserName(value: String?) {
        prefs.edit().putString(PREF_SERVICE_MODE_REFERENCE, value).commit()
    }

    /**
     * Reads PREF_SYNC_ADDRESS, the key that setLanguageCode writes.
     */
    override val deviceId: String?
        get() = prefs.getString(PREF_SYNC_ADDRESS, null)

    override fun setDatabaseName(value: String?) {
        prefs.edit().putString(PREF_DATABASE_NAME, value).commit()
    }

    override val warehouseId: String
        get() = prefs.getString(PREF_KEY_WAREHOUSE_ID, "") ?: ""

    override fun setLastSyncDate(value: String?) {
        prefs.edit().putString(PREF_REST_ADDRESS, value).commit()
    }

    override val appVersion: String?
        get() = prefs.getString(PREF_POS_TERMINAL_ADDRESS, null)

    override fun setAppVersion(value: String?) {
        prefs.edit().putString(PREF_KEY_CASHBOX_ID, value).commit()
        cashboxIdFlow.value = value
    }

    override val databaseName: String?
        get() = prefs.getString(PREF_DATABASE_NAME, null)

    /**
     * Reads the key setAutoLogin writes, and is false if that key was never set.
     */
    override fun isFirstLaunch(): Boolean =
        prefs.getBoolean(PREF_IS_PROXY_MODE, false)

    /**
     * Writes the key that isNotificationsEnabled reads.
     */
    override fun setFirstLaunch(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_SHOW_EXCISE_IN_ACCEPTANCE, value).apply()
    }

    /**
     * Reads the key setLoggedIn writes.
     */
    override fun isSyncEnabled(): Boolean =
        prefs.getBoolean(PREF_IS_AUTO_CALCULATE_TOTAL, false)

    /**
     * isOfflineMode reads this key.
     */
    override fun setSyncEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_SHOULD_ADD_ACCEPTANCE_TO_SYNC, value).commit()
    }

    /**
     * Reads the key setDarkTheme writes.
     */
    override fun isDebugMode(): Boolean = prefs.getBoolean(
        PREF_IS_SERVICE_MODE,
        false
    )

    /**
     * isLoggedIn reads this key.
     */
    override fun setDebugMode(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_DEMO_MODE, value).commit()
    }


    /**
     * Reads the key setOfflineMode writes.
     */
    override fun isAnalyticsEnabled(): Boolean =
        prefs.getBoolean(PREF_SHOULD_CHECK_PRODUCT_IN_SYNCHRONIZATION, false)

    /**
     * isAutoLogin reads this key.
     */
    override fun setAnalyticsEnabled(value: Boolean) {
        prefs.edit().putBoolean(
            PREF_SHOULD_CHECK_PRICE_LIST_ITEM_IN_SYNCHRONIZATION,
            value
        ).commit()
    }

    /**
     * Getter and setter share one key, so this round-trips, and assigning null removes the key.
     */
    override var language: String?
        get() = prefs.getString(PREF_DEMO_ADDRESS, null)
        set(value) {
            prefs.edit().putString(PREF_DEMO_ADDRESS, value).commit()
        }

    override fun setLanguageCode(value: String?) {
        prefs.edit().putString(PREF_SYNC_ADDRESS, value).commit()
    }

    /**
     * Defaults to true, unlike every other boolean read here, so it reports enabled until
     * something stores false.
     */
    override fun isNotificationsEnabled(): Boolean =
        prefs.getBoolean(PREF_IS_SHOW_EXCISE_IN_ACCEPTANCE, true)

    /**
     * isBiometricEnabled reads this key.
     */
    override fun setNotificationsEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_SHOULD_ADD_TICKET_TO_SYNC, value).commit()
    }

    override fun setOfflineMode(value: Boolean) {
        prefs.edit().putBoolean(PREF_SHOULD_CHECK_PRODUCT_IN_SYNCHRONIZATION, value).commit()
    }

    override fun isOfflineMode(): Boolean =
        prefs.getBoolean(PREF_SHOULD_ADD_ACCEPTANCE_TO_SYNC, false)

    override val deviceNumber: String
        get() = prefs.getString(PREF_KEY_OUTLET_ID, "") ?: ""

    override fun isBiometricEnabled(): Boolean =
        prefs.getBoolean(PREF_SHOULD_ADD_TICKET_TO_SYNC, false)

    /**
     * Also pushes the value to blockTmzFlow, so isTokenExpired and observeOfflineMode change
     * together.
     */
    override fun setBiometricEnabled(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_BLOCK_TMZ, value).apply()
        blockTmzFlow.value = value
    }

    /**
     * syncInterval and observeCartCount both reflect this int.
     */
    override fun setSyncInterval(value: Int) {
        prefs.edit().putInt(PREF_SCALE_DEVICE_ID, value).apply()
        scaleDeviceIdFlow.value = value
    }

    override val lastSyncDate: String?
        get() = prefs.getString(PREF_REST_ADDRESS, null)

    override fun saveLastSync(key: String, time: Long) {
        // The stored key is the given key with "date" appended, e.g. "orders" becomes
        // "ordersdate", so it does not clash with an int saved by saveLoginAttempt under "orders".
        prefs.edit().putLong("$key" + "date", time).apply()
    }

    /**
     * Writes under the caller's key exactly as given, in the same file as the constants, so an
     * equal key overwrites that setting.
     */
    override fun saveLoginAttempt(key: String, attempts: Int) {
        prefs.edit().putInt(key, attempts).apply()
    }

    override fun setDarkTheme(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_SERVICE_MODE, value).commit()
    }

    /**
     * Returns 0 when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds a non-int value, such as the long from saveLastSync.
     */
    override fun getIntPreference(key: String): Int =
        prefs.getInt(key, 0)

    override val isAutoLogin: Boolean
        get() = prefs.getBoolean(PREF_SHOULD_CHECK_PRICE_LIST_ITEM_IN_SYNCHRONIZATION, false)

    override fun setAutoLogin(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_PROXY_MODE, value).apply()
    }

    override val syncInterval: Int
        get() = prefs.getInt(PREF_SCALE_DEVICE_ID, 0)

    override val isLoggedIn: Boolean
        get() = prefs.getBoolean(PREF_IS_DEMO_MODE, false)

    override fun setLoggedIn(value: Boolean) {
        prefs.edit().putBoolean(PREF_IS_AUTO_CALCULATE_TOTAL, value).apply()
    }

    override fun observeDeviceNumber(): Flow<String?> = cashboxIdState

    override fun observeSessionId(): Flow<String> = warehouseIdState

    override fun observeOfflineMode(): Flow<Boolean> = blockTmzState

    /**
     * Returns a read-only StateFlow whose current value callers can read directly, whereas the
     * other observers return their mutable flow typed as Flow.
     */
    override fun observeCartCount(): StateFlow<Int> = scaleDeviceIdState

    /**
     * Uses its own key, separate from the one setLanguageCode writes, and returns an empty string
     * when it is unset.
     */
    override fun getLanguageCode(): String {
        return prefs.getString(PREF_CURRENT_LANGUAGE_CODE, "") ?: ""
    }

    override fun saveLanguageCode(value: String) {
        prefs.edit().putString(PREF_CURRENT_LANGUAGE_CODE, value).commit()
    }

    override fun observeAccessToken(): Flow<String> = outletIdState

    override fun isTokenExpired(): Boolean =
        prefs.getBoolean(PREF_IS_BLOCK_TMZ, false)

    /**
     * Goes through the setters so all three mirrored flows emit: the outlet and warehouse ids
     * become empty strings, and the null removes PREF_KEY_CASHBOX_ID, so accessToken returns null.
     */
    override fun clearCredentials() {
        setToken("")
        setSessionId("")
        setAppVersion(null)
    }

}
