package app.di.component

import dagger.Module
import dagger.Provides
import kz.soldanor.trinity.pridavo.internal.data.api.PridaVoService
import retrofit2.Retrofit
import session.AccessTokenProvider
import session.RefreshingAccessTokenProvider
import session.SessionManager
import javax.inject.Singleton

@Module
interface GarroroNetworkModule {

    companion object GarroroNetworkProviders {
        /**
         * Scoped to the component, so every AccessTokenProvider injection shares one
         * RefreshingAccessTokenProvider.
         */
        @Singleton
        @Provides
        fun provideSession(sessionManager: SessionManager): AccessTokenProvider {
            return RefreshingAccessTokenProvider(sessionManager)
        }

        /**
         * Retrofit builds the service once per component.
         */
        @Provides
        @Singleton
        fun providePridaVoService(retrofit: Retrofit): PridaVoService {
            return retrofit.create(PridaVoService::class.java)
        }
    }
}
