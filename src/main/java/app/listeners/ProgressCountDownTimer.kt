/*
 * Fills the splash progress bar over 12 seconds. When time runs out, it navigates on only if no ad
 * was shown or is loading, navigation is pending and open ads are enabled.
 */
package app.listeners

import android.os.CountDownTimer
import android.util.Log
import android.widget.ProgressBar
import app.ads2.OpenAdsOnStartManager
import com.example.photorecovery.ui.component.splash.view.SplashActivity

class ProgressCountDownTimer(
    private val progressBar: ProgressBar,
    private val activity: SplashActivity
) : CountDownTimer(12000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed share as a percent: with 9000 ms left, (3000 / 12000) * 100 gives 25.
        val progress = (((12000 - millisUntilFinished).toFloat() / 12000) * 100).toInt()
        progressBar.progress = progress
    }

    override fun onFinish() {
        val message = arrayOf<Any?>("CountDownTimer onFinish").joinToString(" ; ")
        Log.d("[Base_Project]", message)
        progressBar.progress = 100

        if (!activity.adShown && !activity.isAdLoading && activity.isNavigating && OpenAdsOnStartManager.enabled) {
            activity.navigateNext()
        }
    }
}
