/*
 * Two zero-argument actions for the audio finder fragment, chosen by type: type 0 builds a native
 * ad loader and returns it, or null, and any other type scrolls the item list to the top.
 */
package app.findaudio.ui

import app.adstate.AdVisibility
import nativead.NativeAdConfig
import nativead.NativeAdLoader
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

class FindAudioAdAction(val fragment: FindAudioFragment, val type: Int) : Function0<Any?> {override fun invoke(): Any? =
        when(type){
            0->{
                val config = NativeAdConfig("ca-app-pub-0000000000000000/0000000000", R.layout.native_medium_ad_custom_99, "native_find_audio")
                val activity = fragment.activity
                var loader: NativeAdLoader? = null
                // Without an attached activity no loader is built and null is returned.
                if (activity != null) {
                    try {
                        val created = NativeAdLoader(activity, fragment, config)
                        // The loader starts invisible; any exception while building it yields null
                        // instead of crashing.
                        created.visibility = AdVisibility.INVISIBLE
                        loader = created
                    } catch (e: Exception) {
                        // a failed ad setup leaves no loader
                    }
                }
                loader
            }
            else->{ fragment.dataBinding.itemList.post { fragment.dataBinding.itemList.scrollToPosition(0) }; Unit }
        }
}
