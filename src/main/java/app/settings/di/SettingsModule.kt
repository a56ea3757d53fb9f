/*
 * Builds the Koin dependency-injection module for the settings screens. It registers their view
 * models and several use cases shared across them. View models that need runtime input take it
 * from the injection call's parameters, destructured positionally in each lambda, such as a
 * Resources object, a nullable payment id or a CashlessPaymentType. Every other argument is
 * resolved with get() against the same Koin context, so each requested type must have a definition
 * there before the first injection. The single declarations are built once, on first request, and
 * shared by everything that asks for them afterwards.
 */
package app.settings.di

import android.content.res.Resources
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.general.GeneralSettingViewModel
import kz.soldanor.trinity.settings.ui.valteren.ValteRenSettingsViewModel
import kz.soldanor.trinity.settings.ui.garvelin.GarvelinSettingsViewModel
import kz.soldanor.trinity.settings.ui.garroro.GarroroSettingsViewModel
import kz.soldanor.trinity.settings.ui.pridavo.PridaVoSettingsViewModel
import kz.soldanor.trinity.settings.ui.labelprinter.LabelPrinterSettingsViewModel
import kz.soldanor.trinity.settings.ui.ellatix.EllaTixSettingsViewModel
import kz.soldanor.trinity.settings.ui.notintegrated.NotIntegratedSettingsViewModel
import kz.soldanor.trinity.settings.ui.sydenor.SydeNorSettingsViewModel
import kz.soldanor.trinity.settings.ui.receiptprinter.ReceiptPrinterSettingsViewModel
import kz.soldanor.trinity.settings.ui.fenmerio.FenmeRioSettingsViewModel
import app.language2.LanguageChoiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.payment.cashless.SelectCashlessPaymentTypeViewModel
import scale.ScalesSettingsViewModel
import app.settings.ui.SettingsMenuViewModel
import app.settings3.RegisterCashierUseCase
import app.settings3.SaveCashlessPaymentSettingsUseCase
import app.settings3.SetActivePosTerminalUseCase
import app.unbinddevice.UnbindCountUseCase
import app.unbinddevice.UnbindDeviceUseCase
import unbind.viewmodel.UnbindDeviceViewModel

/**
 * Each call to module() runs the module builder again and returns a new Module, so callers should
 * load the result once rather than calling this per injection.
 */
