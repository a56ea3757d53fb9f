/*
 * Converts access tokens between the storage entity and the common model in both directions,
 * returning null when both token fields are empty.
 */
package app.mapping2

import app.cashless3.AccessTokenEntity
import app.common.AccessToken

internal object StringPairMapper {

    fun toStringPair(entity: AccessTokenEntity): AccessToken? {
        if (entity.accessToken.isNullOrEmpty() && entity.refreshToken.isNullOrEmpty()) return null
        // A null field becomes an empty string: access "abc" with a null refresh token gives
        // AccessToken("abc", "").
        return AccessToken(entity.accessToken ?: "", entity.refreshToken ?: "")
    }

    fun toDetails(token: AccessToken): AccessTokenEntity? {
        if (token.token.isEmpty() && token.refreshToken.isEmpty()) return null
        return AccessTokenEntity(token.token, token.refreshToken)
    }

}
