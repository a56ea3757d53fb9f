/*
 * Shows a full-screen Compose page with two messages and a logout button, and carries out actions
 * requested by a server view model. The view model emits ServerEvent values, which the activity
 * collects to launch an operation in an external app, show an error, or return RESULT_OK and
 * close. Results from the external app go back to the view model through operationResponse,
 * completing the loop. The shared session receives this activity in onCreate before any of this
 * runs.
 */
package kz.soldanor.trinity.ellatix.internal.presentation.ui.server

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import javax.inject.Inject

import kotlinx.coroutines.flow.onEach

import app.base.BaseActivity
import app.communication.ExternalAppContract
import kz.soldanor.trinity.R
import app.service.ServiceHolder
import app.util.launchWhenStarted
import app.util.showError

internal class EllaTixServerActivity : BaseActivity() {
    /**
     * Obtained with the default factory; only its session is used here, to register this activity.
     */
    private val operationViewModel: ServiceHolder by viewModels()

    @Inject
    lateinit var viewModelFactory: EllaTixServerViewModel.ViewModelFactory.Creator

    /**
     * The factory is built lazily from the injected Creator, so viewModelFactory must already be
     * injected when serverViewModel is first read; it receives this activity's resources.
     */
    private val serverViewModel: EllaTixServerViewModel by viewModels(
        factoryProducer = {
            viewModelFactory.create(resources)
        },
    )

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the result API requires; every result is handed unchanged to the server view model.
     */
    private val resultLauncher =
        registerForActivityResult(ExternalAppContract()) {
            serverViewModel.operationResponse(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the session already holds this activity when the base
        // class's creation work runs.
        operationViewModel.session.injectServerActivity(this)
        super.onCreate(savedInstanceState)

        setContent {
            Content()
        }

        // Collection is scoped to this activity through launchWhenStarted; each ServerEvent
        // subtype maps to exactly one action, and the when covers all three.
        serverViewModel.getEventFlow().onEach { serverEvent ->
            when (serverEvent) {
                is ServerEvent.SendOperation -> {
                    // The external app's answer arrives later in resultLauncher's callback, not
                    // here.
                    resultLauncher.launch(serverEvent.pelneLinOperation)
                }

                is ServerEvent.Finish -> {
                    // The result is set before finish so the caller receives RESULT_OK when this
                    // activity closes.
                    setResult(RESULT_OK)
                    finish()
                }

                is ServerEvent.ShowError -> {
                    showError(serverEvent.errorMessage)
                }
            }
        }.launchWhenStarted(this)

    }

    @Composable
    private fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.primary)),
        ) {
            // An empty, transparent, unelevated app bar reserves top-bar space over the primary
            // background.
            TopAppBar(
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
            ) {
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
            )

            Text(
                text = stringResource(R.string.UI_0017M),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
            )

            Text(
                text = stringResource(R.string.UI_0010M),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
            )

            // The click only calls logout; this activity closes only when a Finish event arrives.
            Button(
                onClick = {
                    serverViewModel.logout()
                },
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.gray),
                ),
            ) {
                Text(
                    text = stringResource(R.string.UI_0015M),
                    fontSize = 16.sp,
                )
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras; setFlags replaces any existing flags with
         * FLAG_ACTIVITY_NO_ANIMATION, so the activity opens without a transition.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EllaTixServerActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }
}
