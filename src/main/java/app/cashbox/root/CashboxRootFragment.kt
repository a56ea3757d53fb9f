/*
 * Shows one of two child screens in containerView, picked by the view model's state: the cashbox
 * content once a cashbox is bound, otherwise the bind screen. Each state change first checks which
 * fragment the container already holds, removes the other kind and only then adds the wanted one.
 * The progress view stays up until the first non-null state arrives.
 */
package app.cashbox.root

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.selectcashbox.BindCashboxFragment
import app.debt.search.DebtNavigator
import app.util.addFragment
import app.util.viewBinding
import cashbox4.CashboxFragment
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentContainerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

// Фрагмент корневой вкладки кассы
class CashboxRootFragment : BaseFragment(R.layout.fragment_cashbox_root) {

    private val binding by viewBinding(FragmentContainerBinding::bind)
    /**
     * Null when the activity does not implement DebtNavigator, in which case the call in
     * onViewCreated is skipped.
     */
    private val host by lazy { activity as? DebtNavigator }
    private val viewModel: CashboxRootViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the cashbox menu string to the host's showError on each view creation.
        host?.showError(getString(R.string.menu_cashbox))

        // Показываем содержимое кассы или экран её привязки
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state == null) return@Observer
            // The when covers both enum values, so every non-null state adds or keeps a child.
            when (state) {
                CashboxRootViewModel.CashboxRootState.CONTENT -> {
                    // A repeated CONTENT emission finds CashboxFragment already present and
                    // changes nothing, so no second copy is stacked.
                    if (contentFragmentOf() == null) {
                        // The bind screen leaves once a cashbox is bound, or it stays drawn below.
                        cashboxFragmentOf()?.let { childFragmentManager.beginTransaction().remove(it).commit() }
                        childFragmentManager.addFragment(
                            containerViewId = R.id.containerView,
                            fragment = CashboxFragment.newInstance(),
                            addToBackStack = false
                        )
                    }
                }

                CashboxRootViewModel.CashboxRootState.BIND_CASHBOX -> {
                    if (cashboxFragmentOf() == null) {
                        // Mirrors the CONTENT branch: the content screen is removed before the
                        // bind screen is added.
                        contentFragmentOf()?.let { childFragmentManager.beginTransaction().remove(it).commit() }
                        childFragmentManager.addFragment(
                            containerViewId = R.id.containerView,
                            fragment = BindCashboxFragment.newInstance(),
                            addToBackStack = false
                        )
                    }
                }
            }

            // Runs for either state, so the progress view is hidden after the first emission and
            // is never shown again here.
            binding.progressView.isVisible = false
        })
    }

    /**
     * Null when the container is empty or holds a fragment of another type.
     */
    private fun cashboxFragmentOf(): BindCashboxFragment? {
        return childFragmentManager
            .findFragmentById(R.id.containerView) as? BindCashboxFragment
    }

    private fun contentFragmentOf(): CashboxFragment? {
        return childFragmentManager
            .findFragmentById(R.id.containerView) as? CashboxFragment
    }

    companion object {
        fun newInstance(): CashboxRootFragment = CashboxRootFragment()
    }
}
