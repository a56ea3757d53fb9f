/*
 * A Dagger factory that assembles a RefreshTokenInterceptor from an access-token source and a
 * TokenInterceptor. Both are held as Providers and resolved only inside get(). newInstance offers
 * the same construction for callers that already have both objects.
 */
package auth.interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

import session.AccessTokenProvider;

/**
 * Builds a new RefreshTokenInterceptor on every get(), with a new TokenInterceptor from its
 * provider; nothing is cached.
 */
public final class DataSourceFactory implements Factory<RefreshTokenInterceptor> {
  /**
   * Resolved on each get(), not in the constructor. Whether the same AccessTokenProvider comes
   * back depends on how that provider is scoped.
   */
  private final Provider<AccessTokenProvider> accessTokenProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public DataSourceFactory(Provider<AccessTokenProvider> accessTokenProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.accessTokenProvider = accessTokenProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  /**
   * A static entry point that does the same as the constructor.
   */
  public static DataSourceFactory create(Provider<AccessTokenProvider> accessTokenProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new DataSourceFactory(accessTokenProvider, tokenInterceptorProvider);
  }

  /**
   * Builds without providers. get() goes through here too, so construction stays in one place.
   */
  public static RefreshTokenInterceptor newInstance(AccessTokenProvider accessTokenProvider,
      TokenInterceptor tokenInterceptor) {
    return new RefreshTokenInterceptor(accessTokenProvider, tokenInterceptor);
  }

  @Override
  public RefreshTokenInterceptor get() {
    // Each call asks both providers again. The TokenInterceptor inside is fresh whenever its
    // provider makes a new one.
    return newInstance(accessTokenProvider.get(), tokenInterceptorProvider.get());
  }
}
