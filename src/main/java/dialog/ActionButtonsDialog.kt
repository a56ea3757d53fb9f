/*
 * Shows a dialog that lists a caller-chosen set of action buttons and reports the tapped one to
 * the hosting fragment. The companion's show stores a title resource id and the button set as
 * fragment arguments. On view creation, two delegated properties read these back: the title goes
 * into the toolbar, and each type becomes an ActionButtonItem in a Koin-provided adapter. Tapping
 * an item notifies the parent fragment if it implements ActionButtonSelectionListener and then
 * dismisses, while the cancel button only dismisses.
 */
package dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import content.adapter.ContentAdapter
import app.base.BaseDialogFragment
import app.ui.binding2.RecyclerToolbarBinding
import decoration.SpacingItemDecoration
import app.list.item.ActionButtonItem
import app.recycler.RowType
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.ActionButtonType
import org.koin.android.ext.android.get
import org.koin.ext.getFullName
import app.util.PropertyDelegate
import app.util.setOnClick
import app.util.viewBinding
import app.util.viewDpToPx
import app.util.withArguments

class ActionButtonsDialog : BaseDialogFragment(R.layout.dialog_action_buttons) {

    interface ActionButtonSelectionListener {

        /**
         * Called once per tap with the type of the tapped item, before the dialog is dismissed.
         */
        fun onActionButtonSelected(actionButtonType: ActionButtonType)
    }

    companion object ActionButtonsDialogFactory {

        private const val TITLE_RES_ID_EXTRA = "EXTRA_TITLE_RES_ID"
        private const val ACTION_BUTTONS_EXTRA = "EXTRA_ACTION_BUTTONS"

        // Action button item space dimension
        private const val ITEM_SPACING = 8

        /**
         * Builds a fresh instance whose arguments carry both values and shows it with the class's
         * full name as the tag. Because the types come as a Set, each type is listed once, in the
         * set's iteration order.
         */
        fun show(
            fragmentManager: FragmentManager,
            @StringRes titleResId: Int,
            actionButtonTypes: Set<ActionButtonType>
        ) {
            ActionButtonsDialog().withArguments(
                TITLE_RES_ID_EXTRA to titleResId,
                ACTION_BUTTONS_EXTRA to actionButtonTypes
            ).show(fragmentManager, ActionButtonsDialog::class.getFullName())
        }
    }

    private val binding by viewBinding(RecyclerToolbarBinding::bind)

    /**
     * Read from the arguments on access. A present value of another type raises ClassCastException
     * naming the key, and a missing value fails at the cast below.
     */
    private val titleResId by PropertyDelegate<ActionButtonsDialog, Int> { thisRef, _ ->
        val value = thisRef.arguments?.get(TITLE_RES_ID_EXTRA)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $TITLE_RES_ID_EXTRA has different class type")
        }
        value as Int
    }

    private val actionButtonTypes by PropertyDelegate<ActionButtonsDialog, Set<ActionButtonType>> { thisRef, _ ->
        val value = thisRef.arguments?.get(ACTION_BUTTONS_EXTRA)
        // Only the container is checked to be a Set. Element types are not verified at this point.
        if (value != null && value !is Set<*>) {
            throw ClassCastException("Property for $ACTION_BUTTONS_EXTRA has different class type")
        }
        value as Set<ActionButtonType>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.findViewById<TextView>(R.id.titleTextView).setText(titleResId)

            cancelButton.setOnClick { dismiss() }
        }

        // The adapter is obtained from Koin each time the view is created, not held by the dialog.
        val contentAdapter = get<ContentAdapter<RowType>>()
        binding.recyclerView.apply {
            adapter = contentAdapter
            setHasFixedSize(true)
            // ITEM_SPACING is in dp and is converted by viewDpToPx before being given to the
            // decoration.
            val spacing = viewDpToPx(ITEM_SPACING)
            addItemDecoration(SpacingItemDecoration(spacing))
        }

        // The safe cast yields null when there is no parent fragment or it lacks the listener, and
        // then a tap only dismisses.
        contentAdapter.setItems(
            actionButtonTypes.map { actionButtonType ->
                ActionButtonItem(actionButtonType) {
                    (parentFragment as? ActionButtonSelectionListener)?.onActionButtonSelected(
                        actionButtonType
                    )
                    dismiss()
                }
            }
        )
    }
}
