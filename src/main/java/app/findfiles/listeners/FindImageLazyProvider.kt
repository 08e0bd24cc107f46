/*
 * Provides two lazy actions for the image-finding screen, picked by type. Type 0 builds an
 * invisible native-ad loader for the fragment. Any other type flags that the user was sent for
 * permission and opens the system settings page for this app.
 */
package app.findfiles.listeners

import nativead.NativeAdConfig
import nativead.NativeAdLoader
import app.adstate.AdVisibility
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment

class FindImageLazyProvider(
    private val fragment: FindImageFragment,
    private val type: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (type) {

            0 -> {
                val nativeAdConfig = NativeAdConfig(
                    "YOUR_AD_UNIT_ID",
                    R.layout.ad_unified_button_ads,
                    "native_find_image"
                )
                val context = fragment.activity
                // With no attached activity there is no context, so null is returned instead of a
                // loader.
                if (context == null) {
                    null
                } else {
                    // If building the loader throws, the exception is swallowed and null is
                    // returned, so callers must handle null.
                    try {
                        NativeAdLoader(context, fragment, nativeAdConfig).apply {
                            visibility = AdVisibility.INVISIBLE
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            else -> {
                // The flag is set before leaving for settings, so the fragment can tell the user
                // is coming back from the permission screen.
                fragment.localStorage.setJustFromPermission(true)

                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package:" URI with this app's package name makes the settings screen
                    // open on this app's details page.
                    data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                }
                fragment.startActivity(intent)
                Unit
            }
        }

    }
}
