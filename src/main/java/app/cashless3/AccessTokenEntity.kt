/*
 * Holds an access token and a refresh token, either of which may be null.
 */
package app.cashless3

data class AccessTokenEntity(
        val accessToken: String?,
        val refreshToken: String?
)
