/*
 * Dagger module that builds the singleton HTTP stack. One Gson instance feeds the Retrofit
 * converter, and one OkHttpClient with token, refresh and logging interceptors carries every call.
 * That Retrofit instance produces the PridaVoService. The companion object also binds
 * AccessTokenProvider to a RefreshingAccessTokenProvider built over the SessionManager.
 */
package app.di.component

import app.analytics.AnalyticsTracker
import auth.interceptor.RefreshTokenInterceptor
import auth.interceptor.TokenInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import kz.soldanor.trinity.pridavo.internal.data.api.PridaVoService
import retrofit2.Retrofit
import session.AccessTokenProvider
import session.RefreshingAccessTokenProvider
import session.SessionManager
import javax.inject.Singleton

@Module
internal class GarroroNetworkModule {

    /**
     * Gson here uses default settings, and no DateTypeAdapter or other type adapter is registered
     * on it.
     */
    @Singleton
    @Provides
    fun gson(): Gson = GsonBuilder().create()

    /**
     * Every request carries the stored access token; a refused one is refreshed and sent again.
     * Request and response lines go to analytics.
     */
    @Singleton
    @Provides
    fun okHttp(
        analytics: AnalyticsTracker,
        tokenInterceptor: TokenInterceptor,
        refreshTokenInterceptor: RefreshTokenInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(tokenInterceptor)
        .addInterceptor(refreshTokenInterceptor)
        .addInterceptor(HttpLoggingInterceptor { analytics.trackEvent(it) }
            .apply { level = HttpLoggingInterceptor.Level.BASIC })
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(5, TimeUnit.MINUTES)
        .connectTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Every PridaVo call passes its full URL (@Url), so the base URL is never used.
     */
    @Singleton
    @Provides
    fun retrofit(okHttp: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl("http://api.kz")
        .client(okHttp)
        .build()

    /**
     * Providers in the companion object are static, so Dagger calls them without needing a
     * GarroroNetworkModule instance.
     */
    companion object GarroroNetworkProviders {
        @Singleton
        @Provides
        fun provideSession(sessionManager: SessionManager): AccessTokenProvider {
            // Each call builds a new provider, but the @Singleton scope means the component calls
            // this only once and reuses the result.
            return RefreshingAccessTokenProvider(sessionManager)
        }

        @Provides
        @Singleton
        fun providePridaVoService(retrofit: Retrofit): PridaVoService {
            // Retrofit generates the implementation from the interface annotations, and it shares
            // the singleton OkHttpClient with its interceptors and timeouts.
            return retrofit.create(PridaVoService::class.java)
        }
    }
}
