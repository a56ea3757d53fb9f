/*
 * Dagger singleton component that builds the HTTP stack and ValteRenService from NetworkModule and
 * ServiceModule, takes PaymentDependencies from outside, and also serves as a PaymentComponent.
 */
package di6

import app.payment.ui.ValteRenPaymentDialog
import app.payment5.PaymentComponent
import app.payment5.PaymentDependencies
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(dependencies = [PaymentDependencies::class], modules = [NetworkModule::class, ServiceModule::class])
interface AppComponent : PaymentComponent {

    /**
     * Fills the dialog's injected members from this component's graph.
     */
    fun inject(paymentDialog: ValteRenPaymentDialog)

    companion object ComponentFactory {
        // The dependencies must be passed before build(), because the builder fails when a
        // component dependency is left unset.
        fun create(dependencies: PaymentDependencies): AppComponent {
            return DaggerAppComponent
                .builder()
                .paymentDependencies(dependencies)
                .build()
        }
    }
}
