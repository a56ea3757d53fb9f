/*
 * Stores user rows and reads them back by id, login or phone number, each read paired with its
 * organization inside one @Transaction.
 */
package db.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Room DAO for the user table; UserDaoImpl is its implementation. Every read also loads the
 * user's organization.
 */
@Dao
interface UserDao {

    /**
     * An insert whose id is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Transaction
    @Query("SELECT * FROM user WHERE id = :id")
    fun findById(id: String): UserAggregate?

    @Transaction
    @Query("SELECT * FROM user WHERE id = :id")
    fun observeById(id: String): LiveData<UserAggregate>

    /**
     * login is not unique, so several users can match; no match gives an empty list.
     */
    @Transaction
    @Query("SELECT * FROM user WHERE login = :login")
    fun findByLogin(login: String): List<UserAggregate>

    @Transaction
    @Query("SELECT * FROM user WHERE phoneNumber = :phoneNumber")
    fun findByPhoneNumber(phoneNumber: String): List<UserAggregate>
}
