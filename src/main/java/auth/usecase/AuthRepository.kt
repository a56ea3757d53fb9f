/*
 * Session authentication contract: login and token refresh each return a UserSession, and logout
 * takes the JWT.
 */
package auth.usecase

import app.session2.UserSession

interface AuthRepository {

    suspend fun login(login: String, password: String): UserSession

    suspend fun refreshAccessToken(refreshToken: String, deviceId: String, cashboxUniqueNumber: String): UserSession

    suspend fun logout(jwt: String)
}
