/*
 * Shows a dialog with the current organization, outlet, cashbox and active cashless payment
 * details. Dependencies are injected at attach. The view model's streams are collected while the
 * view lifecycle is started, and a Close event from the view model dismisses the dialog.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.resources.OutletFeature
import app.util.fragmentDpToPx
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.viewBinding
import app.viewmodel.ViewModelFactory
import decoration.SpacingItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.DialogOrganizationInfoBinding
import ui.connection.ConnectionInfoAdapter

class OrganizationInfoDialog :
    BaseDialogFragment(R.layout.dialog_organization_info) {
    companion object {
        /**
         * Each call shows a new instance with no tag, so calling it twice stacks two dialogs.
         */
        fun show(fragmentManager: FragmentManager) {
            OrganizationInfoDialog().show(fragmentManager, null)
        }
    }

    private val binding by viewBinding(DialogOrganizationInfoBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<OrganizationInfoViewModel>

    private val viewModel by viewModels<OrganizationInfoViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection must run before viewModel is first read, because the lazy viewModels delegate
        // reads viewModelFactory and an uninitialized lateinit would throw.
        OutletFeature.component.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run<DialogOrganizationInfoBinding, Unit> {
        super.onViewCreated(view, savedInstanceState)

        // The click only notifies the view model; the dialog is dismissed when the Close event
        // comes back through events below.
        bClose.onClick { viewModel.close() }

        val adapter = ConnectionInfoAdapter()
        recyclerView.adapter = adapter
        // The 8 dp gap is converted to pixels for this fragment's display.
        recyclerView.addItemDecoration(SpacingItemDecoration(fragmentDpToPx(8)))

        viewModel.organization.launchWhenStartedWithAction(viewLifecycleOwner) {
            // A null organization passes null to both fields instead of leaving the previous text
            // in place.
            xinText.setText(it?.xin)
            nameText.setText(it?.name)
        }
        viewModel.outlet.launchWhenStartedWithAction(viewLifecycleOwner) {
            outletNameText.setText(it?.name)
        }
        viewModel.cashbox.launchWhenStartedWithAction(viewLifecycleOwner) {
            uniqueNumberText.setText(it?.uniqueNumber)
        }
        viewModel.cashlessPayments.launchWhenStartedWithAction(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        viewModel.events.onEach {
            when (it) {
                is DialogEvent.Close -> dismiss()
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }
}
