/*
 * Holds the session component in a ComponentHolder. SessionComponent.create builds it from the
 * dependencies supplied by the provider passed to registerProvider.
 */
package app.session

import app.session.component.SessionComponent
import di.definition.ComponentHolder

object SessionHolder {

    private val sessionProvider =
        ComponentHolder<Any, SessionDependencies, SessionComponent> { dependencies ->
            SessionComponent.create(dependencies)
        }

    val session: SessionComponent
        get() = sessionProvider.component

    fun registerProvider(provider: () -> SessionDependencies) {
        sessionProvider.init(provider)
    }

}
