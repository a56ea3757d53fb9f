/*
 * A singleton-scoped Dagger component that takes its bindings from CashlessDependencies, extends
 * CashlessComponent and injects FenmeRioDialog. create() builds it through ComponentFactory's
 * builder with those dependencies.
 */
package sync.di

import app.cashless.CashlessComponent
import app.cashless.CashlessDependencies
import dagger.Component
import javax.inject.Singleton
import fenmerio.FenmeRioDialog

@Component(dependencies = [CashlessDependencies::class])
@Singleton
interface SyncComponent : CashlessComponent {
    fun inject(target: FenmeRioDialog)

    companion object {
        fun create(dependencies: CashlessDependencies): SyncComponent = ComponentFactory.builder()
            .setDependencies(dependencies)
            .build()
    }
}
