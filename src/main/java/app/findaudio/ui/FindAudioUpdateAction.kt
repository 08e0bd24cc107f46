/*
 * Given a non-null item list, removes the touch blocker and hides the loading views only when
 * items exist and interBackAdEnabled is true, then always posts ActionRunnable type 3 onto the
 * item list's queue.
 */
package app.findaudio.ui

import android.view.View
import app.feedback.upload.ActionRunnable as AdActionRunnable
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

class FindAudioUpdateAction(val items: List<*>?, val fragment: FindAudioFragment) : Function0<Any?> {
    override fun invoke() {
        if (items!!.isNotEmpty() && fragment.interBackAdEnabled) {
            fragment.dataBinding.selectRadio.setOnTouchListener(null)
            fragment.dataBinding.loadingBar.visibility = View.GONE
            fragment.dataBinding.titleText.visibility = View.GONE
        }
        fragment.dataBinding.itemList.post(AdActionRunnable(fragment, 3))
    }
}
