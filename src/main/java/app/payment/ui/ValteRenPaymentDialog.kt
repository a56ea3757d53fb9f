/*
 * Shows a fixed-width Compose dialog for a payment: a locked amount, an optional
 * transaction-number field, and Cancel, optional Retry and OK buttons. Values passed to show are
 * stored as fragment arguments and read back through typed delegates, which feed the assisted view
 * model factory. The view model's uiState drives what is drawn, and its eventFlow drives side
 * effects: hiding the keyboard, showing errors, dismissing, or reporting a successful payment to
 * the parent fragment. Injection in onAttach must come before the first access to viewModel, and
 * onScreenOpened is called only after the event collector has been registered.
 */
package app.payment.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.BaseDialogFragment
import app.ui.ProgressState
import kz.soldanor.trinity.R
import app.util.DialogDismisser
import app.util.PropertyDelegate
import app.util.composeView
import app.util.launchWhenStarted
import app.util.showError
import app.util.viewDpToPx
import app.util.withArguments
import app.viewmodel.items.ItemViewModel
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.reflect.KProperty

class ValteRenPaymentDialog : BaseDialogFragment() {

    /**
     * Set by repository.inject in onAttach and read only when the lazy viewModel is first created,
     * so it must not be touched earlier.
     */
    @Inject
    internal lateinit var viewModelFactory: ValteRenPaymentViewModel.ViewModelFactory.AssistedFactory

    /**
     * Scoped to this fragment by viewModels() with no owner argument. Here it is used only to
     * reach the repository that performs injection.
     */
    private val sharedViewModel: ItemViewModel by viewModels()

    /**
     * Each key must match the one written in show. A missing key for a non-nullable type fails
     * when the property is read.
     */
    private val amount: BigDecimal by argument<BigDecimal>("AMOUNT_EXTRA")
    private val saleType: SaleType by argument<SaleType>("SALE_TYPE_EXTRA")
    /**
     * Nullable, and defaults to null in show. It seeds the transaction field and is passed to
     * onScreenOpened, not to the factory.
     */
    private val processId: String? by argument<String?>("PROCESS_ID_EXTRA")
    private val paymentMethod: ValteRenPaymentMethod by argument<ValteRenPaymentMethod>(
        "PAYMENT_METHOD_EXTRA"
    )
    /**
     * Passed to the factory together with the amount, sale type and payment method.
     */
    private val cashlessPaymentId: String by argument<String>("CASHLESS_PAYMENT_ID_EXTRA")

    /**
     * The factory lambda runs on the first access, which is eventFlow in onViewCreated. By then
     * onAttach has already injected viewModelFactory.
     */
    private val viewModel by viewModels<ValteRenPaymentViewModel> {
        viewModelFactory.create(amount, saleType, paymentMethod, cashlessPaymentId)
    }

    /**
     * The parent fragment implements this to receive a successful result. If the parent does not
     * implement it, success only dismisses the dialog.
     */
    interface PaymentResultListener {
        fun onPaymentResult(
            transactionId: String,
            processId: String,
            paymentMethod: ValteRenPaymentMethod,
        )
    }

