package user

import androidx.lifecycle.LiveData
import app.common.User

/**
 * Users stored in the local database of the current session.
 */
interface UserLocalGateway {
    suspend fun getUser(id: String): User?

    /**
     * Emits the stored user, and again on every change of it; null while none is stored.
     */
    fun observeUser(id: String): LiveData<User?>

    suspend fun saveUser(user: User)

    suspend fun getUsersByLogin(login: String): List<User>

    suspend fun findUsersByPhoneNumber(phoneNumber: String): List<User>
}
