/*
 * Serves access tokens from the session manager and refreshes them through a use case. That use
 * case is field-injected through the cashless feature's component state on the first refresh.
 */
package session

import app.cashless2.CashlessFeature
import app.common.AccessToken
import javax.inject.Inject
import app.di.posting.RefreshAccessTokenUseCase

class RefreshingAccessTokenProvider @Inject constructor(
    private val sessionManager: SessionManager,
) : AccessTokenProvider {

    @Inject
    lateinit var refreshAccessTokenUseCase: RefreshAccessTokenUseCase

    override suspend fun getAccessToken(): AccessToken? {
        return sessionManager.getAccessToken()
    }

    override suspend fun refreshToken() {
        // Injects the use case on first use
        if (!::refreshAccessTokenUseCase.isInitialized) {
            // This must run before execute below, or reading the uninitialized lateinit field
            // throws.
            CashlessFeature.getComponentState().injectSession(this)
        }
        refreshAccessTokenUseCase.execute(Unit)
    }
}
