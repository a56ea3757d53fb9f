package app.di12

import dagger.Component
import feature.SoftPosFeature
import javax.inject.Singleton
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerActivity
import pelnelin.PelneLinDependencies

@Singleton
@Component(
    dependencies = [PelneLinDependencies::class]
)
interface PelneLinComponent : pelnelin.PelneLinProviderApi {

    fun injectServerActivity(activity: EllaTixServerActivity)

    fun injectFeature(feature: SoftPosFeature)

    companion object Factory {
        fun create(dependencies: PelneLinDependencies): PelneLinComponent {
            return PelneLinComponentFactory.builder()
                .setDependencies(dependencies)
                .build()
        }
    }
}
