/*
 * Shows a ticket inside a dialog. show stores ticketId and an optional debtId as arguments.
 * onViewCreated reads them back through the delegates and puts a TicketFragment into the
 * container. The toolbar's close item dismisses the dialog.
 */
package app.ticket3

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import org.koin.ext.getFullName
import app.util.PropertyDelegate
import app.util.replaceFragment
import app.util.viewBinding
import app.util.withArguments
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.TicketContainerBinding

class TicketDialog : BaseDialogFragment(R.layout.dialog_ticket) {

    private val binding by viewBinding(TicketContainerBinding::bind)

    // Required argument: fails when it is missing or not a String
    private val ticketId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "ticketId"
        val value = thisRef.arguments?.get(key)
        // A null value passes this check, so only a non-String value throws here.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    // Optional argument: null when it is missing
    private val debtId: String? by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "debtId"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        // A missing debtId, or one stored as null by show, comes out as null.
        value as String?
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close -> dismiss()
        }
        // Returns true for every item, so items other than close are also reported as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setOnMenuItemClickListener { item -> handleMenuItem(item) }

        // Replacing without the back stack means back does not return to an empty container.
        childFragmentManager.replaceFragment(
            containerId = R.id.ticketFragmentContainerView,
            fragment = TicketFragment.newInstance(
                ticketId = ticketId, debtId = debtId
            ),
            addToBackStack = false
        )
    }

    companion object {

        /**
         * The class's full name is used as the fragment tag.
         */
        fun show(fragmentManager: FragmentManager, ticketId: String, debtId: String? = null) {
            TicketDialog().withArguments("ticketId" to ticketId, "debtId" to debtId)
                .show(fragmentManager, TicketDialog::class.getFullName())
        }
    }
}
