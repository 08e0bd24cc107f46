/*
 * Handles two home-screen clicks, chosen by mode, behind the same 600 ms debounce on
 * ShareHelper.lastClickTime that other listeners use, so a tap on one suppresses a quick tap on
 * another. Mode 0 opens the link stored under the remote-config key promotion_app_home; every
 * other mode navigates to one fixed destination, through navigateWithAd when the click threshold
 * is met.
 */
package app.home.listener

import android.view.View
import app.data.RemoteConfigHelper
import app.util3.ShareHelper
import com.example.photorecovery.ui.component.home.fragment.HomeFragment

class HomeNavClickListener(val fragment: HomeFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // clicks within 600 ms of the previous one are ignored
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = currentTimeMillis
                } else {
                    ShareHelper.lastClickTime = currentTimeMillis
                    val context = fragment.requireContext()
                    // The link is fetched on each click, not cached when the listener is built.
                    ShareHelper.openLink(context, RemoteConfigHelper.getString("promotion_app_home"))
                }
            }

            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = currentTimeMillis
                } else {
                    ShareHelper.lastClickTime = currentTimeMillis
                    val storage = fragment.localStorage
                    // This is the same stored counter that HomeActionClickListener advances, so
                    // clicks on both listeners count toward one threshold.
                    storage.currentClickHome = storage.currentClickHome + 1
                    // once the configured number of clicks is reached, the counter restarts and the ad path is taken
                    if (RemoteConfigHelper.getClickHomeCount() > 0 && fragment.localStorage.currentClickHome >= RemoteConfigHelper.getClickHomeCount()) {
                        fragment.localStorage.currentClickHome = 0
                        fragment.navigateWithAd(2131362478)
                    } else {
                        fragment.navigate(2131362478)
                    }
                }
            }
        }
    }
}
