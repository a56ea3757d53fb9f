package app.di.component;

import com.google.gson.Gson;

import javax.inject.Provider;

import http.HttpClient;

import injection.Checks;
import injection.Factory;

import retrofit2.Retrofit;

/**
 * Combines the HttpClient and Gson into a Retrofit instance. Both providers are queried on every
 * get().
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final GarroroNetworkModule module;

    private final Provider<HttpClient> okHttpProvider;

    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(GarroroNetworkModule module, Provider<HttpClient> okHttpProvider,
                           Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module, okHttpProvider.get(), gsonProvider.get());
    }

    public static RetrofitFactory create(GarroroNetworkModule module,
                                         Provider<HttpClient> okHttpProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, okHttpProvider, gsonProvider);
    }

    /**
     * The module builds the instance. Null is rejected by the provides check.
     */
    public static Retrofit provideRetrofit(GarroroNetworkModule instance,
                                           HttpClient okHttp, Gson gson) {
        return Checks.checkNotNullFromProvides(instance.retrofit(okHttp, gson));
    }
}
