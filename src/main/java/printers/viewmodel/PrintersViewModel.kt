/*
 * Exposes the app's dependency component, fetched from DependencyHolder when the view model is
 * created.
 */
package printers.viewmodel

import app.base.BaseViewModelEx
import app.di3.AppComponent
import core.dependencies.DependencyHolder

class PrintersViewModel : BaseViewModelEx() {
    val printers: AppComponent = DependencyHolder.getComponent()
}
