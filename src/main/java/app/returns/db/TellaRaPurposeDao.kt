package app.returns.db

import androidx.lifecycle.LiveData

interface TellaRaPurposeDao {
    fun insertAll(entities: List<TellaRaPurposeEntity>)

    /**
     * The repository treats any count above zero as purposes being stored.
     */
    fun getCount(): Long

    fun getAllLive(): LiveData<List<TellaRaPurposeEntity>>
}
