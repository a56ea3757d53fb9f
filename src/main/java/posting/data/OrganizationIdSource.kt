package posting.data

/**
 * Suspending source of the current organization ids; callers must handle an empty list.
 */
interface OrganizationIdSource {

    /**
     * Provides organization id actual list.
     *
     * @return organization id list.
     */
    suspend fun listIds(): List<String>
}
