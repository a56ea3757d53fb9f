/*
 * Loading overlay that shows a spinner above a message, centered, and blocks touches to the
 * content beneath it. The caller's modifier sets its size and placement, and the background and
 * content colors come from resources.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kz.soldanor.trinity.R

@Composable
fun ProgressState(modifier: Modifier = Modifier, @StringRes message: Int = R.string.progress_message) {
    Column(
            modifier
                .zIndex(100f)
                // swallows clicks aimed at the content underneath
                .clickable {}
                .background(colorResource(R.color.progress_background)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = colorResource(R.color.progress_content))
        // The message is a string resource id, resolved here so the text follows the current
        // locale and configuration.
        val messageText = stringResource(id = message)
        Text(
                text = messageText,
                modifier = Modifier.padding(16.dp),
                fontSize = 18.sp,
                color = colorResource(R.color.progress_content),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
        )
    }
}
