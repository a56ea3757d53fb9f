/*
 * Dialog for closing a shift that sends toolbar, cancel and close-shift clicks to
 * CloseShiftViewModel and draws what it emits. While the view is started it collects three flows:
 * effects that dismiss, show an error or message, or open report sharing; rows for the terminals
 * list; and a loading flag for the progress view.
 */
package closeshift

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseDialogFragment
import app.recycler.RowType
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.setOnClick
import app.util.showError
import app.util.showMessage
import app.util.viewBinding
import content.adapter.ContentAdapter
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import app.ui.binding2.CloseShiftBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.report.share.ShareReportDialog

class CloseShiftDialog : BaseDialogFragment(R.layout.dialog_close_shift) {

  /**
   * Lazy, so the first lookup happens in onViewCreated rather than when the dialog is constructed.
   */
  private val viewModel by lazy {
    getViewModel<CloseShiftViewModel>()
  }

  private val binding: CloseShiftBinding by viewBinding(CloseShiftBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    binding.cancelButton.setOnClick { viewModel.onCancelClick() }
    binding.closeShiftButton.setOnClick { viewModel.onCloseShiftClicked(resources) }

    val recyclerAdapter = get<ContentAdapter<RowType>>()
    binding.terminalsRecyclerView.adapter = recyclerAdapter
    // The divider follows the list's orientation; the cast expects a LinearLayoutManager set on
    // the RecyclerView outside this code and throws ClassCastException otherwise.
    binding.terminalsRecyclerView.addItemDecoration(
      DividerItemDecoration(
        requireContext(),
        (binding.terminalsRecyclerView.layoutManager as LinearLayoutManager).orientation
      )
    )

    // Each effect maps to one UI action, so a new CloseShiftEffect subtype needs its own branch
    // here to be handled.
    viewModel.eventsFlow.onEach { effect ->
        when (effect) {
          is CloseShiftEffect.Dismiss -> {
            dismiss()
          }
          is CloseShiftEffect.ShowError -> {
            showError(errorMessage = effect.errorMessage)
          }
          is CloseShiftEffect.ShowMessage -> {
            showMessage(messageResId = effect.messageResId)
          }
          is CloseShiftEffect.ShowShareReportDialog -> {
            // childFragmentManager makes the share dialog a child of this dialog.
            ShareReportDialog.show(childFragmentManager, effect.reportType, effect.report)
          }
        }
      }.launchWhenStarted(
      viewLifecycleOwner
    )

    launchWhenStartedWithAction(viewModel.items, viewLifecycleOwner) {
      recyclerAdapter.setItems(it)
    }

    launchWhenStartedWithAction(viewModel.isLoading, viewLifecycleOwner) {
      binding.progressStateView.isVisible = it
    }
  }

  /**
   * Takes a View only to match the navigation click listener, so it can be passed as
   * ::onNavigationClick.
   */
  private fun onNavigationClick(view: View) {
    viewModel.onCloseClick()
  }

  companion object {
    /**
     * Shows a new instance with no tag.
     */
    fun show(fragmentManager: FragmentManager) {
      val fragment = CloseShiftDialog()
      fragment.show(fragmentManager, null)
    }
  }
}
