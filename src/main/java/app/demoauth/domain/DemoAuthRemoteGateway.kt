/*
 * Suspending remote calls for demo login and code verification, each returning a UserSession.
 */
package app.demoauth.domain

import app.session2.UserSession

interface DemoAuthRemoteGateway {
    suspend fun requestLogin(name: String, phoneNumber: String): UserSession

    suspend fun verifyCode(name: String, phoneNumber: String, code: String): UserSession
}
