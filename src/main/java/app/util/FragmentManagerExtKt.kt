package app.util

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kz.soldanor.trinity.R

/**
 * Screen switching inside a single-container activity (the login activity's R.id.content).
 */

/**
 * Replaces the container's content with the fragment. isAttached puts the change on the back
 * stack, so Back returns to the previous screen; the first screen of an activity passes false.
 */
fun FragmentManager.showFragment(
    fragment: Fragment,
    isAttached: Boolean,
    containerId: Int = R.id.content
) {
    beginTransaction().run {
        replace(containerId, fragment, fragment::class.java.name)
        if (isAttached) addToBackStack(fragment::class.java.name)
        commit()
    }
}

/**
 * Opens the fragment in place of the current screen; Back (or popBackStack) returns to it.
 */
fun FragmentManager.openFragment(fragment: Fragment, containerId: Int = R.id.content) =
    showFragment(fragment = fragment, isAttached = true, containerId = containerId)

/**
 * Shows the fragment over the current screen, which stays underneath; Back removes it again.
 */
fun FragmentManager.showDialog(fragment: Fragment, containerId: Int = R.id.content) {
    beginTransaction().run {
        add(containerId, fragment, fragment::class.java.name)
        addToBackStack(fragment::class.java.name)
        commit()
    }
}

/** A short toast with the given text. */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Shows the message to the user as a toast. */
fun Activity.showMessage(message: String) = showToast(message)
