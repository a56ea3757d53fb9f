package kz.soldanor.trinity.auth.ui.login

import android.view.LayoutInflater
import kz.soldanor.trinity.databinding.ActivityLoginBinding

/**
 * A single shared inflater passed to bindActivityViewBinding for this layout.
 */
internal object ActivityLoginBindingInflater : (LayoutInflater) -> ActivityLoginBinding {

    override fun invoke(inflater: LayoutInflater) =
        ActivityLoginBinding.inflate(inflater)
}
