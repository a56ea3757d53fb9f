/*
 * Holds the share-report screen state and turns user actions into one-shot effects for the dialog.
 * Init loads the current user's organization into state, or emits `CloseScreenWithError` when it
 * is missing or loading fails. Sharing generates a PDF, exposes it through a FileProvider URI in
 * an ACTION_SEND chooser and emits that chooser as an effect. Effects pass through a buffered
 * `Channel` exposed with `receiveAsFlow`, so each is delivered to one collector and waits in the
 * buffer while nobody collects.
 */
package app.report.share

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import app.cashbox.report.GenerateReportPdfUseCase
import app.log.Log
import app.util.AppPreferences
import app.util.toErrorMessage

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType

import javax.inject.Inject

import user.GetCurrentUserUseCase

class ShareReportViewModel @Inject constructor(
    private val reportType: ReportType,
    private val report: Report,
    userPreferences: AppPreferences,
    private val analytics: AnalyticsTracker,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val generateReportPdfUseCase: GenerateReportPdfUseCase
) : BaseViewModelEx() {

    /**
     * With `BUFFERED` capacity, `trySend` returns a failed result instead of suspending when the
     * buffer is full, so such an effect is dropped.
     */
    private val _eventFlow = Channel<ReportEffect>(Channel.BUFFERED)
    val eventFlow = _eventFlow.receiveAsFlow()

    /**
     * Organization is not part of the initial state; init fills it in once loading succeeds.
     */
    private val _state = MutableStateFlow(ReportUiState(reportType, report, userPreferences.isLoggedIn))
    val state: StateFlow<ReportUiState> = _state.asStateFlow()

    init {
        // A null user and a user with a null organization both end up in `onError` as
        // `OrganizationNotFound`, which closes the screen.
        launchSafe(block = {
            val organization = getCurrentUserUseCase(Unit)?.organization ?: throw AuthError.OrganizationNotFound
            _state.value = _state.value.copy(organization = organization)
        }, onError = { error ->
            Log.logThrowableWithMessage(error, "Could not load data")
            analytics.recordException(error)
            _eventFlow.trySend(ReportEffect.CloseScreenWithError(error.toErrorMessage(R.string.could_not_get_data)))
        })
    }

    fun onCloseClicked() {
        // The tap is tracked before the effect is sent, and the fragment dismisses itself on
        // receiving the effect.
        analytics.trackEvent("shareReport_button_close")
        _eventFlow.trySend(ReportEffect.CloseScreen)
    }

    fun onShareClicked(context: Context) {
        // The share event is tracked inside the block, so it is recorded before PDF generation. A
        // generation failure goes to `onError` and shows `ShowError` while the dialog stays open.
        launchSafe(block = {
            analytics.trackEvent("shareReport_button_share")
            val file = generateReportPdfUseCase(GenerateReportPdfUseCase.Param(reportType, report))

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                // `FileProvider.getUriForFile` throws if the authority is not a declared provider
                // or the file lies outside its configured paths; that failure lands in `onError`.
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "kz.soldanor.trinity.provider", file))
            }
            val finalIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_ticket))
            _eventFlow.send(ReportEffect.SharePdfFile(finalIntent))
        }, onError = { error ->
            Log.logThrowableWithMessage(error, "Could not share report")
            analytics.recordException(error)
            _eventFlow.trySend(ReportEffect.ShowError(error.toErrorMessage(R.string.save_file_error)))
        })
    }

    companion object

    class Factory(
        private val reportType: ReportType,
        private val report: Report,
        private val userPreferences: AppPreferences,
        private val analytics: AnalyticsTracker,
        private val getCurrentUserUseCase: GetCurrentUserUseCase,
        private val generateReportPdfUseCase: GenerateReportPdfUseCase
    ) : ViewModelProvider.Factory {

        /**
         * Ignores `modelClass` and always builds `ShareReportViewModel`. The unchecked cast holds
         * only while this factory is used for that class, as the dialog does.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ShareReportViewModel(
                reportType,
                report,
                userPreferences,
                analytics,
                getCurrentUserUseCase,
                generateReportPdfUseCase
            )
                    as T

        /**
         * The dialog injects this interface and supplies only the two per-screen values; the other
         * four `Factory` arguments are not passed through it.
         */
        interface AssistedFactory {
            fun create(reportType: ReportType, report: Report) : Factory
        }
    }
}
