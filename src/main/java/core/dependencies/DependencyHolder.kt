/*
 * Keeps one app-wide ComponentHolder that turns AppDependencies into an AppComponent through
 * AppComponent.create. initDependencies hands it the dependency factory, and getComponent reads
 * the component back from it.
 */
package core.dependencies

import app.di3.AppComponent
import di.definition.ComponentHolder

object DependencyHolder {

    private val componentHolder = ComponentHolder<AppComponent, AppDependencies, AppComponent>(DependenciesToComponent)

    fun getComponent() = componentHolder.get()

    fun initDependencies(dependencies: () -> AppDependencies) {
        componentHolder.init(dependencies)
    }

    private object DependenciesToComponent: (AppDependencies) -> AppComponent {

        override fun invoke(dependencies: AppDependencies): AppComponent
                = AppComponent.create(dependencies)
    }
}
