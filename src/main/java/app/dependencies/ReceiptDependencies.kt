/*
 * Registers the app-wide dependencies with DependencyHolder. The block resolves a definition whose
 * factory builds ReceiptComponent, which only exposes the analytics tracker as coreApi.
 */
package app.dependencies

import app.analytics.AnalyticsTracker
import core.dependencies.AppDependencies
import core.dependencies.DependencyHolder
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import kz.soldanor.trinity.TrinityApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ReceiptDependencies : KoinComponent {
    fun register(app: TrinityApplication) {
        DependencyHolder.initDependencies {
            ReceiptDefinition { dependencies -> ReceiptComponent(dependencies) }.resolve()
        }
    }

    // Holds the factory that builds the app component from its definition.
    class ReceiptDefinition(
            override val block: (TypedDefinition<AppDependencies>) -> AppDependencies
    ) : Resolvable<AppDependencies>()

    private class ReceiptComponent(dependencies: TypedDefinition<AppDependencies>) :
            AppDependencies {
        private val dependencies: TypedDefinition<out Dependencies> = dependencies

        /**
         * Fetched from Koin on each read rather than stored, so this needs Koin to be started
         * before first use.
         */
        override val coreApi: AnalyticsTracker
            get() = get()
    }
}
