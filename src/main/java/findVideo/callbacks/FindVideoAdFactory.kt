/*
 * Kind 0 builds a NativeAdLoader for the find-video screen with the small native layout and
 * returns it set to INVISIBLE. Any other kind navigates the fragment up one destination and
 * returns Unit.
 */
package findVideo.callbacks

import app.adstate.AdVisibility
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

class FindVideoAdFactory(
    private val fragment: FindVideoFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> { // creates the native ad loader
                val adConfig = NativeAdConfig(
                    adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    layoutId = R.layout.ad_native_small,
                    screenName = "native_find_video"
                )
                
                var retVal: Any? = null
                try {
                    // A detached fragment has no activity, so let is skipped and null is returned,
                    // just as when the loader constructor throws.
                    retVal = fragment.activity?.let {
                        val loader = NativeAdLoader(it, fragment, adConfig)
                        loader.visibility = AdVisibility.INVISIBLE
                        loader
                    }
                } catch (e: Exception) {
                    retVal = null
                }
                return retVal
            }
            
            else -> { // navigates back
                val navController = fragment.findNavController()
                // No navigation happens when findNavController returns null.
                if (navController != null) {
                    navController.navigateUp()
                }
                return Unit
            }
        }
    }
}
