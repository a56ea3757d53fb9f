package user

import app.common.User

/**
 * The user signed in on the server, read with the access token the session already holds.
 */
interface UserRemoteGateway {
    suspend fun getCurrentUser(): User
}
