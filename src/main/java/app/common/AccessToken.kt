/*
 * Holds a token and refresh token; both default to empty strings.
 */
package app.common

data class AccessToken(
    val token: String = "",
    val refreshToken: String = ""
)
