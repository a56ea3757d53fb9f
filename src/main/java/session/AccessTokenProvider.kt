/*
 * Supplies a nullable current access token and a way to refresh it.
 */
package session

import app.common.AccessToken

interface AccessTokenProvider {

    suspend fun getAccessToken(): AccessToken?

    suspend fun refreshToken()
}
