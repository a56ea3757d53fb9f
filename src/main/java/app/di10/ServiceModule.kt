/*
 * Declares a Koin module that provides OrganizationSyncer as OrganizationRepositoryImpl, built
 * from an OrganizationDaoProvider resolved from the graph.
 */
package app.di10

import app.organization.api.OrganizationSyncer
import org.koin.dsl.module
import organization.data.OrganizationDaoProvider
import organization.data.OrganizationRepositoryImpl

object ServiceModule {
    fun createModule() = module {
        // single keeps one shared instance for all who ask for OrganizationSyncer.
        single<OrganizationSyncer> {OrganizationRepositoryImpl(get<OrganizationDaoProvider>())}
    }
}
