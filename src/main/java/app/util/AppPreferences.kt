package app.util

/**
 * The app's stored settings and session values, implemented by app.prefs.AuthPreferences.
 * Everything in UserPreferences plus the raw access token and the stored REST address.
 */
interface AppPreferences : UserPreferences {
    val storedAccessToken: String?
    fun setAccessToken(accessToken: String?)

    val lastSyncDate: String?
    fun setLastSyncDate(value: String?)
}
