/*
 * Registers the settings repository definition as one shared Koin singleton.
 */
package di5

import org.koin.dsl.ModuleDeclaration

val defineModule : ModuleDeclaration  = {
    
    single(definition = CashboxServiceDefinition)   
}
