package db.user

/**
 * Hands out the user DAO of the current database; DatabaseManager2 implements it.
 */
interface UserDaoProvider {
    fun getUserDao(): UserDao
}
