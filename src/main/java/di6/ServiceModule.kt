/*
 * Dagger module exposing ValteRenService built by Retrofit. The provider sits in the companion
 * object because the module is an interface.
 */
package di6

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kz.soldanor.trinity.valteren.internal.data.api.ValteRenService
import retrofit2.Retrofit

@Module
interface ServiceModule {

    companion object {
        @Provides @Singleton
        fun createService(retrofit: Retrofit): ValteRenService {
            // Thanks to @Singleton, one service proxy is created per component.
            return retrofit.create(ValteRenService::class.java)
        }
    }
}
