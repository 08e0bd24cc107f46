package app.findaudio.ui

import ads.nativead.NativeAdConfig
import ads.nativead.NativeAdLoader
import ads.tracking.AdVisibility
import app.common.RecoveryActionRunnable
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

/**
 * Type 0 returns a loader, or null. Any other type returns Unit.
 */
class FindAudioAdAction(val fragment: FindAudioFragment, val type: Int) : Function0<Any?> {override fun invoke(): Any? =
        when(type){
            0->{
                val config = NativeAdConfig("ca-app-pub-0000000000000000/0000000000", R.layout.native_medium_ad_custom_99, "native_find_audio")
                val activity = fragment.activity
                var loader: NativeAdLoader? = null
                // When the fragment is detached or the loader constructor throws, null is
                // returned.
                if (activity != null) {
                    try {
                        val created = NativeAdLoader(activity, fragment, config)
                        // The loader starts out invisible.
                        created.visibilityMode = AdVisibility.INVISIBLE
                        loader = created
                    } catch (e: Exception) {
                        // a failed ad setup leaves no loader
                    }
                }
                loader
            }
            else->{ fragment.dataBinding.itemList.post(RecoveryActionRunnable(fragment, 3)); Unit }
        }
}
