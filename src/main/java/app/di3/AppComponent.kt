/*
 * Declares a singleton-scoped component that can inject NotIntegratedPaymentDialog. The
 * companion's create builds it from AppDependencies through AppComponentBuilder.
 */
package app.di3

import di.definition.Component as ComponentDependencies
import app.wiring.NotIntegratedPaymentDialog
import core.dependencies.AppDependencies
import javax.inject.Singleton

@Singleton
interface AppComponent : ComponentDependencies {
    fun inject(dialog: NotIntegratedPaymentDialog)

    companion object {
        fun create(dependencies: AppDependencies): AppComponent =
            AppComponentBuilder.builder().dependencies(dependencies).build()
    }
}
