package app.payment5

import app.config.Configuration
import di.definition.Dependencies

/**
 * The payment component needs configuration plus process id and date lookups.
 */
interface PaymentDependencies: Dependencies {
    val config: Configuration
    val processIdLookup: ProcessIdLookup
    val processDateProvider: ProcessDateProvider
}
