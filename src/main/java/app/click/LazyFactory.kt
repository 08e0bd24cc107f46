/*
 * Builds a screen-specific object on demand as a no-argument function returning Any?, with kind
 * choosing what to build and owner supplying the screen. Kinds 0, 1, 4 and 5 create a
 * NativeAdLoader with their own config and starting visibility, returning null when no activity is
 * available or construction throws. Kind 2 returns a SplashAdController, while kind 6 and the
 * fallback branch only change views and return Unit. Because the result is typed Any?, callers
 * have to cast it to what their kind produces.
 */
package app.click

import android.util.Log
import android.view.View
import app.adstate.AdVisibility
import app.feedback.upload.ActionRunnable
import app.databinding.SwitchSettingsBinding
import app.databinding.ToggleListItemBinding
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import ads.splash.SplashAdController
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import com.example.photorecovery.ui.component.splash.view.SplashActivity

/**
 * owner is held as Any and cast per branch, so it must match the type that kind expects.
 */
class LazyFactory(
    val owner: Any,
    val kind: Int
) : () -> Any? {


    /**
     * Nothing is cached, so every call builds a new loader or controller, or repeats the view
     * updates.
     */
    override fun invoke(): Any? {

        when (kind) {

            // --- native ad for SettingFragment ---
            0 -> {
                val config = NativeAdConfig(
                    adUnitId = "ca-app-pub-0000000000000000/0000000001",
                    layoutId = R.layout.lay_native_ad,
                    screenName = "native_setting"
                )
                // helperRef stays null when the activity is null or the constructor throws, and
                // that null is returned.
                var helperRef: NativeAdLoader? = null
                // The cast sits outside the try, so an owner of the wrong type throws out of
                // invoke instead of yielding null.
                val ctx = (owner as SettingFragment).activity
                if (ctx != null) {
                    try {
                        helperRef = NativeAdLoader(ctx, owner, config).apply {
                            visibility = AdVisibility.INVISIBLE
                        }
                    } catch (ignored: Exception) {
                    }
                }
                return helperRef
            }

            // --- native ad for AskLanguageFragment2 ---
            1 -> {
                val config = NativeAdConfig(
                    adUnitId = "ca-app-pub-0000000000000000/0000000002",
                    layoutId = R.layout.lay_native_ad_large,
                    screenName = "native_language"
                )
                var helperRef: NativeAdLoader? = null
                // Here the try also covers the cast, so a wrong owner type is logged and gives
                // null, as a constructor failure does.
                try {
                    val ctx = (owner as AskLanguageFragment2).activity
                    if (ctx != null) {
                        helperRef = NativeAdLoader(ctx, owner, config).apply {
                            visibility = AdVisibility.GONE
                        }
                    }
                } catch (e: Exception) {
                    Log.e("[Base_Project]", "AskLanguageFragment2 ; " + "Error initializing NativeAdHelper: ${e.message}")
                }
                return helperRef
            }

            // --- splash ad controller for SplashActivity ---
            2 -> {
                // No null or error handling here; the controller is built directly from the cast
                // owner.
                return SplashAdController(owner as SplashActivity)
            }

            // --- native ad for FindDocumentFragment ---
            4 -> {
                val config = NativeAdConfig(
                    adUnitId = "ca-app-pub-0000000000000000/0000000003",
                    layoutId = R.layout.lay_native_ad,
                    screenName = "native_find_document"
                )
                var helperRef: NativeAdLoader? = null
                val ctx = (owner as FindDocumentFragment).activity
                if (ctx != null) {
                    try {
                        helperRef = NativeAdLoader(ctx, owner, config).apply {
                            visibility = AdVisibility.INVISIBLE
                        }
                    } catch (ignored: Exception) {
                    }
                }
                return helperRef
            }

            // --- native ad for HomeFragment ---
            5 -> {
                val config = NativeAdConfig(
                    adUnitId = "ca-app-pub-0000000000000000/0000000004",
                    layoutId = R.layout.lay_native_ad,
                    screenName = "native_home"
                )
                var helperRef: NativeAdLoader? = null
                try {
                    // requireActivity throws when the fragment has no activity; the catch turns
                    // that into a null result, whereas kinds 0 and 4 test for null first.
                    val ctx = (owner as HomeFragment).requireActivity()
                    helperRef = NativeAdLoader(ctx, owner, config).apply {
                        visibility = AdVisibility.GONE
                    }
                } catch (ignored: Exception) {
                }
                return helperRef
            }

            // --- GrantPermissionFragment: reflect permission state in the switch ---
            6 -> {
                // dataBinding is cast to SwitchSettingsBinding, and the cast to
                // GrantPermissionFragment lets the next line call hasStoragePermission on owner.
                val sw = (owner as GrantPermissionFragment).dataBinding as SwitchSettingsBinding
                // With permission granted the switch is checked but hidden and the footer text
                // shown; without it the switch is unchecked and visible and the footer hidden.
                if (owner.hasStoragePermission() == true) {
                    sw.switchThree.setChecked(true)
                    sw.switchThree.visibility = View.GONE
                    sw.footerText.visibility = View.VISIBLE
                } else {
                    sw.switchThree.setChecked(false)
                    sw.switchThree.visibility = View.VISIBLE
                    sw.footerText.visibility = View.GONE
                }
                // This branch acts only through its side effects and returns Unit, never an
                // object.
                return Unit
            }

            // --- SolviLixVideosFragment: post an action on the list ---
            else -> {
                // Every kind not matched above, 3 and anything above 6 included, lands here and
                // requires owner to be SolviLixVideosFragment with a ToggleListItemBinding.
                val binding = (owner as SolviLixVideosFragment).dataBinding as ToggleListItemBinding
                // post only queues ActionRunnable(owner, 18) on the list view, so Unit is returned
                // before that action runs.
                binding.list.post(ActionRunnable(owner, 18))
                return Unit
            }
        }
    }
}
