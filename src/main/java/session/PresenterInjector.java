/*
 * Static helper only, with a private constructor; injectMembers writes the given use case straight
 * into the provider's field, replacing any value already there.
 */
package session;

import app.di.posting.RefreshAccessTokenUseCase;

/**
 * Sets the @Inject field of RefreshingAccessTokenProvider.
 */
public final class PresenterInjector {
  private PresenterInjector() {
  }

  public static void injectMembers(RefreshingAccessTokenProvider instance,
      RefreshAccessTokenUseCase refreshAccessTokenUseCase) {
    instance.refreshAccessTokenUseCase = refreshAccessTokenUseCase;
  }
}
