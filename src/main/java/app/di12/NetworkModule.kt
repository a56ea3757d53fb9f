/*
 * Supplies singleton Gson, OkHttp client and Retrofit instances, with Retrofit built from the
 * other two. Every HTTP call goes through a logging interceptor that sends its lines to the
 * analytics tracker through AnalyticsLogger. Any component that installs this module must
 * therefore be able to supply an AnalyticsTracker.
 */
package app.di12

import app.analytics.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Singleton
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(analytics: AnalyticsTracker): OkHttpClient {
        // Reads and writes may each take up to five minutes, but a connection must open within
        // fifteen seconds.
        return OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(
                        AnalyticsLogger(analytics)
                ).apply {
                    // BASIC logs only request and response lines, without headers or bodies, so
                    // each analytics event stays short.
                    level = HttpLoggingInterceptor.Level.BASIC
                })
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(
            okHttpClient: OkHttpClient,
            gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(
                        GsonConverterFactory.create(gson)
                )
                .baseUrl("http://api.example")
                .client(okHttpClient)
                .build()
    }
}
