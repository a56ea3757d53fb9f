/*
 * Shows a dialog for sharing a report as a PDF. `show` puts the report type and report into the
 * fragment arguments. The two delegates read them back, and the assisted factory hands them to the
 * view model. Compose draws the view model's state, and the one-shot effects from `eventFlow`
 * become a dismissal, an error message or a started share chooser. Injection in `onAttach` has to
 * come before the first access to `viewModel`, because the factory lambda of that property reads
 * `viewModelFactory`.
 */
package app.report.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.base.BaseDialogFragment
import app.core.appComponent
import app.util.PropertyDelegate
import app.util.composeView
import app.util.dialogLayoutParams
import app.util.dpToPx
import app.util.launchWhenStarted
import app.util.showErrorMessage
import app.util.withArguments

import javax.inject.Inject

import kotlinx.coroutines.flow.onEach

import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType

class ShareReportDialog : BaseDialogFragment() {

    private val reportType: ReportType by PropertyDelegate(ReportTypeArgument(REPORT_TYPE_EXTRA, null))
    private val report: Report by PropertyDelegate(ReportArgument(REPORT_EXTRA, null))

    /**
     * `viewModels` is lazy, so this lambda, and with it the reading of both arguments, runs on
     * first access in `MainScreen` or `onViewCreated`, after `onAttach` has injected the factory.
     */
    private val viewModel: ShareReportViewModel by viewModels { viewModelFactory.create(reportType, report) }

    @Inject
    lateinit var viewModelFactory: ShareReportViewModel.Factory.AssistedFactory

    companion object {
        private const val REPORT_TYPE_EXTRA = "REPORT_TYPE_EXTRA"
        private const val REPORT_EXTRA = "REPORT_EXTRA"

        fun show(fragmentManager: FragmentManager, reportType: ReportType, report: Report) {
            // Keys must match the ones the delegates above read, or the properties get the `null`
            // default instead of the passed values.
            ShareReportDialog().withArguments(REPORT_TYPE_EXTRA to reportType, REPORT_EXTRA to report).show(fragmentManager, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must follow `super.onAttach` and come before any view model access; otherwise the
        // lateinit factory is read unset.
        context.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = composeView {
        MainScreen()
    }.apply {
        // Width is fixed at 380 dp converted to pixels, and height fills the parent.
        layoutParams = dialogLayoutParams(width = context.dpToPx(380), height = ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @Composable
    private fun MainScreen() {
        // Collection pauses while the lifecycle is below STARTED, and each new state value
        // recomposes `Content`.
        val state = viewModel.state.collectAsStateWithLifecycle()

        Content(
            type = state.value.reportType,
            isDemo = state.value.demo,
            organization = state.value.organization,
            report = state.value.report,
            onCloseClick = { viewModel.onCloseClicked() },
            onShareClick = { viewModel.onShareClicked(requireContext()) }
        )
    }

    /**
     * Effects are collected here, not in `onCreateView`, so that collection is tied to
     * `viewLifecycleOwner` and ends with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.eventFlow.onEach {
            when (it) {
                is ReportEffect.CloseScreen -> {
                    dismiss()
                }
                is ReportEffect.CloseScreenWithError -> {
                    // The message is shown before dismissing, so the user still sees why the
                    // dialog closed.
                    showErrorMessage(it.errorMessage)
                    dismiss()
                }
                is ReportEffect.ShowError -> {
                    showErrorMessage(it.errorMessage)
                }
                is ReportEffect.SharePdfFile -> {
                    // Starts the chooser intent built by the view model, which carries the PDF
                    // content URI.
                    startActivity(it.intent)
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }
}
