/*
 * Provides both API service interfaces as singletons by having the injected Retrofit create their
 * implementations. Both services therefore share that instance's base URL, converter and HTTP
 * client.
 */
package app.di12

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kz.soldanor.trinity.ellatix.internal.data.api.EllaTixService
import kz.soldanor.trinity.ellatix.internal.data.api.PelneLinService
import retrofit2.Retrofit

@Module
internal interface ServiceModule {

    companion object {
        @Singleton
        @Provides
        fun provideEllaTixService(
                retrofit: Retrofit
        ): EllaTixService = retrofit.create(EllaTixService::class.java)

        @Singleton
        @Provides
        fun providePelneLinService(
                retrofit: Retrofit
        ): PelneLinService = retrofit.create(PelneLinService::class.java)
    }
}
