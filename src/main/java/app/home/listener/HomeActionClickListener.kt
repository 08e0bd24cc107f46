/*
 * Handles two home-screen clicks, picked by the mode fixed at construction, behind a debounce
 * shared through ShareHelper.lastClickTime. Mode 0 raises a stored recovery-use counter, logs a
 * first-use or repeat-use event, then raises currentClickHome and navigates to one fixed
 * destination, going through navigateWithAd once the remote-config threshold is reached. Every
 * other mode expands the more-features section of the fragment's binding.
 */
package app.home.listener

import android.view.View
import app.data.RemoteConfigHelper
import app.databinding.ItemDetailBinding
import app.util3.ShareHelper
import com.example.photorecovery.ui.component.home.fragment.HomeFragment

class HomeActionClickListener(val fragment: HomeFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // clicks within 600 ms of the previous one are ignored
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ShareHelper.lastClickTime < 600L) {
                    // A rejected click still moves the timestamp, so with taps at 0, 500 and 1000
                    // ms the last two are both ignored until a 600 ms pause.
                    ShareHelper.lastClickTime = currentTimeMillis
                } else {
                    ShareHelper.lastClickTime = currentTimeMillis
                    val storage = fragment.localStorage
                    storage.homeUseRecoveryCount = storage.homeUseRecoveryCount + 1
                    if (fragment.localStorage.homeUseRecoveryCount == 1) {
                        fragment.logEvent("HOME_USE_RECOVERY_1ST")
                    } else {
                        fragment.logEvent("HOME_USE_RECOVERY_2ND")
                    }
                    val clickStorage = fragment.localStorage
                    clickStorage.currentClickHome = clickStorage.currentClickHome + 1
                    // With a threshold of 3, clicks one and two navigate plainly and the third
                    // resets the counter and takes the ad path; a threshold of zero or less never
                    // takes it.
                    if (RemoteConfigHelper.getClickHomeCount() > 0 && fragment.localStorage.currentClickHome >= RemoteConfigHelper.getClickHomeCount()) {
                        fragment.localStorage.currentClickHome = 0
                        fragment.navigateWithAd(2131362468)
                    } else {
                        fragment.navigate(2131362468)
                    }
                }
            }

            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = currentTimeMillis
                } else {
                    ShareHelper.lastClickTime = currentTimeMillis
                    (fragment.dataBinding as ItemDetailBinding).moreFeaturesLayout.visibility = View.VISIBLE
                    (fragment.dataBinding as ItemDetailBinding).moreFeaturesTitle.visibility = View.VISIBLE
                    (fragment.dataBinding as ItemDetailBinding).lessButton.visibility = View.VISIBLE
                    (fragment.dataBinding as ItemDetailBinding).moreButton.visibility = View.GONE
                }
            }
        }
    }
}
