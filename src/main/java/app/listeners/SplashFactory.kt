/*
 * Runs one of four actions chosen by caller on an untyped target. It builds an AdCallbackHandler
 * for the splash activity, navigates the audio screen up, posts deferred work on the document
 * list, or starts the video scan. Each branch casts target to its own class, so a mismatched pair
 * throws ClassCastException; only branch 0 returns an object, the rest return Unit.
 */
package app.listeners

import app.screen.AdCallbackHandler
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.splash.view.SplashActivity

internal class SplashFactory(private val target: Any, private val caller: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (caller) {
            0 -> {
                SplashActivity.DEFAULT_VALUE
                return AdCallbackHandler(target as SplashActivity)
            }

            1 -> {
                (target as FindAudioFragment).findNavController()?.navigateUp()
                return Unit
            }

            2 -> {
                val fragment = target as FindDocumentFragment
                // post defers the runnable to the list view's UI thread queue instead of running
                // it inline.
                fragment.dataBinding.itemList.post(
                    app.feedback.upload.UiActionRunnable(
                        fragment,
                        16
                    )
                )
                return Unit
            }

            else -> {
                val fragment = target as FindVideoFragment
                println("FindImageFragment.initializeData requestPermission grantedCallback")
                fragment.viewModel.scanVideos(fragment.root)
                return Unit
            }
        }
    }
}
