package app.torsania

/**
 * The repository reads the DAO from here on every call.
 */
interface TellaRaProductDaoProvider {
	fun getTellaRaProductDao(): TellaRaProductDao
}
