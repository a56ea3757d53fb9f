/*
 * Registers a provider with SessionHolder that builds session dependencies. ReasonComponent
 * supplies a ReasonSender as storage plus two services looked up through Koin on each read.
 * Starting a session through ReasonSender runs the SynchronizeUseCase injected into the enclosing
 * object.
 */
package app.dependencies

import app.analytics.AnalyticsTracker
import app.debt.search.DebtSearchState
import app.session.SessionDependencies
import app.session.SessionHolder
import app.session.SessionStarter
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import kz.soldanor.trinity.TrinityApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import sync.domain.SynchronizeUseCase

object ReasonModule : KoinComponent {

    fun registerComponent(app: TrinityApplication) {
        SessionHolder.registerProvider {
            ReasonBuilder {
                ReasonComponent(
                    dependencies = it
                )
            }.resolve()
        }
    }

    private class ReasonBuilder(
        override val block: (TypedDefinition<SessionDependencies>) -> SessionDependencies
    ) : Resolvable<SessionDependencies>() {

        override fun getDefinition(): (TypedDefinition<SessionDependencies>) -> SessionDependencies = block
    }

    private class ReasonComponent(
        private val dependencies: TypedDefinition<out Dependencies>
    ) : SessionDependencies {

        /**
         * Built once per component.
         */
        override val storage: SessionStarter = createRepository()

        // Looked up in the root scope on every access.
        override val authProvider: AnalyticsTracker
            get() = get()

        override val config: DebtSearchState
            get() = get()
    }

    private class ReasonSender : SessionStarter {
        /**
         * Runs the synchronize use case with Unit as its input; an exception thrown by it reaches
         * the caller of start().
         */
        override suspend fun start() {
            service.execute(Unit)
        }
    }

    /**
     * Resolved lazily on first use and held by the object, so all senders share one instance.
     */
    private val service: SynchronizeUseCase by inject()

    private fun createRepository(): SessionStarter {
        return ReasonSender()
    }
}
