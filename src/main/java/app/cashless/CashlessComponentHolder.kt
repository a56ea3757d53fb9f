/*
 * Process-wide access point for the cashless component, backed by one shared holder whose factory
 * lambda builds a SyncComponent from the supplied CashlessDependencies.
 */
package app.cashless

import di.definition.ComponentHolder
import sync.di.SyncComponent

object CashlessComponentHolder {
    /**
     * The lambda gets the dependencies and returns the SyncComponent, which the subcomponent
     * getter then exposes.
     */
    private val holder = ComponentHolder<CashlessComponent, CashlessDependencies, SyncComponent> { dependencies ->
        SyncComponent.create(dependencies)
    }

    val component: CashlessComponent
        get() = holder.get()

    val subcomponent: SyncComponent
        get() = holder.component

    /**
     * Takes a factory lambda rather than a built instance.
     */
    fun initialize(dependencies: () -> CashlessDependencies) {
        holder.init(dependencies)
    }
}
