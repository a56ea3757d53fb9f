/*
 * Declares a dependency-injection component that injects an organization info dialog; its factory
 * builds it from an outlet component's dependencies.
 */
package app.receipt

import app.ui2.OrganizationInfoDialog
import app.resources.OutletComponent
import di.definition.Component

interface MovementComponent : Component {

    fun inject(dialog: OrganizationInfoDialog)

    companion object Factory {
        fun create(dependencies: OutletComponent): MovementComponent =
            ReceiptComponentFactory.builder()
                .setDependencies(dependencies).build()
    }

}
