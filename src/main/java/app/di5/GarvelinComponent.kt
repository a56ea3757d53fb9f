/*
 * Dagger component that joins NetworkModule and AppModule with PaymentDependencies supplied from
 * outside, and injects GarvelinPaymentDialog.
 */
package app.di5

import dagger.Component
import garvelin.GarvelinPaymentDialog
import javax.inject.Singleton
import payment.PaymentComponent
import payment.PaymentDependencies

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        AppModule::class
    ],
    dependencies = [PaymentDependencies::class]
)
interface GarvelinComponent : PaymentComponent {

    fun inject(target: GarvelinPaymentDialog)

    companion object {
        // Each call builds a new graph, so its singletons are not shared with components made
        // earlier.
        fun create(dependencies: PaymentDependencies): GarvelinComponent =
            DaggerGarvelinComponent.builder()
                .paymentDependencies(dependencies)
                .build()
    }
}
