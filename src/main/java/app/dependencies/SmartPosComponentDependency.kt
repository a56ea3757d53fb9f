/*
 * Connects the payment module to use cases provided by Koin. initialize registers a callback with
 * PaymentModule.subscribe, and inside it a local Resolvable builds a PaymentDependencies object
 * from the handed-over definition and resolves it. That object supplies an AnalyticsTracker from
 * Koin and two lookups. One maps a cashless payment id to its stored terminalIpAddress. The other
 * returns the end date of the shift found for a process id. Both use cases are injected lazily, so
 * Koin must be started before either lookup first runs.
 */
package app.dependencies

import app.payment5.PaymentModule
import app.payment5.PaymentDependencies
import app.payment5.ProcessIdLookup
import app.payment5.ProcessDateProvider
import app.ticket.usecase.GetShiftByProcessIdUseCase
import app.analytics.AnalyticsTracker
import di.definition.Dependencies
import di.definition.Resolvable
import di.definition.TypedDefinition
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import kz.soldanor.trinity.TrinityApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.Date

object SmartPosComponentDependency : KoinComponent {

	private val paymentProcessor by inject<GetShiftByProcessIdUseCase>()
	private val settingsSource by inject<GetCashlessPaymentUseCase>()

	private fun createSettingManager(): ProcessIdLookup = object : ProcessIdLookup {

		// Gives null when no cashless payment matches the id or when it has no terminalIpAddress.
		override suspend fun getProcessId(cashlessPaymentId: String): String? {
			return settingsSource.execute(
				GetCashlessPaymentUseCase.GetParams(cashlessPaymentId)
			)?.terminalIpAddress
		}
	}

	private fun createShiftManager(): ProcessDateProvider = object : ProcessDateProvider {

		override suspend fun getProcessDate(processId: String): Date? {
			// A missing shift ends the lookup with null; otherwise the shift's endDate is returned
			// as is.
			val shift = paymentProcessor.execute(
				GetShiftByProcessIdUseCase.Param(processId)
			) ?: return null
			return shift.endDate
		}

	}

	fun initialize(app: TrinityApplication) {
		PaymentModule.subscribe {
			// Builds the payment component from the dependencies handed over by the module
			class Builder(block: (TypedDefinition<PaymentDependencies>) -> PaymentDependencies) :
				Resolvable<PaymentDependencies>() {

				override val block = block
			}

			Builder { dependencies ->
				object : PaymentDependencies {

					// Each lookup is created once per PaymentDependencies object, and its getter
					// returns that same instance on every call.
					private val settingManager = createSettingManager()

					private val shiftManager = createShiftManager()

					private val componentDependencies: TypedDefinition<out Dependencies> = dependencies

					override fun getComponent(): AnalyticsTracker = get()

					override fun getProcessIdLookup(): ProcessIdLookup {
						return settingManager
					}

					override fun getProcessDateProvider(): ProcessDateProvider {
						return shiftManager
					}
				}
			}.resolve()
		}
	}
}
