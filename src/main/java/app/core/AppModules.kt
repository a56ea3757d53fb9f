/*
 * Gathers the Koin module definitions the application loads into one list for the Koin start-up
 * call. The modules come from many packages, so several that share a simple name are imported
 * under aliases (DeviceModule, ExciseDataModule, QrCodeModule, InjectionModule, ResAppModule).
 * Those whose names still clash are written fully qualified near the end of the list. Each entry
 * is reached through its own factory method or module property, and these names differ from module
 * to module. KoinInitializer.start passes the result straight to Koin's modules(), so a module
 * left out of this list is not registered by that call.
 */
package app.core

import app.account.di.AccountDataModule
import app.di.FenbeLioModule
import acquiring.AcquiringModule
import api.ApiModule
import application.ApplicationModule
import di2.AuthModule
import billing.BillingModule
import app.binddevice.di.BindDeviceModule
import builders.BuildersModule
import app.di2.CacheModule
import cars.CarsModule
import app.cashbox.di.CashboxModule
import service.CatalogModule
import app.di.checkout.CheckoutModule
import common.CommonModule
import config.ConfigModule
import core.di.CoreModule
import app.di14.DataModule
import app.data.converter.DatabaseModule
import debt.di.DebtKoinModule
import di.DebtorModule
import app.injection3.DependencyModule
import app.binddevice.di2.BindDeviceModule as DeviceModule
import app.di13.DiModule
import domain.DomainModule
import download.DownloadManagerModule
import envif.EnvifModule
import app.excise.di.ExciseModule as ExciseDataModule
import feature.di.FeatureModule
import app.di.history.HistoryModule
import app.injection.ViewModelModuleHolder
import identification.IdentificationModule
import info.InfoModule
import injection.AppModule as InjectionModule
import invoice.InvoiceModule
import issuance.IssuanceModule
import app.PaymentModuleNeta
import app.licence.LicenceModule
import local.LocalDataModule
import login.LoginModule
import main.MainModule
import mapping.MappingModule
import di5.ModuleProvider
import app.movement.di.MovementModule
import navigation.NavigationModule
import network.NetworkModule
import ofd.OfdModule
import options.OptionsModule
import org.koin.core.module.Module
import otp.OtpModule
import app.outlet.di.OutletModules
import di10.PaymentModule
import app.di19.PaymentKoinModule
import paymentservice.PaymentServiceModule
import app.di.permission.PermissionModule
import posting.di.PostingModules
import preferences.PreferencesModule
import presentation.PresentationModule
import app.di6.PriceListModule
import print.PrintModule
import printer2.PrinterModule
import printers.PrintersModule
import app.di.profile.ProfileModule
import app.injection2.KoinModuleProvider
import qrcode.di.DataModule as QrCodeModule
import di7.QrDialogModule
import region.RegionModule
import forceupdate.RemoteConfigModule
import report.ReportDi
import app.report.di.ReportModule
import app.di20.RepositoryModule
import app.res2.AppModule as ResAppModule
import router.RouterModule
import sale.SaleModule
import app.sales.di.SalesModule
import app.di.screen.ScreenModule
import app.search.di.SearchModule
import app.di10.ServiceModule
import app.di9.ServiceModeDi
import app.di.services.ServiceModules
import app.settings.di.SettingsModule
import kz.soldanor.trinity.splash.di.SplashDi
import startup.StartupModule
import app.di.stock.StockModule
import storage.StorageModule
import sync.SyncModule
import tasks.TasksModule
import ticket.TicketModule
import app.unbinddevice.di.UnbindDeviceModule
import update.UpdateModule
import app.usb.UsbModule
import utils.UtilsModule
import verification.VerificationModule
import app.di16.ViewModelModule
import app.warehouse2.WarehouseModule
import warranty.WarrantyModule
import worker.WorkerModule

/**
 * Stateless holder that keeps no cached list, so each caller that needs the module set calls
 * getModules() and gets entries from every function-call builder evaluated again.
 */
object AppModules {

