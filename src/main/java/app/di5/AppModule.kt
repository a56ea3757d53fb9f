/*
 * Builds the shared networking stack for a Dagger graph: a default Gson, an OkHttpClient whose
 * request logs go to analytics, and a Retrofit that combines both. Dagger supplies the tracker to
 * provideHttpClient, then feeds the client and Gson into provideRetrofit. Each provider is
 * singleton-scoped, so a component reuses one instance of each.
 */
package app.di5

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
class AppModule {

    @[Provides Singleton]
    fun provideGson(): Gson =
        GsonBuilder().create()

    @[Provides Singleton]
    fun provideHttpClient(analytics: AnalyticsTracker): OkHttpClient {
        // At BASIC level each call logs its request and response lines, and every line goes to
        // trackEvent instead of logcat.
        val httpLoggingInterceptor = HttpLoggingInterceptor { analytics.trackEvent(it)  }
            .apply { level = HttpLoggingInterceptor.Level.BASIC }
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    @[Provides Singleton]
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        // build() requires a base URL; GarvelinService endpoint paths are resolved against it.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://api.kz")
            .client(okHttpClient)
            .build()
    }
}
