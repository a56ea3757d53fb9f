/*
 * Two reusable composable lambdas draw the share and cross drawables as Material Icons with a null
 * content description, so they carry no accessibility label.
 */
package app.report.share

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kz.soldanor.trinity.R

object ShareReportComposables {
    val shareIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_share),
            null
        )
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_cross_24dp),
            null
        )
    }

}
