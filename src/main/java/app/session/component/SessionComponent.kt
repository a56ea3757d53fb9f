package app.session.component

import app.session.SessionDependencies
import kz.soldanor.trinity.synchronization.internal.service.SynchronizationService

/**
 * Objects that live as long as the signed-in session.
 */
interface SessionComponent {

    fun inject(service: SynchronizationService)

    companion object {
        fun create(dependencies: SessionDependencies): SessionComponent =
            DaggerSessionComponent.create(dependencies)
    }
}
