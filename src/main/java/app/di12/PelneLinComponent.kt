/*
 * A singleton-scoped Dagger component that takes its bindings from PelneLinDependencies, exposes
 * PelneLinProviderApi and injects the server activity and the dialog feature. Callers build it
 * through Factory.create, which passes the dependencies to PelneLinComponentFactory's builder.
 */
package app.di12

import dagger.Component
import javax.inject.Singleton
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerActivity
import m4bank.EllaTixDialog
import pelnelin.PelneLinDependencies

@Singleton
@Component(
    dependencies = [PelneLinDependencies::class]
)
internal interface PelneLinComponent : pelnelin.PelneLinProviderApi {

    fun injectServerActivity(activity: EllaTixServerActivity)

    fun injectFeature(feature: EllaTixDialog)

    companion object Factory {
        fun create(dependencies: PelneLinDependencies): PelneLinComponent {
            return PelneLinComponentFactory.builder()
                .setDependencies(dependencies)
                .build()
        }
    }
}
