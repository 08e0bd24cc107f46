/*
 * Waits 500 ms before reloading duplicate groups; requireContext throws if the fragment has
 * detached by then.
 */
package callbacks

import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import kotlinx.coroutines.delay

suspend fun loadDuplicatesCoroutine(fragment: FindDuplicateImageFragment) {
    delay(500)
    fragment.viewModel.loadDuplicateGroups(fragment.requireContext())
}
