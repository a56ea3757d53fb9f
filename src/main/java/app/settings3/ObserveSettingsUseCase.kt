/*
 * Hands back the repository's settings flow without collecting it, so callers subscribe
 * themselves; its values are nullable, so collectors must handle absent Settings.
 */
package app.settings3

import app.base.SyncUseCase
import app.common.Settings
import app.settings2.SettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveSettingsUseCase(
	private val settingsLocalGateway: SettingsRepository
) : SyncUseCase<Unit, Flow<Settings?>>() {

	override fun doWork(parameters: Unit): Flow<Settings?> {
		return settingsLocalGateway.getSettingsFlow()
	}
}
