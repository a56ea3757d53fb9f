/*
 * Builds the app-wide Koin bindings. buildModule returns one module that wires the environment,
 * preferences, the main view model, feature checks, adapters, the scanner, permission handling,
 * database prepopulation, error reporting, sync counting and payment services. Services owned by
 * separate feature modules are taken from their components through lazy holders on this object, so
 * a component is first obtained only when Koin first resolves a binding that needs it. Each get()
 * is matched by type, so every dependency asked for must be declared here or in another module
 * loaded into the same Koin context, or resolution fails when that definition is first used.
 */
package app.core

import acceptance.domain.IsAcceptanceEnabledUseCase
import android.content.Context
import app.analytics.AnalyticsTracker
import app.cashbox.report.CashboxPermissionChecker
import app.cashless.CashlessComponent
import app.cashless.CashlessComponentHolder
import app.cashless.CashlessPaymentService
import app.cashless2.CashierRegistration
import app.cashless2.CashlessFeature
import app.cashless2.CashlessComponent as CashlessFeatureComponent
import app.data.Environment
import app.endpoint.EndpointConfig
import app.inventory.IsInventoryEnabledUseCase
import app.locale2.LanguagePreferences
import app.payment5.CashlessPaymentApi
import app.payment5.PaymentModule
import app.payment5.PaymentComponent as PaymentModuleComponent
import app.prefs.AuthPreferences
import app.recycler.RowType
import app.scanner.BarcodeScanner
import app.sync.SyncCountProvider
import app.sync2.SynchronizationStatus
import app.ticket.usecase.GetShiftByProcessIdUseCase
import app.util.AppPreferences
import app.util.UserPreferences
import app.util.PermissionChecker
import app.util.UsbPermissionManager
import app.util.UsbDeviceSource as UsbPermissionProvider
import cashbox3.IsCashboxPermissionEnabledUseCase
import catalog.product2.IsCatalogProductEnabledUseCase
import common.callback.ErrorCallback
import content.adapter.ContentAdapter
import content.adapter.ContentListAdapter
import kz.soldanor.trinity.ui.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import payment.PaymentComponent
import payment.PaymentComponentHolder
import payment.PaymentService2
import prepopulate.domain.PrePopulateDBUseCase
import pelnelin.PelneLinProviderApi as PelneLinComponent
import pelnelin.PelneLinFeature
import pelnelin.PelneLinTypeChecker
import sync.domain.GetSyncCountUseCase
import usecase.GenerateUniqueDocumentNumberUseCase

/**
 * Being an object, its lazy holders live for the whole process and are shared by every module
 * built with buildModule.
 */
object AppModule {

    /**
     * These accessors are only called from definition lambdas, which run after the object has
     * finished initializing, so the lazy fields declared below are already set when they are read.
     */
    private fun paymentModuleComponent(): PaymentModuleComponent {
        return paymentModuleComponentLazy.value
    }

    private fun paymentComponent(): PaymentComponent {
        return paymentComponentLazy.value
    }

    private fun cashlessFeatureComponent(): CashlessFeatureComponent {
        return cashlessFeatureComponentLazy.value
    }

    private fun pelneLinComponent(): PelneLinComponent {
        return pelneLinComponentLazy.value
    }

    private fun cashlessComponent(): CashlessComponent {
        return cashlessComponentLazy.value
    }

    // Feature components are only created when first needed.
    private val paymentComponentLazy = lazy { PaymentComponentHolder.getComponent() }

    /**
     * Kotlin's default lazy mode is synchronized, so each holder's initializer runs at most once
     * even if two resolutions race.
     */
    private val pelneLinComponentLazy = lazy { PelneLinFeature.paymentApi }

    private val paymentModuleComponentLazy = lazy { PaymentModule.paymentComponent }

    private val cashlessFeatureComponentLazy = lazy { CashlessFeature.getComponent() }

    private val cashlessComponentLazy = lazy { CashlessComponentHolder.component }

