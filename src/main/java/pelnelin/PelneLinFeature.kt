/*
 * Holds the PelneLin component in a ComponentHolder built from PelneLinDependencies. It exposes
 * the raw component only inside the module and gives other modules only PelneLinProviderApi.
 */
package pelnelin

import di.definition.ComponentHolder
import app.di12.PelneLinComponent

/**
 * Facade for PelneLin feature management.
 */
public object PelneLinFeature {

    private val holder = ComponentHolder<PelneLinProviderApi, PelneLinDependencies, PelneLinComponent> { dependencies ->
        PelneLinComponent.create(dependencies)
    }

    internal val component: PelneLinComponent get() = holder.component
    /**
     * Comes from holder.get() instead of from component, so callers see only the API type.
     */
    public val paymentApi: PelneLinProviderApi get() = holder.get()

    public fun init(dependencies: () -> PelneLinDependencies) {
        holder.init(dependencies)
    }
}
