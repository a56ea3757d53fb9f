/*
 * Supplies a function object that inflates LoginBinding from a LayoutInflater for LoginActivity's
 * binding delegate.
 */
package kz.soldanor.trinity.auth.ui.login

import android.view.LayoutInflater
import app.ui.binding2.LoginBinding

internal object ActivityLoginBindingInflater : (LayoutInflater) -> LoginBinding {

    override fun invoke(inflater: LayoutInflater) =
        LoginBinding.inflate(inflater)
}
