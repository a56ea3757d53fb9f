/*
 * A Dagger factory that makes a TokenInterceptor from an AccessTokenProvider, resolving the
 * provider only inside get().
 */
package auth.interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import session.AccessTokenProvider;

/**
 * Builds a new TokenInterceptor on every get(); nothing is cached.
 */
public final class LocalDataSourceFactory implements Factory<TokenInterceptor> {
  private final Provider<AccessTokenProvider> accessTokenProvider;

  public LocalDataSourceFactory(Provider<AccessTokenProvider> accessTokenProvider) {
    this.accessTokenProvider = accessTokenProvider;
  }

  /**
   * A static entry point that does the same as the constructor.
   */
  public static LocalDataSourceFactory create(Provider<AccessTokenProvider> accessTokenProvider) {
    return new LocalDataSourceFactory(accessTokenProvider);
  }

  /**
   * Builds directly from an AccessTokenProvider. get() uses it after resolving one.
   */
  public static TokenInterceptor newInstance(AccessTokenProvider accessTokenProvider) {
    return new TokenInterceptor(accessTokenProvider);
  }

  @Override
  public TokenInterceptor get() {
    // The provider is queried again on every call, so its scope decides whether the interceptors
    // share one token source.
    return newInstance(accessTokenProvider.get());
  }
}
