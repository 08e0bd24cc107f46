/*
 * Runs one of four actions chosen by index: a hidden onboarding native ad loader, the
 * duplicate-image scan after permission, deferred work on the image list, or the "update no"
 * answer on the home screen. The data fragment is cast to each branch's class, so a mismatched
 * index throws ClassCastException.
 */
package app.listeners

import app.util3.AppUtils
import com.example.photorecovery.ui.base.BaseFragment

internal class FragmentTaskRunner(private val data: BaseFragment, private val index: Int) :
    () -> Any? {
    override operator fun invoke(): Any? {
        when (index) {
            0 -> {
                val fragment = data as com.example.photorecovery.ui.component.splash.view.IntroductionItemFragment
                val loader = nativead.NativeAdLoader(
                    fragment.requireActivity(),
                    fragment.viewLifecycleOwner,
                    nativead.NativeAdConfig(
                        adUnitId = "YOUR_NATIVE_ONBOARDING_3_AD_UNIT_ID",
                        layoutId = com.example.photorecovery.R.layout.ad_native_small,
                        screenName = "native_onboarding_3"
                    )
                )
                loader.visibility = app.adstate.AdVisibility.GONE
                return loader
            }
            1 -> {
                val fragment =
                    data as com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
                println("FindImageFragment.initializeData requestPermission grantedCallback")
                fragment.viewModel.startScan(fragment.root)
                return Unit
            }
            2 -> {
                val fragment = data as com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
                // post queues the runnable on the list view's UI thread, so it runs after the
                // current pass rather than inline.
                fragment.dataBinding.listView.post(
                    app.task.ActionRunnable(
                        fragment,
                        17
                    )
                )
                return Unit
            }
            else -> {
                val fragment = data as com.example.photorecovery.ui.component.home.fragment.HomeFragment
                // Read, add one, write back. A count of 2 becomes 3, which a later "yes" in
                // FragmentAction then logs as click_no_before.
                fragment.localStorage
                    .setCountClickNoBeforeUpdate(fragment.localStorage.getCountClickNoBeforeUpdate() + 1)
                AppUtils.logSimpleEvent("DIALOG_UPDATE_NO")
                return Unit
            }
        }
    }
}
