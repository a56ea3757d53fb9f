/*
 * Singleton-scoped Dagger component that extends CashlessComponent. It takes outside bindings from
 * CashlessDependencies and network bindings from GarroroNetworkModule.
 */
package app.di.component

import app.cashless2.CashlessComponent
import app.cashless2.CashlessDependencies
import dagger.Component
import payment2.GarroroPaymentDialog
import session.RefreshingAccessTokenProvider
import javax.inject.Singleton

@Singleton
@Component(dependencies = [CashlessDependencies::class], modules = [GarroroNetworkModule::class])
interface PaymentComponent : CashlessComponent {

    fun setDependencies(dialog: GarroroPaymentDialog)

    fun injectSession(provider: RefreshingAccessTokenProvider)

    companion object ComponentFactory {
        // Only CashlessDependencies is supplied; the builder creates the GarroroNetworkModule
        // instance itself.
        fun create(dependencies: CashlessDependencies): PaymentComponent {
            return DaggerAppComponent.builder()
                .setDependencies(dependencies)
                .build()
        }
    }
}
