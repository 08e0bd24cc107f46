/*
 * A no-argument callback whose `type` code picks an action on the captured `target`. Code 0
 * records a "no" on the settings rating dialog. Code 1 builds the splash native ad loader. Code 2
 * starts a video scan. Code 3 refreshes the storage permission switch. Any other code builds the
 * native ad loader for SolviLixVideosFragment. The two ad branches return the loader, or null if
 * it could not be built. All other branches return Unit.
 */
package app.click

import app.adstate.AdVisibility
import nativead.NativeAdConfig
import nativead.NativeAdLoader

import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.splash.view.SplashActivity

class ThunkDispatcher(val target: Any, val type: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fragment = target as SettingFragment
                // The no-counter is raised before it is read. The first "no" logs _1ST and every
                // later one logs _2ND, and then the rating sheet is closed if present.
                fragment.localStorage.setSettingFragDialogRatingNoCount(fragment.localStorage.getSettingFragDialogRatingNoCount() + 1)
                if (fragment.localStorage.getSettingFragDialogRatingNoCount() == 1) {
                    fragment.logEvent("SETTINGFR_DIALOG_RATING_NO_1ST")
                } else {
                    fragment.logEvent("SETTINGFR_DIALOG_RATING_NO_2ND")

                }
                if (fragment.ratingAppBottomSheet != null) {
                    fragment.ratingAppBottomSheet!!.dismiss()
                }
            }

            1 -> {
                val DEFAULT_VALUE = target as SplashActivity
                val adBuilder = NativeAdConfig(
                    adUnitId = "YOUR_NATIVE_SPLASH_AD_UNIT_ID",
                    R.layout.ad_shape_shimmer,
                    "native_splash"
                )
                return try {
                    // The splash activity is passed as both of the first two constructor
                    // arguments. A loader whose constructor throws becomes null instead of failing
                    // the callback.
                    val loader = NativeAdLoader(
                        DEFAULT_VALUE,
                        DEFAULT_VALUE,
                        adBuilder, )
                    // The loader starts INVISIBLE.
                    loader.visibility = AdVisibility.INVISIBLE
                    loader
                } catch (e: Exception) {
                    null
                }
            }

            2 -> {
                val fragment = target as FindVideoFragment
                println("FindVideoFragment.initializeData requestPermission grantedCallback")
                // The scan starts from the fragment's `root`.
                fragment.viewModel.scanVideos(fragment.root)


            }

            3 -> {
                val fragment = target as GrantPermissionFragment
                fragment.updateStorageSwitch()
            }

            else -> {
                val fragment = target as SolviLixVideosFragment
                val adBuilder = NativeAdConfig(
                    adUnitId = "YOUR_NATIVE_REMOVE_LARGE_VIDEO_AD_UNIT_ID",
                    R.layout.ad_shape_shimmer,
                    "native_remove_large_video"
                )
                return try {
                    // If the fragment has no activity, let is skipped and the branch returns null,
                    // just as when construction throws.
                    fragment.activity?.let {
                        val loader = NativeAdLoader(it, fragment, adBuilder, )
                        loader.visibility = AdVisibility.INVISIBLE
                        loader
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
        return Unit
    }
}
