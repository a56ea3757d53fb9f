package payment

import di.definition.ComponentHolder
import app.di5.GarvelinComponent

/**
 * The holder builds a GarvelinComponent from the dependencies, while getComponent exposes it only as
 * PaymentComponent.
 */
object PaymentComponentHolder {

    private val componentHolder =
        ComponentHolder<PaymentComponent, PaymentDependencies, GarvelinComponent> { dependencies ->
            GarvelinComponent.create(dependencies)
        }

    fun getComponent(): PaymentComponent {
        return componentHolder.get()
    }

    fun setDependencyProvider(provider: () -> PaymentDependencies) {
        return componentHolder.init(provider)
    }

    /**
     * Gives the full GarvelinComponent type for code that needs more than PaymentComponent.
     */
    fun getInternalComponent(): GarvelinComponent {
        return componentHolder.component
    }
}
