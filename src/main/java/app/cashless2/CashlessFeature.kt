/*
 * Process-wide entry point around one ComponentHolder for the cashless feature. The holder is
 * built with DependenciesFactory, which turns CashlessDependencies into a PaymentComponent through
 * PaymentComponent.create. Callers pass their dependency factory through setDependencyFactory,
 * which forwards it to the holder's init.
 */
package app.cashless2

import app.di.component.PaymentComponent
import di.definition.ComponentHolder

object CashlessFeature {

    private val component = ComponentHolder<CashlessComponent, CashlessDependencies, PaymentComponent>(
        DependenciesFactory
    )

    fun getComponent(): CashlessComponent {
        return component.get()
    }

    /**
     * Reads the holder's component property directly, typed as PaymentComponent rather than
     * CashlessComponent.
     */
    fun getComponentState(): PaymentComponent {
        return component.component
    }

    fun setDependencyFactory(factory: () -> CashlessDependencies) {
        component.init(factory)
    }

    private object DependenciesFactory : (CashlessDependencies) -> PaymentComponent {
        override fun invoke(dependencies: CashlessDependencies): PaymentComponent {
            return PaymentComponent.create(dependencies)
        }
    }
}
