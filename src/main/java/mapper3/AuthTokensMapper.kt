/*
 * Converts a registration response into an AccessToken, turning missing access or refresh tokens
 * into empty strings rather than null.
 */
package mapper3

import app.common.AccessToken
import kz.soldanor.trinity.pridavo.internal.data.model.RegisterResponse

internal object AuthTokensMapper {

    fun toTokens(response: RegisterResponse): AccessToken {
        return AccessToken(
            token = response.accessToken.orEmpty(),
            refreshToken = response.refreshToken.orEmpty(),
        )
    }
}
