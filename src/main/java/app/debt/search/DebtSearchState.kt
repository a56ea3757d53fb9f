/*
 * Keeps the debt search session values in AppPreferences and reports whether all three are
 * present, as LiveData and as a Flow. Each setter writes to preferences and then posts the
 * recomputed completeness. distinctUntilChanged filters that value, so observers see only changes.
 */
package app.debt.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import app.util.AppPreferences
import kotlinx.coroutines.flow.Flow

class DebtSearchState(private val preferences: AppPreferences) {

    /**
     * Seeded with the completeness at construction; isComplete is a getter over preferences, so it
     * can be read before the later fields exist.
     */
    private val validityState = MutableLiveData(isComplete)

    private val distinctValidity = validityState.distinctUntilChanged()

    val debtorId: String?
        get() = preferences.storedAccessToken

    val ticketId: String
        get() = preferences.userEmail

    val databaseName: String?
        get() = preferences.databaseName

    val validityFlow: Flow<Boolean>
        get() = validityLiveData.asFlow()

    val isComplete: Boolean
        get() = !debtorId.isNullOrEmpty()
                && ticketId.isNotEmpty()
                && !databaseName.isNullOrEmpty()

    val validityLiveData: LiveData<Boolean>
        get() = distinctValidity

    fun setDebtorId(value: String?) {
        preferences.setAccessToken(value)

        // Use cases set the session from background dispatchers.
        validityState.postValue(isComplete)
    }

    fun setTicketId(value: String?) {
        preferences.setRefreshToken(value.orEmpty())

        // postValue hands the value to the main thread later, so several quick setter calls may
        // reach observers only as the last value.
        validityState.postValue(isComplete)
    }

    fun setDatabaseName(value: String) {
        preferences.setDatabaseName(value)

        validityState.postValue(isComplete)
    }

    fun reset() {
        preferences.clearSession()
        preferences.setRefreshToken("")
        preferences.setDatabaseName(null)

        validityState.postValue(isComplete)
    }
}
