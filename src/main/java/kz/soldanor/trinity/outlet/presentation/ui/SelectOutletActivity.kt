/*
 * Shows outlet selection in its own activity. createIntent builds the launch Intent with the
 * window animation turned off. onCreate puts a new SelectOutletFragment into the layout that
 * BaseActivity receives as activity_select_outlet.
 */
package kz.soldanor.trinity.outlet.presentation.ui

import action.SelectOutletFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.util.replaceFragment
import kz.soldanor.trinity.R

class SelectOutletActivity : BaseActivity(R.layout.activity_select_outlet) {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectOutletActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // addToBackStack is false, so this fragment is the base screen rather than a step that
        // Back undoes.
        supportFragmentManager.replaceFragment(fragment = SelectOutletFragment(), addToBackStack = false)
    }
}
