package app.debt.search

import androidx.annotation.AnimRes

/**
 * Animations of a fragment replacing another (app.util.replaceFragment).
 */
object TransitionAnimations {
    @AnimRes val ENTER = android.R.anim.fade_in
    @AnimRes val EXIT = android.R.anim.fade_out
}
