/*
 * Wraps defineModule into a Koin Module that can be loaded into the container.
 */
package di5

import org.koin.core.module.Module
import org.koin.dsl.module

object ModuleProvider {
    fun createModule(): Module = module (moduleDeclaration = defineModule) 
}
