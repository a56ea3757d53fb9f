package app.util

import kotlinx.coroutines.flow.Flow

/**
 * Интерфейс для хранения пользовательских настроек.
 */
interface UserPreferences {

    /** Проверка авторизации пользователя. */
    fun isLoggedIn(): Boolean

    /** Флаг первого запуска приложения. */
    fun isFirstLaunch(): Boolean

    /** Авто-логин включен */
    fun isAutoLogin(): Boolean

    fun isAnalyticsEnabled(): Boolean

    fun isNotificationsEnabled(): Boolean

    /** Включен ли Offline Mode */
    fun isOfflineMode(): Boolean

    /** Включен ли debug mode */
    fun isDebugMode(): Boolean

    /**
     * Setters take non-null values, but most matching getters return nullable ones, so callers
     * handle unset values.
     */
    fun setUserEmail(value: String)
    fun setUserName(value: String)
    fun setToken(value: String)
    fun setRefreshToken(value: String)
    fun setDatabaseName(value: String)
    fun setDeviceId(value: String)
    fun setDeviceNumber(value: String)
    fun setSessionId(value: String)
    fun setAutoLogin(value: Boolean)
    fun setAnalyticsEnabled(value: Boolean)
    fun setNotificationsEnabled(value: Boolean)
    fun setWarehouseId(value: String)
    fun setPriceListId(value: String)
    fun setDebugMode(value: Boolean)

    fun observeOfflineMode(): Flow<Boolean>
    fun setOfflineMode(value: Boolean)
    fun setAppVersion(value: String)
    fun setFirstLaunch(value: Boolean)
    fun setLoggedIn(value: Boolean)
    fun setSyncInterval(value: Int)
    fun setSyncEnabled(value: Boolean)
    /**
     * These flows emit nullable values, so an absent token, session or device number can be
     * observed.
     */
    fun observeAccessToken(): Flow<String?>
    fun observeSessionId(): Flow<String?>
    fun observeDeviceNumber(): Flow<String?>
    fun getUserEmail(): String?
    fun getUserName(): String?
    fun getSessionId(): String?
    fun getDeviceId(): String?
    fun getDeviceNumber(): String?
    fun getAppVersion(): String?
    fun getAccessToken(): String?
    fun isTokenExpired(): Boolean
    fun getLanguage(): String?
    fun setLanguageCode(code: String)
    /**
     * The sync interval and flags are non-null, so a default is always returned.
     */
    fun getSyncInterval(): Int
    fun isSyncEnabled(): Boolean
    fun getWarehouseId(): String?
    fun getPriceListId(): String?
    fun setBiometricEnabled(enabled: Boolean)
    fun isBiometricEnabled(): Boolean
    /**
     * Unlike most getters, getDatabaseName and getIntPreference return non-null values.
     */
    fun getDatabaseName(): String
    fun getIntPreference(key: String): Int
    fun getToken(): String?
    fun setDarkTheme(enabled: Boolean)
    fun clearSession()
    fun clearCredentials()

    fun observeCartCount(): Flow<Int>
    fun saveLoginAttempt(email: String, userId: Int)
    fun saveLastSync(key: String, timestamp: Long)

}
