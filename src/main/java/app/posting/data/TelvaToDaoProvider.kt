package app.posting.data

interface TelvaToDaoProvider {
    /**
     * The repository fetches the DAO on every call instead of holding it.
     */
    fun getTelvaToDao(): TelvaToDao
}