    /**
     * Builds and returns the whole list on each call. Entries such as QrCodeModule.module,
     * LicenceModule.module, ServiceModeDi.module, KoinModuleProvider.module and
     * app.di8.AppModules.module are read as properties, not invoked as builders. Whether those are
     * shared instances therefore depends on how the properties are defined, while every other
     * entry is produced by calling its builder at the moment this list is assembled.
     */
    fun getModules(): List<Module> {
        // Koin receives the modules in this list's order, and when two modules declare the same
        // type, Koin's override handling picks the winner, so moving an entry can change which
        // binding is used. The aliases matter here: BindDeviceModule and DeviceModule are
        // different objects from app.binddevice.di and app.binddevice.di2, and DataModule
        // (app.di14) and QrCodeModule (qrcode.di) are likewise distinct. Renaming an alias or an
        // import can therefore swap which module gets loaded.
        return listOf(
            AppModule.buildModule(),
            DatabaseModule.createModule(),
            FeatureModule.createModule(),
            TasksModule.build(),
            CashboxModule.getModule(),
            CatalogModule.createModule(),
            WarehouseModule.createModule(),
            DownloadManagerModule.build(),
            StorageModule.build(),
            PrintModule.build(),
            EnvifModule.build(),
            ReportDi.createModule(),
            SettingsModule.module(),
            DiModule.module(),
            SalesModule.createModule(),
            TicketModule.createModule(),
            MappingModule.build(),
            InvoiceModule.build(),
            OtpModule.createModule(),
            IdentificationModule.getModule(),
            WarrantyModule.build(),
            DataModule.create(),
            ApplicationModule.createModule(),
            StockModule.createModule(),
            ExciseDataModule.createExciseModule(),
            AuthModule.getModule(),
            PreferencesModule.module(),
            FenbeLioModule.createModule(),
            NetworkModule.createModule(),
            UpdateModule.build(),
            ServiceModules.module(),
            AccountDataModule.dataModule(),
            RepositoryModule.createModule(),
            InjectionModule.createModule(),
            ServiceModule.createModule(),
            PermissionModule.createPermissionModule(),
            PaymentKoinModule.createModule(),
            QrDialogModule.module(),
            QrCodeModule.module,
            MainModule.createModule(),
            RouterModule.createModule(),
            ResAppModule.createModule(),
            ReportModule.createModule(),
            LocalDataModule.module(),
            CacheModule.getModule(),
            IssuanceModule.build(),
            BindDeviceModule.module(),
            DependencyModule.createModule(),
            ProfileModule.buildModule(),
            ApiModule.createModule(),
            DeviceModule.module(),
            UnbindDeviceModule.createModule(),
            BuildersModule.build(),
            SyncModule.build(),
            BillingModule.getModule(),
            LicenceModule.module,
            MovementModule.createModule(),
            PaymentModuleNeta.build(),
            NavigationModule.createModule(),
            RegionModule.build(),
            SaleModule.build(),
            PaymentModule.createModule(),
            VerificationModule.build(),
            StartupModule.createModule(),
            SearchModule.createModule(),
            PrinterModule.createModule(),
            DebtorModule.createModule(),
            CheckoutModule.createModule(),
            LoginModule.getModule(),
            UsbModule.createModule(),
            CarsModule.build(),
            CommonModule.createModule(),
            ConfigModule.getModule(),
            PaymentServiceModule.providePaymentService(),
            AcquiringModule.createModule(),
            ViewModelModule.module(),
            RemoteConfigModule.createModule(),
            PresentationModule.createModule(),
            OptionsModule.buildModule(),
            PrintersModule.createModule(),
            WorkerModule.createModule(),
            OutletModules.createModule(),
            PostingModules.createModule(),
            SplashDi.createModule(),
            ViewModelModuleHolder.getModule(),
            HistoryModule.buildModule(),
            CoreModule.createModule(),
            UtilsModule.createModule(),
            DomainModule.createModule(),
            DebtKoinModule.createModule(),
            ServiceModeDi.module,
            KoinModuleProvider.module,
            ModuleProvider.createModule(),
            PriceListModule.getModule(),
            InfoModule.getModule(),
            ScreenModule.buildModule(),
            OfdModule.buildModule(),
            // Modules defined in the tree under other names; each is loaded once, here.
            app.AppModules.createModule(),
            app.di.module.PaymentModule.provideService(),
            app.di.settings.SettingsModule.buildModule(),
            app.di15.ServiceModule.createModule(),
            app.di21.ServiceModule.createModule(),
            app.di11.AppModule.createModule(),
            app.di18.AppModules.createModule(),
            app.di4.AppModule.createModule(),
            app.di7.DataModule.module(),
            app.di8.AppModules.module,
            app.feature.di.FeatureModule.module(),
            app.license.SettingsModule.featureFlagsModule(),
            app.module.AppModule.createModule(),
            di.module.PaymentModule.getModule(),
            di3.DiModule.createModule(),
            di4.AppModules.createModule(),
            di9.AppModules.createModule(),
            settings.di.SettingsModule.getModule()
        )
    }
}
