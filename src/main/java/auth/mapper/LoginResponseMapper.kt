/*
 * Turns a login response into a UserSession. Null entries are dropped from permissions and roles,
 * and missing outlets, cashboxes or roles become empty lists.
 */
package auth.mapper

import app.session2.UserSession
import kz.soldanor.trinity.auth.data.model.LoginResponse

object LoginResponseMapper {

    fun map(response: LoginResponse) =
        response.run {
            UserSession(
                refreshToken = refreshToken,
                jwt = jwt,
                permissions = permissions
                    .filterNotNull(),
                outlets = outlets ?: emptyList(),
                cashboxes = cashboxes ?: emptyList(),
                roles = roles?.filterNotNull() ?: emptyList()
            )
        }
}
