/*
 * Builds the OkHttpClient by passing the module three collaborators: an AnalyticsTracker, a
 * TokenInterceptor and a RefreshTokenInterceptor. get() resolves the three providers in field
 * order on every call and hands them to the static provideOkHttp. provideOkHttp delegates to the
 * module's okHttp and throws NullPointerException on a null result. The factory caches nothing
 * itself; the component wraps it in DoubleCheck, so one client is built per component.
 */
package app.di.component;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import auth.interceptor.RefreshTokenInterceptor;
import auth.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<OkHttpClient> {
    private final GarroroNetworkModule module;

    private final Provider<AnalyticsTracker> contextProvider;

    private final Provider<TokenInterceptor> localDataSourceProvider;

    private final Provider<RefreshTokenInterceptor> remoteDataSourceProvider;

    public ServiceFactory(GarroroNetworkModule module, Provider<AnalyticsTracker> contextProvider,
                          Provider<TokenInterceptor> localDataSourceProvider,
                          Provider<RefreshTokenInterceptor> remoteDataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttp(module, contextProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
    }

    public static ServiceFactory create(GarroroNetworkModule module,
                                        Provider<AnalyticsTracker> contextProvider, Provider<TokenInterceptor> localDataSourceProvider,
                                        Provider<RefreshTokenInterceptor> remoteDataSourceProvider) {
        return new ServiceFactory(module, contextProvider, localDataSourceProvider, remoteDataSourceProvider);
    }

    /**
     * Parameter names differ from the provider fields, so arguments match by position only. Keep
     * the order tracker, TokenInterceptor, RefreshTokenInterceptor when editing calls.
     */
    public static OkHttpClient provideOkHttp(GarroroNetworkModule instance,
                                     AnalyticsTracker crashlyticsInterceptor, TokenInterceptor tokenInterceptor,
                                     RefreshTokenInterceptor tokenAuthenticationInterceptor) {
        return Preconditions.checkNotNullFromProvides(instance.okHttp(crashlyticsInterceptor, tokenInterceptor, tokenAuthenticationInterceptor));
    }
}
