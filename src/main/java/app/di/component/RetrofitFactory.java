/*
 * Creates the Retrofit by asking the module instance to combine an OkHttpClient and a Gson. get()
 * resolves both providers first, client then Gson, and hands them to the static provideRetrofit.
 * provideRetrofit rejects a null result with NullPointerException.
 */
package app.di.component;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final GarroroNetworkModule module;

    private final Provider<OkHttpClient> okHttpProvider;

    private final Provider<Gson> gsonProvider;

    public RetrofitFactory(GarroroNetworkModule module, Provider<OkHttpClient> okHttpProvider,
                           Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // In the component both providers are DoubleCheck-wrapped, so the Retrofit is built on the
        // single shared client and Gson.
        return provideRetrofit(module, okHttpProvider.get(), gsonProvider.get());
    }

    public static RetrofitFactory create(GarroroNetworkModule module,
                                         Provider<OkHttpClient> okHttpProvider, Provider<Gson> gsonProvider) {
        return new RetrofitFactory(module, okHttpProvider, gsonProvider);
    }

    public static Retrofit provideRetrofit(GarroroNetworkModule instance,
                                           OkHttpClient okHttp, Gson gson) {
        return Preconditions.checkNotNullFromProvides(instance.retrofit(okHttp, gson));
    }
}
