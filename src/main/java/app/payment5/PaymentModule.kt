/*
 * Singleton that owns the payment feature's component holder: subscribe gives the holder a
 * dependency provider, and the holder's factory builds an AppComponent from those dependencies.
 */
package app.payment5

import di6.AppComponent
import di.definition.ComponentHolder

object PaymentModule {

    private val holder = ComponentHolder<PaymentComponent, PaymentDependencies, AppComponent> { dependencies ->
        AppComponent.create(dependencies)
    }

    val paymentComponent: PaymentComponent
        get() {
            return holder.get()
        }

    fun subscribe(configProvider: () -> PaymentDependencies) {
        holder.init(configProvider)
    }

    /**
     * Reads the holder's component directly, while paymentComponent goes through holder.get().
     */
    val paymentService: AppComponent
        get() = holder.component

}
