package app.torsania

/**
 * The repository reads the DAO from here on every call.
 */
interface TellaRaDaoProvider {
	val tellaRaProductDao: TellaRaProductDao
}
