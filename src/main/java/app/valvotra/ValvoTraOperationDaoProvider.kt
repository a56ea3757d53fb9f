package app.valvotra

interface ValvoTraOperationDaoProvider {
    /**
     * ValvoTraOperationRepositoryImpl calls this on every recordOperation and never keeps the
     * result.
     */
    fun getValvoTraOperationDao(): ValvoTraOperationRepository
}
