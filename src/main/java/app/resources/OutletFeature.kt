/*
 * Stores a supplier of OutletComponent in a ComponentHolder whose factory builds a
 * MovementComponent from it.
 */
package app.resources

import app.receipt.MovementComponent
import di.definition.ComponentHolder

public object OutletFeature {

    private val holder = ComponentHolder<Any, OutletComponent, MovementComponent> { dependencies ->
        MovementComponent.create(dependencies)
    }

    /**
     * Reads through to the holder on every access instead of caching here.
     */
    public val component: MovementComponent get() = holder.component

    public fun init(dependencies: () -> OutletComponent) {
        holder.init(dependencies)
    }
}
