/*
 * Builds a Retrofit with NetworkModule.provideRetrofit from an OkHttpClient and a Gson, which
 * get() takes from two providers on every call. The component wraps this factory in DoubleCheck,
 * so there the client and Gson are fetched only once.
 */
package app.di12;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> apiClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> apiClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> apiClientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, apiClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient apiClient,
      Gson gson) {
    // A null Retrofit from the module throws NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(apiClient, gson));
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client provider is asked before the Gson
    // provider.
    return provideRetrofit(module, apiClientProvider.get(), gsonProvider.get());
  }
}
