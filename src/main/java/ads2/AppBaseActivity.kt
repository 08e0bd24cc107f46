package ads2

import androidx.databinding.ViewDataBinding
import base.BaseActivity
import com.example.photorecovery.ui.base.BaseFragment
import ui.base.BaseViewModel

/**
 * Base of an activity that hosts a navigation graph: a back press goes first to the fragment on
 * screen, which keeps it when its isBackHandled() returns true.
 */
abstract class AppBaseActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseActivity<B, VM>() {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val current = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment
        if (current is BaseFragment && current.isBackHandled()) {
            return
        }
        super.onBackPressed()
    }
}
