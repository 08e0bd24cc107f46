package app.injection

import adcallback.AdCallback2
import com.example.photorecovery.ui.base.BaseFragment
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.google.android.gms.ads.AdError

/**
 * After the recovery interstitial, closed or failed to show alike, the recover goes on: kind 1
 * on the audio screen, any other kind on the document screen.
 */
class AdCompletionCallback(private val fragment: BaseFragment, private val kind: Int) : AdCallback2 {
    override fun onAdClose() = recover()

    override fun onAdFailedToShow(adError: AdError) = recover()

    private fun recover() {
        when (kind) {
            1 -> (fragment as FindAudioFragment).persistSelection()
            else -> (fragment as FindDocumentFragment).saveSelected()
        }
    }
}
