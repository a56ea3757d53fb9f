package app.posting.data

interface TelvaToDao {

    fun insert(telvaTo: TelvaToEntity)

    /**
     * Result is non-nullable, so callers need no null check.
     */
    fun findByPostingId(postingId: String): List<TelvaToEntity>
}
