/*
 * Builds the Koin module that registers a feature toggle and the settings and permission use cases
 * as singletons. Each constructor argument is resolved by type through get(), so the gateways and
 * permission manager must be registered when a singleton is first requested.
 */
package app.injection2

import app.settings2.FeatureToggle
import app.settings3.GetPermissionUseCase
import app.settings3.GetSettingsUseCase
import app.settings3.IsPermissionEnabledUseCase
import app.settings3.ObserveSettingsUseCase
import app.settings3.SaveSettingsUseCase
import licensing.LicenseChecker
import org.koin.core.module.Module

object KoinModuleProvider {

    /**
     * A getter, so each access builds a new Module instance rather than reusing one.
     */
    val module: Module
        get() = org.koin.dsl.module {

            // Requests for FeatureToggle are served by a LicenseChecker.
            single<FeatureToggle> {
                LicenseChecker(
                    permissionManager = get()
                )
            }

            single<IsPermissionEnabledUseCase> {
                IsPermissionEnabledUseCase(
                    settingsPermissionGateway = get()
                )
            }

            single<GetPermissionUseCase> {
                GetPermissionUseCase(
                    settingsPermissionGateway = get()
                )
            }

            // Depends on GetSettingsUseCase, declared below; Koin resolves singletons when first
            // requested, so declaration order does not matter.
            single<SaveSettingsUseCase> {
                SaveSettingsUseCase(
                    settingsLocalGateway = get(),
                    getSettingsUseCase = get()
                )
            }

            single<GetSettingsUseCase> {
                GetSettingsUseCase(
                    settingsLocalGateway = get()
                )
            }

            single<ObserveSettingsUseCase> {
                ObserveSettingsUseCase(
                    settingsLocalGateway = get()
                )
            }
        }

}
