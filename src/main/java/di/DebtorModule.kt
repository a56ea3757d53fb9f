/*
 * Builds the Koin module whose definitions come from ViewModelDefinitions.define.
 */
package di

import org.koin.dsl.module

object DebtorModule {

    fun createModule() = module(moduleDeclaration = ViewModelDefinitions::define)

}
