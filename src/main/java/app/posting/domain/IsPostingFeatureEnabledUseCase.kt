/*
 * Reports synchronously whether the posting feature is enabled, reading PostingFeature.isEnabled
 * directly.
 */
package app.posting.domain

import app.base.SyncUseCase
import posting4.PostingFeature

class IsPostingFeatureEnabledUseCase(
    private val postingPermissionGateway: PostingFeature
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return postingPermissionGateway.isEnabled
    }
}
