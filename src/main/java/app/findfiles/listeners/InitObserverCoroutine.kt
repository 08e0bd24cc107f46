/*
 * Starts the document observer each time the fragment's lifecycle reaches CREATED.
 * repeatOnLifecycle cancels the block when the lifecycle drops below CREATED, runs it again when
 * it returns, and suspends until the lifecycle is destroyed.
 */
package app.findfiles.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

class InitObserverCoroutine(
    private val fragment: FindDocumentFragment
) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ObserverCollectCoroutine(fragment)()
        }
    }
}
