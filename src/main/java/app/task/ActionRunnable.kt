/*
 * Runs one of three small actions on target, chosen by type: invoking a nullable lambda, scrolling
 * the image list to the top, or clearing the audio fragment's shown toast. Any other type does
 * nothing.
 */
package app.task

import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanImageWorker

/**
 * Runnable that performs one of several actions on [target], chosen by [type].
 */
class ActionRunnable(
    val target: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            19 -> (target as (() -> Any?)?)?.invoke()
            17 -> {
                val imageFragment = target as FindImageFragment
                // Scrolls only when both image scan counters are nonzero.
                if (ScanImageWorker.fileCount != 0 && ScanImageWorker.folderCount != 0) {
                    imageFragment.dataBinding.listView.scrollToPosition(0)
                }
            }
            3 -> (target as FindAudioFragment).shownToast = null
        }
    }
}