object SettingsModule {
    fun module(): Module = module {

        // Needs no constructor arguments; Koin still scopes the instance to the
        // ViewModelStoreOwner that requests it, so it survives configuration changes like the
        // others here.
        viewModel<SettingsMenuViewModel> {
            SettingsMenuViewModel()
        }
        // Resources is taken from the injection parameters because it comes from the calling
        // Android context; a caller that supplies no parameter, or one of another type, makes this
        // resolution fail at runtime.
        viewModel<ReceiptPrinterSettingsViewModel> { (resources: Resources) ->
            ReceiptPrinterSettingsViewModel(
                resources = resources,
                printerManager = get(),
                getSettingsUseCase = get(),
                saveSettingsUseCase = get(),
            )
        }
        // Same wiring as the receipt printer entry, so the caller must likewise pass Resources as
        // the first injection parameter.
        viewModel<LabelPrinterSettingsViewModel> { (resources: Resources) ->
            LabelPrinterSettingsViewModel(
                resources = resources,
                printerManager = get(),
                getSettingsUseCase = get(),
                saveSettingsUseCase = get(),
            )
        }

        // No injection parameters are read, so both managers must be resolvable from the context.
        viewModel<ScalesSettingsViewModel> {
            ScalesSettingsViewModel(
                deviceManager = get(),
                scalesManager = get(),
            )
        }
        // Declared as single, so PridaVoSettingsViewModel and any other consumer in the same
        // Koin context share one instance.
        single<RegisterCashierUseCase> {
            // Construction is deferred until the first request, so pridaVoManager only needs to be
            // resolvable by then, not when the module loads.
            RegisterCashierUseCase(
                pridaVoManager = get()
            )
        }
        viewModel<LanguageChoiceViewModel> {
            LanguageChoiceViewModel()
        }
        // The widest dependency list in this module; if any of these twelve arguments lacks a
        // definition, the first injection throws rather than failing at module load.
        viewModel<GeneralSettingViewModel> { (resources: Resources) ->
            GeneralSettingViewModel(
                resources = resources,
                preferences = get(),
                getBindDeviceDetailsAsFlowUseCase = get(),
                isCanEditSettingsUseCase = get(),
                getSettingsUseCase = get(),
                saveSettingsUseCase = get(),
                printerManager = get(),
                getSettingsAsFlowUseCase = get(),
                scalesManager = get(),
                getCashlessPaymentsAsFlowUseCase = get(),
                deleteCashlessPaymentTypeUseCase = get(),
                setActivePosTerminalUseCase = get(),
            )
        }

        viewModel<SelectCashlessPaymentTypeViewModel> {
            SelectCashlessPaymentTypeViewModel()
        }
        // paymentId is declared nullable, so a caller may pass null and it reaches the view model
        // unchanged.
        viewModel<GarroroSettingsViewModel> { (paymentId: String?) ->
            GarroroSettingsViewModel(
                paymentId = paymentId,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get()
            )
        }
        // Unlike the other single-id payment entries, this one also resolves usbManager from the
        // context.
        viewModel<GarvelinSettingsViewModel> { (paymentId: String?) ->
            GarvelinSettingsViewModel(
                paymentId = paymentId,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get(),
                usbManager = get()
            )
        }
        viewModel<SydeNorSettingsViewModel> { (paymentId: String?) ->
            SydeNorSettingsViewModel(
                paymentId = paymentId,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get()
            )
        }
        // Parameters bind by position: a caller passing (id, type) fills paymentId and
        // paymentType, while passing them swapped makes the type cast fail at runtime.
        viewModel<FenmeRioSettingsViewModel> { (paymentId: String?, paymentType: CashlessPaymentType) ->
            FenmeRioSettingsViewModel(
                paymentId = paymentId,
                cashlessPaymentType = paymentType,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get()
            )
        }
        // This uses the same positional order as FenmeRioSettingsViewModel: paymentId, then
        // paymentType.
        viewModel<EllaTixSettingsViewModel> { (paymentId: String?, paymentType: CashlessPaymentType) ->
            EllaTixSettingsViewModel(
                paymentId = paymentId,
                cashlessPaymentType = paymentType,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get()
            )
        }


        viewModel<NotIntegratedSettingsViewModel> { (paymentId: String?) ->
            NotIntegratedSettingsViewModel(
                paymentId = paymentId,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get()
            )
        }
        // This is the only payment settings entry that takes a cashier registration dependency on
        // top of the two shared cashless payment use cases.
        viewModel<PridaVoSettingsViewModel> { (paymentId: String?) ->
            PridaVoSettingsViewModel(
                paymentId = paymentId,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get(),
                registerPridaVoCashierUseCase = get()
            )
        }
        // The constructor argument is named cashlessPaymentId, but the binding is still
        // positional, so callers pass a single id exactly as for the other payment entries.
        viewModel<ValteRenSettingsViewModel> { (paymentId: String?) ->
            ValteRenSettingsViewModel(
                cashlessPaymentId = paymentId,
                getCashlessPaymentUseCase = get(),
                saveSettingsCashlessPaymentUseCase = get()
            )
        }
        // As a single, every consumer of this use case shares one instance built from
        // cashlessPaymentLocalGateway.
        single<SetActivePosTerminalUseCase> {
            SetActivePosTerminalUseCase(
                cashlessPaymentLocalGateway = get()
            )
        }

        // The unbind dialog of the bound devices list.
        viewModel<UnbindDeviceViewModel> {
            // All three dependencies come from get() with no injection parameters, so the dialog
            // needs no caller-supplied input.
            UnbindDeviceViewModel(
                unbindDeviceUseCase = get(),
                getSynchronizationOperationsCountUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
            )
        }
        // A single whose five collaborators are resolved once, on first request, and then held for
        // as long as the instance lives.
        single<UnbindDeviceUseCase> {
            UnbindDeviceUseCase(
                unbindDeviceRemoteGateway = get(),
                bindDeviceLocalGateway = get(),
                preferences = get(),
                getCurrentBindDeviceUseCase = get(),
                getSettingsUseCase = get(),
            )
        }
        // A single built once from unbindDeviceGateway and then shared by all consumers.
        single<UnbindCountUseCase> {
            UnbindCountUseCase(
                unbindDeviceGateway = get()
            )
        }

        // A single over the same gateway type as SetActivePosTerminalUseCase, with its own
        // separate instance.
        single<SaveCashlessPaymentSettingsUseCase> {
            SaveCashlessPaymentSettingsUseCase(
                cashlessPaymentLocalGateway = get()
            )
        }
    }
}
