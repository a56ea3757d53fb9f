/*
 * Shows a dialog with a payment amount and accept and cancel buttons, and forwards button presses
 * to NotIntegratedPaymentViewModel. The companion's show puts the amount into the arguments, and a
 * delegate reads it back when the view is created. The view model answers with DialogEvents, which
 * the fragment collects while started. Cancel dismisses the dialog, while accept hides the
 * keyboard, then tells a Dismissible parent and dismisses.
 */
package app.wiring

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.res.ids.StringResource
import app.util.DialogDismisser
import app.util.PropertyDelegate
import app.util.formatFixed
import app.util.launchWhenStarted
import app.util.onClick
import app.util.viewBinding
import app.util.withArguments
import app.viewmodel.ViewModelFactory
import printers.viewmodel.PrintersViewModel
import app.ui.binding2.DialogNotIntegratedPaymentBinding
import kotlinx.coroutines.flow.onEach
import java.math.BigDecimal
import kz.soldanor.trinity.R
import javax.inject.Inject
import kotlin.reflect.KProperty

class NotIntegratedPaymentDialog : BaseDialogFragment(
    layoutResId = R.layout.dialog_not_integrated_payment,
    styleResId = StringResource.stringId,
) {

    companion object {
        fun show(amount: BigDecimal, fragmentManager: FragmentManager) {
            // The key must match the one the amount delegate reads.
            val dialog = NotIntegratedPaymentDialog().withArguments(
                "AMOUNT_EXTRA" to amount,
            )
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * A parent fragment implements this when it should close along with this dialog after
     * acceptance.
     */
    interface Dismissible {
        fun dismiss()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NotIntegratedPaymentViewModel>
    private val viewModel: NotIntegratedPaymentViewModel by viewModels { viewModelFactory }

    /**
     * Uses the default factory, so it needs no injected field and can be reached in onAttach.
     */
    private val sharedViewModel: PrintersViewModel by viewModels()

    private val binding: DialogNotIntegratedPaymentBinding by viewBinding(DialogNotIntegratedPaymentBinding::bind)

    // Reads the amount from the fragment arguments; fails if it is missing or of another type.
    private val amount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "AMOUNT_EXTRA"
        val value: Any? = thisRef.arguments?.get(key)
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for $key has different class type")
        }
        // A missing argument passes the check above as null and then fails at this cast.
        value as BigDecimal
    }

    override fun onAttach(context: Context) {
        sharedViewModel.printers.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.amountText.text = amount.formatFixed()
        binding.bAccept.onClick {
            viewModel.onAccept()
        }
        binding.bCancel.onClick {
            viewModel.onCancel()
        }
        // Collection stops when the view lifecycle drops below started, and events sent in the
        // meantime wait in the view model's buffered channel.
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    is DialogEvent.Accepted -> {
                        // Nothing is dismissed here, because onAccept sends Closed right after,
                        // and that case closes the dialog.
                        DialogDismisser.hideKeyboard(this)
                    }
                    is DialogEvent.Cancelled -> {
                        dismiss()
                    }
                    is DialogEvent.Closed -> {
                        // Let the parent react before this dialog goes away.
                        (parentFragment as? Dismissible)?.dismiss()
                        dismiss()
                    }
                }
            }
            .launchWhenStarted(viewLifecycleOwner)

        viewModel.trackScreenView()
    }
}
