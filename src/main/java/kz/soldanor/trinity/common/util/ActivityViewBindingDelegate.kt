/*
 * Inflates an activity's view binding on first read, sets its root as the content view and caches
 * it. A lifecycle observer registered at construction clears the cache after destruction, so the
 * delegate must be created while the activity is alive.
 */
package kz.soldanor.trinity.common.util

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingDelegate<T : ViewBinding>(
        private val activity: AppCompatActivity,
        private val viewBindingFactory: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {
    /**
     * Posting the clear through this main-thread handler lets it run only after the destroy
     * callback has returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(object : androidx.lifecycle.LifecycleObserver {
            // Releases the cached binding once the activity is destroyed
            @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                mainHandler.post { binding = null }
            }
        })
    }

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        // The cached binding is returned as is, so setContentView runs only on the first read.
        binding?.let { return it }
        val lifecycle = activity.lifecycle
        // DESTROYED is the only state below INITIALIZED, so this throws only after the activity is
        // destroyed.
        if (!lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.INITIALIZED)) {
            throw java.lang.IllegalStateException("Should not attempt to get bindings when Activity views are destroyed.")
        }
        val inflater = thisRef.layoutInflater
        val newBinding = viewBindingFactory(inflater)
        thisRef.setContentView(newBinding.root)
        binding = newBinding
        return newBinding
    }
}
