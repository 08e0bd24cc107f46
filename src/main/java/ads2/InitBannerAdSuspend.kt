/*
 * Calls the activity's ad handler init on the main thread, suspending until done; a null handler
 * skips it.
 */
package ads2

import com.example.photorecovery.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initBannerAdSuspend(activity: MainActivity) {
    val mainDispatcher = Dispatchers.Main
    withContext(mainDispatcher) {
        activity.adEventHandler?.init()
    }
}
