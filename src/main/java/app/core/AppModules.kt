package app.core

import app.account.di.AccountDataModule
import app.di.FenbeLioModule
import acquiring.AcquiringModule
import api.ApiModule
import application.ApplicationModule
import auth.AuthModule
import billing.BillingModule
import binddevice.BindDeviceModule
import builders.BuildersModule
import app.di2.CacheModule
import cars.CarsModule
import app.cashbox.di.CashboxModule
import service.CatalogModule
import app.di.checkout.CheckoutModule
import common.CommonModule
import config.ConfigModule
import core.di.CoreModule
import data.DataModule
import app.data.converter.DatabaseModule
import debt.di.DebtKoinModule
import di.DebtorModule
import app.injection3.DependencyModule
import device.DeviceModule
import app.ui.binding.DiModule
import domain.DomainModule
import download.DownloadManagerModule
import envif.EnvifModule
import excise.ExciseDataModule
import feature.FeatureModule
import app.di.history.HistoryModule
import app.injection.ViewModelModuleHolder
import identification.IdentificationModule
import info.InfoModule
import injection.InjectionModule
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
import payment.PaymentModule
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
import qrcode.QrCodeModule
import di7.QrDialogModule
import region.RegionModule
import forceupdate.RemoteConfigModule
import report.ReportDi
import app.report.di.ReportModule
import app.di20.RepositoryModule
import resources.ResAppModule
import router.RouterModule
import sale.SaleModule
import app.sales.di.SalesModule
import app.di.screen.ScreenModule
import app.search.di.SearchModule
import service.ServiceModule
import app.di9.ServiceModeDi
import app.di.services.ServiceModules
import settings.SettingsModule
import yx.SplashDi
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
 * Holds the single list of every Koin module the app starts with.
 */
object AppModules {

    fun getModules(): List<Module> {
        // A module left out of this list still compiles, but resolving any type it defines fails
        // at runtime with a missing definition. Koin resolves definitions lazily, after all listed
        // modules are loaded, so a module may depend on one placed later in the list.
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
            SettingsModule.createModule(),
            DiModule.module(),
            SalesModule.createModule(),
            TicketModule.createModule(),
            MappingModule.build(),
            InvoiceModule.build(),
            OtpModule.createModule(),
            IdentificationModule.getModule(),
            WarrantyModule.build(),
            DataModule.getModule(),
            ApplicationModule.createModule(),
            StockModule.createModule(),
            ExciseDataModule.createExciseModule(),
            AuthModule.authModule(),
            PreferencesModule.module(),
            FenbeLioModule.createModule(),
            NetworkModule.createModule(),
            UpdateModule.build(),
            ServiceModules.module(),
            AccountDataModule.dataModule(),
            RepositoryModule.module(),
            InjectionModule.createModule(),
            ServiceModule.createModule(),
            PermissionModule.createPermissionModule(),
            PaymentKoinModule.createModule(),
            QrDialogModule.module(),
            QrCodeModule.getModule(),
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
            LicenceModule.module(),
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
            ViewModelModule.createModule(),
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
            ServiceModeDi.createModule(),
            KoinModuleProvider.getModule(),
            ModuleProvider.createModule(),
            PriceListModule.getModule(),
            InfoModule.getModule(),
            ScreenModule.buildModule(),
            OfdModule.buildModule()
        )
    }
}
