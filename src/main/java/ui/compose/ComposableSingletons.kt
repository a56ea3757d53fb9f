/*
 * Provides two row-scoped composable lambdas, a logo top bar and a button label, held as object
 * fields so each use receives the same lambda instance.
 */
package ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.res.DrawableIds
import app.res.StringIds

internal object ComposableSingletons {
    val topBarContent: @Composable RowScope.() -> Unit = @Composable {
        // Fills the space the row offers and centers the logo horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the image as decorative for accessibility; Fit
            // scales it within these bounds, keeping its aspect ratio.
            Image(
                painterResource(DrawableIds.icon),
                null,
                Modifier.wrapContentHeight().fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        }
    }
    val buttonContent: @Composable RowScope.() -> Unit = @Composable {
        // Colour and size are fixed here rather than taken from the theme.
        Text(stringResource(StringIds.buttonLabel), color = Color.White, fontSize = 16.sp)
    }
}
