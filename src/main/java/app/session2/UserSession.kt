package app.session2

import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

/**
 * Данные сессии пользователя.
 * @param refreshToken токен для обновления сессии
 * @param jwt access token для api
 * @param permissions список разрешений пользователю
 * @param outlets список торговых точек
 * @param cashboxes список id касс
 * @param roles роли пользователя
 * */
data class UserSession (
    val refreshToken: String,
    val jwt: String,
    val permissions: List<PermissionType>,
    val outlets: List<String>,
    val cashboxes: List<String>,
    val roles: List<RoleType>,
)
