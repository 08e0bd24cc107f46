/*
 * Runs one of three fragment actions chosen by the scope number: a hidden onboarding native ad
 * loader, the "update yes" handling on the home screen, or a refresh of the recovery list once
 * permission is granted. The stored fragment is cast to the concrete class that each branch
 * expects, so a scope paired with the wrong fragment throws ClassCastException. It returns the
 * loader for scope 0 and Unit otherwise.
 */
package app.listeners

import app.util3.AppUtils
import com.example.photorecovery.ui.base.BaseFragment

internal class FragmentAction(
    private val fragment: BaseFragment,
    private val scope: Int,
) : () -> Any? {

    /**
     * Any scope other than 0 or 1 falls into the recovery branch.
     */
    override fun invoke(): Any? {
        val self = fragment
        when (scope) {
            0 -> {
                val introFragment = self as com.example.photorecovery.ui.component.splash.view.IntroductionItemFragment
                val config = nativead.NativeAdConfig(
                    adUnitId = "YOUR_NATIVE_ONBOARDING_2_AD_UNIT_ID",
                    layoutId = com.example.photorecovery.R.layout.ad_native_small,
                    screenName = "native_onboarding_2"
                )
                // requireActivity and viewLifecycleOwner both throw if the fragment has no
                // activity or no view yet, so this must run while the view exists.
                val loader = nativead.NativeAdLoader(
                    introFragment.requireActivity(),
                    introFragment.viewLifecycleOwner,
                    config
                )
                loader.visibility = app.adstate.AdVisibility.GONE
                return loader
            }

            1 -> {
                val homeFragment = self as com.example.photorecovery.ui.component.home.fragment.HomeFragment
                val bundle = android.os.Bundle().apply {
                    // The stored count of earlier "no" answers is sent with the event.
                    // FragmentTaskRunner's last branch raises it by one on each "no", so after two
                    // "no" clicks a "yes" logs click_no_before=2.
                    putInt("click_no_before", homeFragment.localStorage.getCountClickNoBeforeUpdate())
                }
                AppUtils.connectivityManager
                AppUtils.logEvent(bundle, "DIALOG_UPDATE_YES")
                // With no context (fragment detached), the event is still logged but the store is
                // not opened.
                homeFragment.getContext()?.let { AppUtils.openPlayStore(it) }
                return Unit
            }

            else -> {
                val recoveryFragment = self as com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
                println("FindImageFragment.initializeData requestPermission grantedCallback")
                recoveryFragment.viewModel.refresh()
                return Unit
            }
        }
    }
}
