/*
 * Reports synchronously whether posting is ready by reading PostingFeature.isReady, without
 * consulting isEnabled.
 */
package app.posting.domain

import app.base.SyncUseCase
import posting4.PostingFeature

class PostingPermissionCheckUseCase(
    private val postingPermissionGateway: PostingFeature
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return postingPermissionGateway.isReady
    }
}
