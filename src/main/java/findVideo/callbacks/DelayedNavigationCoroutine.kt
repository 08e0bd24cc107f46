package findVideo.callbacks

import android.os.Bundle
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import kotlinx.coroutines.delay

class DelayedNavigationCoroutine(
    val fragment: FindVideoFragment
) {

    suspend fun invoke() {
        // After a 500 ms wait, navigation happens only if the current destination is still
        // findVideoFragment (the id of the graph and of FindVideoActionHandler), and only until the
        // result screen has been left once, so coming back from it does not open it again.
        delay(500L)
        // Any exception is swallowed. If navigate throws, hasSelection is left unchanged.
        try {
            val navController = fragment.findNavController()
            if (navController != null) {
                val destination = navController.currentDestination
                if (destination != null && destination.id == R.id.findVideoFragment && !fragment.localStorage.isExitFromScanSuccess()) {
                    val bundle = Bundle()
                    bundle.putInt("FRAGMENT_TYPE", 1)
                    val adapter = fragment.adapter
                    bundle.putInt("NUMBER_SCANNED", adapter.getMediaCount())

                    val saveAsNavController = fragment.findNavController()
                    if (saveAsNavController != null) {
                        saveAsNavController.navigate(R.id.action_FindVideo_to_Saveas, bundle)
                    }
                    fragment.hasSelection = true
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }
}
