/*
 * Calls the registration entry point of eight dependency holders, one at a time. The order as
 * written is the order they run, and all of them get the same application.
 */
package app.di17

import app.dependencies.GarroroDependencies
import app.dependencies.GarvelinDependencies
import app.dependencies.M4BankDependencies
import app.dependencies.OrganizationDependencies
import app.dependencies.ReasonModule
import app.dependencies.ReceiptDependencies
import app.dependencies.SmartPosComponentDependency
import app.dependencies.FenmeRioModule
import kz.soldanor.trinity.TrinityApplication

object AppInitializer {
    /**
     * Must be given the running TrinityApplication. Each holder below receives that single
     * instance.
     */
    fun initialize(app: TrinityApplication) {
        OrganizationDependencies.register(app)
        GarvelinDependencies.registerModule(app)
        M4BankDependencies.register(app)
        ReasonModule.registerComponent(app)
        SmartPosComponentDependency.initialize(app)
        GarroroDependencies.registerModule(app)
        FenmeRioModule.registerComponent(app)
        ReceiptDependencies.register(app)
    }
}
