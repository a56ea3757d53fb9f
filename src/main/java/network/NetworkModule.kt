/*
 * Builds the Koin module that wires the app's networking stack. It provides a device-serial
 * provider, one shared OkHttpClient that adds auth and app-version headers, refreshes the token on
 * 401 and sends header-level logs to analytics. The Retrofit client is built on that same
 * OkHttpClient. It also provides a connectivity monitor exposed as NetworkContract, and a TLS gRPC
 * channel for synchronization that tags calls with the device serial. Every definition is a Koin
 * single, so each object is created once, on first resolution, and then shared.
 */
package network

import io.grpc.Channel
import app.analytics.AnalyticsTracker
import app.data.Environment
import app.debt.search.DebtSearchState
import app.debt.search.NetworkContract
import app.network.AppVersionHeaderInterceptor
import app.network.AuthorizationInterceptor
import app.network.SerialNumberHeaderInterceptor
import app.settings3.GetSettingsUseCase
import app.util.AppPreferences
import com.google.gson.GsonBuilder
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.android.AndroidChannelBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    fun createModule(): Module {
        return module {
            /** Provider для получения серийного номера устройства */
            single<DeviceSerialProvider> {
                // The lazy inject means the settings use case is resolved only on the first serial
                // request, not when the provider is created.
                val getSettingsUseCase by inject<GetSettingsUseCase>()
                object : DeviceSerialProvider {
                    override fun getDeviceSerialNumber(): String {
                        // This blocks the calling thread until the settings load, and it does so
                        // on every call because nothing is cached. Any exception or a missing
                        // deviceId yields an empty string, as the interface promises.
                        return runBlocking {
                            val settings = runCatching { getSettingsUseCase.execute(Unit) }.getOrNull()
                            settings?.deviceId.orEmpty()
                        }
                    }
                }
            }

            single<OkHttpClient> {
                /** Менеджер аналитики, получающий строки HTTP-лога */
                val analyticsManager = get<AnalyticsTracker>()

                // Every log line goes to analytics. HEADERS logs request and response lines plus
                // headers, never bodies. Interceptors run in the order they are added, so the
                // logger sees the Authorization header the earlier interceptor set, which is why
                // it is redacted.
                HttpLoggingInterceptor { analyticsManager.trackEvent(it) }
                    .apply {
                        level = HttpLoggingInterceptor.Level.HEADERS
                        // Токен доступа не должен попадать в лог
                        redactHeader("Authorization")
                    }.let { httpLoggingInterceptor ->
                        OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .callTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(AuthorizationInterceptor(get<DebtSearchState>()))
                            .addInterceptor(AppVersionHeaderInterceptor())
                            .authenticator(TokenAuthenticator())
                            .addInterceptor(httpLoggingInterceptor)
                            .build()
                    }
            }
            /** Retrofit-клиент для REST API сервера */
            single<Retrofit> {
                // The environment and the isLoggedIn flag are read once, when this singleton is
                // built. A later change to the login state does not change the base URL of the
                // existing Retrofit instance.
                val serverData = get<Environment>()

                /** Gson с форматом дат сервера */
                val gson = GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSS ZZZZZ")
                    .create()

                // Retrofit asks converter factories in registration order.
                // EmptyBodyGsonConverterFactory comes first and passes non-empty bodies on to
                // GsonConverterFactory. A body with contentLength 0 becomes gson.fromJson("{}",
                // type). An unknown length (-1) still goes to the delegate.
                Retrofit.Builder()
                    .baseUrl((get<AppPreferences>().isLoggedIn.let {
                        if (it) serverData.demoRestAddress else serverData.restAddress
                    }).host)
                    .addConverterFactory(EmptyBodyGsonConverterFactory(gson))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(get<OkHttpClient>())
                    .build()
            }

            // The same instance resolves both as NetworkStateMonitor and as NetworkContract.
            single { NetworkStateMonitor(get()) } bind NetworkContract::class

            /** gRPC канал для сервиса синхронизации */
            single<ManagedChannel>(named("synchronizationService")) {
                // The context lets AndroidChannelBuilder react to device network changes. The
                // serial interceptor may block while DeviceSerialProvider loads settings.
                val serverData = get<Environment>()
                AndroidChannelBuilder.usingBuilder(ManagedChannelBuilder.forAddress(
                    serverData.syncAddress.host,
                    serverData.syncAddress.port
                ))
                    .context(androidContext())
                    .intercept(SerialNumberHeaderInterceptor(get<DeviceSerialProvider>()))
                    .useTransportSecurity()
                    .build()
            } bind Channel::class

        }
    }
}
