/*
 * Declares a singleton-scoped injector that fills in ShareReportDialog. It is built by a factory
 * from a Context and a ComponentDependencies.
 */
package app.di17

import android.content.Context
import app.report.share.ShareReportDialog
import javax.inject.Singleton

@Singleton
interface AppComponent {

    fun inject(shareReportDialog: ShareReportDialog)

    interface AppComponentFactory {
        fun create(
            context: Context,
            dependencies: ComponentDependencies,
        ): AppComponent
    }
}
