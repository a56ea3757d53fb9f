/*
 * A screen with a single bind button that opens the cashbox-binding dialog on the parent fragment
 * manager. All binding work happens inside that dialog.
 */
package app.selectcashbox

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import kz.soldanor.trinity.R
import app.ui.binding2.BindStatusBinding
import app.util.onClick
import app.util.viewBinding

class BindCashboxFragment : BaseFragment(R.layout.fragment_bind_cashbox) {

    private val binding: BindStatusBinding by viewBinding(BindStatusBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindButton.onClick { BindCashboxDialogFragment.show(parentFragmentManager) }
    }

    companion object {
        fun newInstance() = BindCashboxFragment()
    }
}
