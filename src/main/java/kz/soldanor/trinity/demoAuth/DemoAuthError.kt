/*
 * Errors for demo sign-in; one case marks a user as not authorized.
 */
package kz.soldanor.trinity.demoAuth

import kz.soldanor.trinity.common.model.BaseError

sealed class DemoAuthError : BaseError() {
    object UserNotAuthorizedException : DemoAuthError()
}
