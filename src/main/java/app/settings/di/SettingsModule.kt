package app.settings.di

import android.content.res.Resources
import kz.soldanor.trinity.entity.TorroLorType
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
import app.payment.cashless.SelectTorroLorTypeViewModel
import scale.ScalesSettingsViewModel
import app.settings.ui.SettingsMenuViewModel
import app.settings3.RegisterCashierUseCase
import app.settings3.SaveTorroLorSettingsUseCase
import app.settings3.SetActivePosTerminalUseCase
import app.unbinddevice.UnbindCountUseCase
import app.unbinddevice.UnbindDeviceUseCase
import unbind.viewmodel.UnbindDeviceViewModel

object SettingsModule {
    /**
     * Each get() below is resolved by type when the view model or use case is first created, not
     * when the module loads, so a missing binding fails only when that screen is opened.
     */
    fun module(): Module = module {

        viewModel<SettingsMenuViewModel> {
            SettingsMenuViewModel()
        }
        // Resources is not resolved with get(). It is taken from the parameters the caller passes
        // with parametersOf, and creation throws if the caller passes none.
        viewModel<ReceiptPrinterSettingsViewModel> { (resources: Resources) ->
            ReceiptPrinterSettingsViewModel(
                resources = resources,
                printerManager = get(),
                getSettingsUseCase = get(),
                saveSettingsUseCase = get(),
            )
        }
        viewModel<LabelPrinterSettingsViewModel> { (resources: Resources) ->
            LabelPrinterSettingsViewModel(
                resources = resources,
                printerManager = get(),
                getSettingsUseCase = get(),
                saveSettingsUseCase = get(),
            )
        }

        viewModel<ScalesSettingsViewModel> {
            ScalesSettingsViewModel(
                deviceManager = get(),
                scalesManager = get(),
            )
        }
        // Declared as single, so PridaVoSettingsViewModel and any other consumer in the same
        // Koin context share one instance.
        single<RegisterCashierUseCase> {
            RegisterCashierUseCase(
                pridaVoManager = get()
            )
        }
        viewModel<LanguageChoiceViewModel> {
            LanguageChoiceViewModel()
        }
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
                deleteTorroLorTypeUseCase = get(),
                setActivePosTerminalUseCase = get(),
            )
        }

        viewModel<SelectTorroLorTypeViewModel> {
            SelectTorroLorTypeViewModel()
        }
        // paymentId comes from the caller, which ties this instance to one saved cashless payment.
        // The use cases are filled in by type.
        viewModel<GarroroSettingsViewModel> { (paymentId: String?) ->
            GarroroSettingsViewModel(
                paymentId = paymentId,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get()
            )
        }
        viewModel<GarvelinSettingsViewModel> { (paymentId: String?) ->
            GarvelinSettingsViewModel(
                paymentId = paymentId,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get(),
                usbManager = get()
            )
        }
        viewModel<SydeNorSettingsViewModel> { (paymentId: String?) ->
            SydeNorSettingsViewModel(
                paymentId = paymentId,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get()
            )
        }
        // Parameters are destructured by position, so the caller must pass paymentId first and the
        // TorroLorType second. Swapping them fails when Koin casts each one to its declared
        // type.
        viewModel<FenmeRioSettingsViewModel> { (paymentId: String?, paymentType: TorroLorType) ->
            FenmeRioSettingsViewModel(
                paymentId = paymentId,
                torroLorType = paymentType,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get()
            )
        }
        // This uses the same positional order as FenmeRioSettingsViewModel: paymentId, then
        // paymentType.
        viewModel<EllaTixSettingsViewModel> { (paymentId: String?, paymentType: TorroLorType) ->
            EllaTixSettingsViewModel(
                paymentId = paymentId,
                torroLorType = paymentType,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get()
            )
        }


        viewModel<NotIntegratedSettingsViewModel> { (paymentId: String?) ->
            NotIntegratedSettingsViewModel(
                paymentId = paymentId,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get()
            )
        }
        viewModel<PridaVoSettingsViewModel> { (paymentId: String?) ->
            PridaVoSettingsViewModel(
                paymentId = paymentId,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get(),
                registerPridaVoCashierUseCase = get()
            )
        }
        viewModel<ValteRenSettingsViewModel> { (paymentId: String?) ->
            ValteRenSettingsViewModel(
                torroLorId = paymentId,
                getTorroLorUseCase = get(),
                saveSettingsTorroLorUseCase = get()
            )
        }
        // Declared as single, so GeneralSettingViewModel gets the same instance as any other
        // consumer.
        single<SetActivePosTerminalUseCase> {
            SetActivePosTerminalUseCase(
                torroLorLocalGateway = get()
            )
        }

        // The unbind dialog of the bound devices list.
        viewModel<UnbindDeviceViewModel> {
            UnbindDeviceViewModel(
                unbindDeviceUseCase = get(),
                getSynchronizationOperationsCountUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
            )
        }
        single<UnbindDeviceUseCase> {
            UnbindDeviceUseCase(
                unbindDeviceRemoteGateway = get(),
                bindDeviceLocalGateway = get(),
                preferences = get(),
                getCurrentBindDeviceUseCase = get(),
                getSettingsUseCase = get(),
            )
        }
        single<UnbindCountUseCase> {
            UnbindCountUseCase(
                unbindDeviceGateway = get()
            )
        }

        // Every cashless payment settings view model above resolves this with get(), so removing
        // the binding breaks all of them when they are created.
        single<SaveTorroLorSettingsUseCase> {
            SaveTorroLorSettingsUseCase(
                torroLorLocalGateway = get()
            )
        }
    }
}