    /**
     * Builds the root Koin module with the app-wide bindings.
     */
    @Suppress("LongMethod")
    fun buildModule(): Module = module {
        // As a single, the environment returned on first resolution is kept for the life of the
        // Koin context.
        single<Environment> {
            EndpointConfig.getActiveEnvironment()
        }

        // AuthPreferences is also resolvable as AppPreferences and LanguagePreferences.
        single { AuthPreferences(get<Context>()) } binds arrayOf(AppPreferences::class, UserPreferences::class, LanguagePreferences::class)

        // Each argument is resolved by its parameter type from the definitions in this or other
        // loaded modules, and a new MainViewModel is created per view model owner.
        viewModel {
            MainViewModel(
                preferences = get(),
                sessionManager = get(),
                printerManager = get(),
                getUserAsFlowUseCase = get(),
                isSaleEnabledUseCase = get(),
                isAcceptanceEnabledUseCase = get(),
                isReturnSaleEnabledUseCase = get(),
                isCashboxEnabledUseCase = get(),
                isDepositEnabled = get(),
                isWithdrawUseCase = get(),
                isDebtorEnabledUseCase = get(),
                isGroupProductEnabledUseCase = get(),
                isCatalogProductEnabledUseCase = get(),
                isMovementEnabledUseCase = get(),
                isInventoryEnabledUseCase = get(),
                isPostingEnabledUseCase = get(),
                isWriteOffEnabledUseCase = get(),
                isSupplierEnabledUseCase = get(),
                isReturnSupplierProductEnabledUseCase = get(),
                isPriceListEnabledUseCase = get(),
                isExciseEnabledUseCase = get(),
                isCentralClassifierEnabledUseCase = get(),
                permissionManager = get(),
                subscribeSynchronizationUseCase = get(),
                synchronizeItemUseCase = get(),
                prePopulateDBUseCase = get(),
                getCurrentUserCashboxAsFlowUseCase = get(),
                getSettingsAsFlowUseCase = get(),
                analytics = get(),
            )
        }
        // Drawer item checks of MainViewModel that no feature module defines.
        single { IsAcceptanceEnabledUseCase(get()) }
        // The CashboxPermissionChecker is built inline and not registered, so only this use case
        // holds it.
        single { IsCashboxPermissionEnabledUseCase(CashboxPermissionChecker(get())) }
        // This use case and the CatalogItemFlags binding below each construct their own
        // PermissionChecker, so the two do not share one instance.
        single { IsCatalogProductEnabledUseCase(app.catalog.mapping.PermissionChecker(get())) }
        single<catalog.CatalogItemFlags> { app.catalog.mapping.PermissionChecker(get()) }
        single { IsInventoryEnabledUseCase(get()) }

        // Content adapters are factories: each consumer gets its own instance.
        factory { ContentAdapter(RowType.values()) }
        // RowType.values() returns a fresh array on each call, so every adapter instance gets its
        // own copy of the row types.
        factory { ContentListAdapter(RowType.values()) }

        single { BarcodeScanner() }
        // The bind below makes a request for PermissionChecker return this same PermissionManager
        // instance.
        single {
            PermissionManager(
                getCurrentUserAsFlowUseCase = get(),
                getCurrentUserOutletUseCase = get(),
                getCurrentUserCashboxUseCase = get(),
                preferences = get(),
                sessionManager = get(),
            )
        } bind PermissionChecker::class
        // Registered as a single, so every consumer of PrePopulateDBUseCase shares one instance
        // and any state it keeps.
        single {
            PrePopulateDBUseCase(
                context = get(),
                preferences = get(),
                bankReferenceLocalGateway = get(),
                centralClassifierLocalGateway = get(),
                acceptanceDetailLocalGateway = get(),
                acceptanceProductDetailLocalGateway = get(),
                synchronizationLocalGateway = get(),
                warehouseLocalGateway = get(),
                ticketLocalGateway = get(),
                outletLocalGateway = get(),
                existsMeasuresUseCase = get(),
                saveMeasuresUseCase = get(),
                saveWriteOffPurposesUseCase = get(),
                existsWriteOffPurposesUseCase = get(),
                saveReturnSupplierPurposesUseCase = get(),
                existsReturnSupplierPurposesUseCase = get(),
                existsCentralClassifiersUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                getCurrentUserUseCase = get(),
                saveTicketDetailSynchronizationUseCase = get(),
                transactionContract = get(),
            )
        }
        // Forwards reported errors to the analytics tracker.
        single<ErrorCallback> {
            // The tracker is resolved once, when the callback is created, and captured by the
            // anonymous object.
            val tracker = get<AnalyticsTracker>()
            object : ErrorCallback {
                override fun onError(throwable: Throwable) {
                    // Every reported throwable is passed to the tracker unchanged.
                    tracker.recordException(throwable)
                }
            }
        }

        // Depends only on the current device number use case, which must be defined in another
        // module.
        single { GenerateUniqueDocumentNumberUseCase(getCurrentDeviceNumberUseCase = get()) }

        // Counts items still waiting for synchronization; the use case is resolved lazily.
        single<SyncCountProvider> {
            // Resolution is deferred to the first count() call, so creating the provider does not
            // require GetSyncCountUseCase to be resolvable yet; later calls reuse the same
            // instance.
            val syncUseCaseLazy: Lazy<GetSyncCountUseCase> = lazy { get<GetSyncCountUseCase>() }
            object : SyncCountProvider {
                /**
                 * Only items whose synchronization status is NEW are counted.
                 */
                override suspend fun count(): Long = syncUseCaseLazy.value.execute(
                    GetSyncCountUseCase.Param(status = SynchronizationStatus.NEW),
                )
            }
        }

        // Registered only under the UsbPermissionProvider alias, so a request for
        // UsbPermissionManager by its own type finds no definition here.
        single<UsbPermissionProvider> { UsbPermissionManager(context = get()) }

        // The first resolution triggers the lazy component lookup; Koin then caches the returned
        // service, so later requests get the same instance.
        single<PaymentService2> { paymentComponent().getPaymentService() }

        // Same pattern: the PelneLin component is fetched on first resolution and the type checker
        // is cached as a single.
        single<PelneLinTypeChecker> { pelneLinComponent().pelneLinTypeChecker() }

        // The payment module component is touched only when CashlessPaymentApi is first requested.
        single<CashlessPaymentApi> { paymentModuleComponent().cashlessPaymentApi() }

        // Fetching the registration is the first point at which the cashless feature component is
        // obtained.
        single<CashierRegistration> { cashlessFeatureComponent().getRegistration() }

        // All four dependencies are gateways or use cases expected from other loaded modules.
        single {
            GetShiftByProcessIdUseCase(
                ticketPaymentLocalGateway = get(),
                shiftLocalGateway = get(),
                ticketLocalGateway = get(),
                getCurrentUserCashboxUseCase = get(),
            )
        }

        // This binding comes from the app.cashless holder, not from the aliased
        // CashlessFeatureComponent used for CashierRegistration.
        single<CashlessPaymentService> { cashlessComponent().paymentService }
    }
}
