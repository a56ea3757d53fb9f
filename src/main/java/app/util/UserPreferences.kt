package app.util

import kotlinx.coroutines.flow.Flow

/**
 * Интерфейс для хранения пользовательских настроек.
 */
interface UserPreferences {

    /** Проверка авторизации пользователя. */
    val isLoggedIn: Boolean

    /** Флаг первого запуска приложения. */
    fun isFirstLaunch(): Boolean

    /** Авто-логин включен */
    val isAutoLogin: Boolean

    fun isAnalyticsEnabled(): Boolean

    fun isNotificationsEnabled(): Boolean

    /** Включен ли Offline Mode */
    fun isOfflineMode(): Boolean

    /** Включен ли debug mode */
    fun isDebugMode(): Boolean

    /**
     * Setters of values that can be cleared take null; getters of values stored with an empty
     * default return non-null values.
     */
    fun setUserEmail(value: String)
    fun setUserName(value: String?)
    fun setToken(value: String)
    fun setRefreshToken(value: String)
    fun setDatabaseName(value: String?)
    fun setDeviceId(value: String?)
    fun setSessionId(value: String)
    fun setAutoLogin(value: Boolean)
    fun setAnalyticsEnabled(value: Boolean)
    fun setNotificationsEnabled(value: Boolean)
    fun setDebugMode(value: Boolean)

    fun observeOfflineMode(): Flow<Boolean>
    fun setOfflineMode(value: Boolean)
    fun setAppVersion(value: String?)
    fun setFirstLaunch(value: Boolean)
    fun setLoggedIn(value: Boolean)
    fun setSyncInterval(value: Int)
    fun setSyncEnabled(value: Boolean)
    /**
     * The outlet and warehouse flows emit "" while unset; the device number flow emits null while
     * unset.
     */
    fun observeAccessToken(): Flow<String>
    fun observeSessionId(): Flow<String>
    fun observeDeviceNumber(): Flow<String?>
    val userEmail: String
    val userName: String?
    val deviceId: String?
    val deviceNumber: String
    val appVersion: String?
    val accessToken: String?
    fun isTokenExpired(): Boolean
    var language: String?
    fun setLanguageCode(code: String?)
    /**
     * The sync interval and flags are non-null, so a default is always returned.
     */
    val syncInterval: Int
    fun isSyncEnabled(): Boolean
    val warehouseId: String
    val priceListId: String
    fun setBiometricEnabled(enabled: Boolean)
    fun isBiometricEnabled(): Boolean
    /**
     * getIntPreference returns 0 for an absent key.
     */
    val databaseName: String?
    fun getIntPreference(key: String): Int
    fun setDarkTheme(enabled: Boolean)
    fun clearSession()
    fun clearCredentials()

    fun observeCartCount(): Flow<Int>
    fun saveLoginAttempt(email: String, userId: Int)
    fun saveLastSync(key: String, timestamp: Long)

}
