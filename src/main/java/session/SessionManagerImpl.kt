package session

import app.cashless2.TorroLorApi
import app.common.AccessToken
import javax.inject.Inject
import kz.soldanor.trinity.pridavo.internal.domain.model.PridaVoError

internal class SessionManagerImpl @Inject constructor(
    private val settingManager: TorroLorApi
) : SessionManager {

    /**
     * Null until setTorroLorId is called; every token read and write depends on it.
     */
    private var torroLorId: String? = null

    override suspend fun getAccessToken(): AccessToken? {
        // Without an id this returns null and never queries settingManager.
        return torroLorId?.let { settingManager.getAccessToken(it) }
    }

    override fun setTorroLorId(id: String) {
        this.torroLorId = id
    }

    override fun getTorroLorId(): String {
        return torroLorId ?: throw PridaVoError.TorroLorIdNotFound
    }

    override suspend fun saveAccessToken(accessToken: AccessToken) {
        // Throws TorroLorIdNotFound before touching settingManager when no id is set.
        settingManager.confirmPayment(getTorroLorId(), accessToken)
    }
}
