/*
 * Two callbacks for the audio finder fragment, chosen by type. Type 0 takes a Boolean that turns
 * item selection on or off, blocking the select control and locking the adapter when false. Any
 * other type takes a sort position, stores it, and resubmits the filtered list.
 */
package app.findaudio.ui

import android.view.View
import app.dispatch2.ActionRunner
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

class FindAudioCallback(val fragment: FindAudioFragment, val type: Int) : Function1<Any?, Any?> {override fun invoke(p1: Any?): Any? =
        when(type){
            0->{
                val spaceAvailable = p1 as Boolean
                // When false, the select control gets a listener that swallows touches and shows a
                // toast, and the loading views are shown.
                fragment.interBackAdEnabled = spaceAvailable
                if (!spaceAvailable) {
                    fragment.dataBinding.selectRadio.setOnTouchListener(FindAudioTouchListener(fragment))
                    fragment.dataBinding.loadingBar.visibility = View.VISIBLE
                    fragment.dataBinding.titleText.visibility = View.VISIBLE
                } else {
                    fragment.dataBinding.selectRadio.setOnTouchListener(null)
                }
                // the adapter may not be set up yet
                val adapter = try {
                    fragment.adapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (adapter != null) {
                    // The lock always mirrors the flag; if the adapter is uninitialized, the lock
                    // is skipped and set elsewhere.
                    adapter.selectionLocked = !fragment.interBackAdEnabled
                }
                Unit
            }
            else->{ val position = p1 as Int
                // The first sort logs the FR event and clears the flag; later sorts log AG.
                if (fragment.localStorage.isFirstRecoverySort()) {
                    fragment.localStorage.setFirstRecoverySort()
                    fragment.logEvent("RECOVERY_SORT_FR")
                } else {
                    fragment.logEvent("RECOVERY_SORT_AG")
                }
                fragment.localStorage.setCurrentSortMode(position)
                // The submitted list comes with a scroll-to-top action wrapped in ActionRunner.
                fragment.adapter.submitList(
                    fragment.filterAndSortItems(position, null), ActionRunner(
                        FindAudioAdAction(fragment, 1), 22)
                )
                Unit
            }
        }
}
