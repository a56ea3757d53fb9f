/*
 * Dagger module that provides one Gson, one OkHttpClient and one Retrofit per component, wired in
 * that order. Gson and the client feed Retrofit, and the client routes HTTP log lines to the
 * analytics tracker.
 */
package di6

import adapter.DateTypeAdapter
import app.analytics.AnalyticsTracker
import cheque.FixedTimeProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /** Gson для сериализации/десериализации запросов
     * с датой в глобальном формате [DATE_FORMAT]
     */
    @Provides @Singleton
    fun provideGson(): Gson {
        // The adapter is registered only for FixedTimeProvider. It gets DATE_FORMAT and
        // DateMapper, which wraps each Date into a FixedTimeProvider.
        return GsonBuilder()
            .registerTypeAdapter(FixedTimeProvider::class.java, DateTypeAdapter(DATE_FORMAT, DateMapper))
            .create()
    }

    /** Провайдер OkHttpClient
     */
    @Provides @Singleton
    fun provideOkHttpClient(analytics: AnalyticsTracker): OkHttpClient {
        // At BASIC level, only the request and response summary lines are logged, and each line
        // goes to the analytics tracker as an event.
        val httpLoggingInterceptor = HttpLoggingInterceptor(LoggingListener(analytics))
            .apply { level = HttpLoggingInterceptor.Level.BASIC }
        // Reads and writes may take up to 5 minutes each, while connecting fails after 15 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /** Провайдер Retrofit
     */
    @Provides @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("http://api.kz")
            .client(okHttpClient)
            .build()

    /* Преобразователь из Date в FixedTimeProvider */
    private object DateMapper : (Date) -> FixedTimeProvider {
        // Builds a new FixedTimeProvider for each parsed Date.
        override fun invoke(date: Date) = FixedTimeProvider(date)
    }

    /* Логгер для okhttp */
    private class LoggingListener(private val analytics: AnalyticsTracker) : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            // Each log message becomes its own analytics event.
            analytics.trackEvent(message)
        }
    }

    companion object {
        /**
         * The year has two digits, so 5 March 2024 at 14:30 is written as "05.03.24 14:30:00".
         */
        private const val DATE_FORMAT = "dd.MM.yy HH:mm:ss"
    }
}