    // Reads a fragment argument by key and checks that it has the expected type.
    private inline fun <reified T> argument(key: String): PropertyDelegate<Fragment, T> =
        PropertyDelegate<Fragment, T> { thisRef: Fragment, _: KProperty<*> ->
            val value = thisRef.arguments?.get(key)
            // Null skips the type check, so nullable types such as String? accept an absent key. A
            // present value of another class raises ClassCastException naming the key.
            if (value != null && value !is T) {
                throw ClassCastException("Property for $key has different class type")
            }
            // For a non-nullable T, a null value fails here, so a missing required argument is
            // reported on first read rather than passed along.
            value as T
        }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so that viewModelFactory is set before any later lifecycle
        // step can create viewModel.
        sharedViewModel.repository.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeView { MainScreen() }.apply {
            // Width is fixed at 370dp, converted to pixels; height wraps the Compose content.
            layoutParams = ViewGroup.LayoutParams(viewDpToPx(370), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Collection is tied to viewLifecycleOwner. Closed only hides the keyboard, while Idle and
        // SuccessPayment both close the dialog.
        viewModel.eventFlow.onEach {
            when (it) {
                is PaymentState.Closed -> DialogDismisser.hideKeyboard(this)
                is PaymentState.ShowError -> showError(it.errorMessage)
                is PaymentState.Idle -> dismiss()
                is PaymentState.SuccessPayment -> {
                    // Copied to a local val so the smart cast to PaymentResultListener holds for
                    // the call below.
                    val parentFragment = parentFragment
                    if (parentFragment is PaymentResultListener) {
                        // Null ids from the view model are sent as empty strings, so the listener
                        // always receives non-null values.
                        parentFragment.onPaymentResult(
                            transactionId = it.transactionId.orEmpty(),
                            processId = it.processId.orEmpty(),
                            paymentMethod = it.paymentMethod,
                        )
                    }
                    // Dismisses whether or not a listener received the result.
                    dismiss()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
        // Called after the collector is set up in this method and passes the original processId,
        // which may be null.
        viewModel.onScreenOpened(processId)
    }

    @Composable
    private fun MainScreen() {
        // Collected with the lifecycle, so the screen recomposes on each new UiState only while
        // the view lifecycle is active.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        ScreenContent(state)
    }

    /**
     * The default state is used only when no argument is given; MainScreen always passes the live
     * state.
     */
    @Composable
    private fun ScreenContent(
        state: UiState = UiState(
            isTransactionVisible = true,
            isRetryVisible = true,
        ),
    ) {
        // The typed number lives only in this composition and starts from processId, or from empty
        // when it is null. The view model sees it only when Retry or OK is pressed; edits in
        // between only clear the error.
        var transactionNumber by remember { mutableStateOf(processId ?: "") }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
        ) {
            // The single reference positions the loading overlay; the column itself is left
            // unconstrained.
            val (progress) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TopAppBar(
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp,
                    title = { Text(text = stringResource(R.string.payment)) },
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.divider))
                )
                // Display only: onValueChange ignores input and readOnly is set, so the amount
                // cannot be edited.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    value = state.amountText,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(text = stringResource(R.string.amount)) },
                    trailingIcon = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null) },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = colorResource(R.color.primary),
                        unfocusedIndicatorColor = colorResource(R.color.secondary),
                        cursorColor = colorResource(R.color.primary),
                        focusedLabelColor = colorResource(R.color.primary),
                        unfocusedLabelColor = colorResource(R.color.secondary),
                    ),
                )
                // When hidden, transactionNumber still keeps its value and is still sent by Retry
                // and OK.
                if (state.isTransactionVisible) {
                    TextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        value = transactionNumber,
                        onValueChange = {
                            transactionNumber = it
                            viewModel.dismissError()
                        },
                        label = { Text(text = stringResource(R.string.transaction)) },
                        trailingIcon = {
                            if (state.hasTransactionError) {
                                Icon(imageVector = Icons.Filled.Info, contentDescription = "Error")
                            }
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            focusedIndicatorColor = colorResource(R.color.primary),
                            unfocusedIndicatorColor = colorResource(R.color.secondary),
                            cursorColor = colorResource(R.color.primary),
                            focusedLabelColor = colorResource(R.color.primary),
                            unfocusedLabelColor = colorResource(R.color.secondary),
                        ),
                        isError = state.hasTransactionError,
                        singleLine = true,
                    )
                    // transactionError is a string resource id and is resolved only while
                    // hasTransactionError is true.
                    if (state.hasTransactionError) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp)
                                .padding(top = 2.dp),
                            text = stringResource(state.transactionError),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }

                // Buttons are right-aligned in this order: Cancel, then Retry if visible, then OK.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 16.dp, bottom = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(
                        onClick = { viewModel.onCancelClicked() },
                    ) {
                        Text(text = stringResource(R.string.cancel))
                    }

                    // The label comes from state.retryTitle and is upper-cased; the click sends
                    // the current typed number.
                    if (state.isRetryVisible) {
                        TextButton(
                            onClick = {
                                viewModel.onRetryClicked(transactionNumber)
                            }
                        ) {
                            Text(
                                text = stringResource(state.retryTitle).uppercase(),
                                color = colorResource(R.color.primary),
                                fontSize = 14.sp,
                            )
                        }
                    }

                    // Sends the typed number as it stands, which may be empty. Any check is left
                    // to onAcceptClicked.
                    TextButton(
                        onClick = { viewModel.onAcceptClicked(transactionNumber) },
                    ) {
                        Text(text = "OK")
                    }
                }
            }

            // Declared after the column, so it draws on top of it. The top and bottom links with
            // fillToConstraints stretch it to the full height of the layout.
            if (state.progressLoading) {
                ProgressState(
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(progress) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                        },
                    R.string.loading,
                )
            }
        }
    }

    companion object {
        /**
         * Writes each value under the same key its delegate reads. The dialog is shown with a null
         * tag.
         */
        fun show(
            saleType: SaleType,
            amount: BigDecimal,
            processId: String? = null,
            paymentMethod: ValteRenPaymentMethod,
            fragmentManager: FragmentManager,
            cashlessPaymentId: String,
        ) {
            ValteRenPaymentDialog()
                .withArguments(
                    "SALE_TYPE_EXTRA" to saleType,
                    "AMOUNT_EXTRA" to amount,
                    "PROCESS_ID_EXTRA" to processId,
                    "PAYMENT_METHOD_EXTRA" to paymentMethod,
                    "CASHLESS_PAYMENT_ID_EXTRA" to cashlessPaymentId
                )
                .show(fragmentManager, null)
        }
    }
}
