/*
 * Creates an ActivityViewBindingDelegate for this activity from a factory that builds the binding
 * out of a LayoutInflater.
 */
package app.util

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kz.soldanor.trinity.common.util.ActivityViewBindingDelegate
import android.view.LayoutInflater

fun <T: ViewBinding> AppCompatActivity.bindActivityViewBinding(
    viewBindingFactory: (LayoutInflater) -> T
) = ActivityViewBindingDelegate(this, viewBindingFactory)
