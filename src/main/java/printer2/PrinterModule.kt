/*
 * Registers Koin singletons, so every consumer that resolves PrinterManager2 or PrinterManager
 * shares one instance.
 */
package printer2

import org.koin.core.module.Module
import org.koin.dsl.module

object PrinterModule {
    fun createModule(): Module {
        return module {
            single {
                PrinterManager2(
                    context = get(),
                    printerContract = get(),
                    posPrinterManager = get(),
                )
            }
            single { PrinterManager(get()) }
        }
    }
}
