/*
 * A Koin definition that answers requests for the settings2 SettingsRepository interface. It
 * builds the app.settings implementation from a SettingsDaoProvider resolved in the same scope.
 */
package di5

import app.settings.SettingsDaoProvider
import app.settings.SettingsRepository as SettingsRepositoryImpl
import app.settings2.SettingsRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal val CashboxServiceDefinition : Scope.(parameters: DefinitionParameters) -> SettingsRepository = {
   SettingsRepositoryImpl(get<SettingsDaoProvider>())   
}
