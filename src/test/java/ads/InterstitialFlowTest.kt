/*
 * Robolectric tests of an interstitial placement run end to end. showInterstitial configures and
 * loads a slot from AdManager and shows it over a started activity. It then clicks the one button
 * in the shown dialog to close the ad and returns the callback events in the order they fired. The
 * first test checks that order, the logged analytics events and that the closed ad is cleared. The
 * second checks that AdsIntervalGuard holds the next ad inside the interval read from the
 * rc.ads_interval system property.
 */
package ads

import adcallback.AdCallback2
import adconfig.AdRequestConfig
import ads.config.AdConfig
import ads.config.AdOptions
import ads.tracking.AdManager
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.ads2.AdsIntervalGuard
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterstitialFlowTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun clearRemoteConfig() {
        // One test sets the interval as a system property; clearing it after each test keeps that
        // value from reaching the next test.
        System.clearProperty("rc.ads_interval")
    }

    /** A placement's interstitial as a screen shows it: load, show, the user closes it, the screen goes on. */
    private fun showInterstitial(placement: String): List<String> {
        val events = mutableListOf<String>()
        val slot = AdManager[placement]
        slot.config = AdRequestConfig("ca-app-pub-0000000000000000/0000000000", false, placement)
        slot.load(activity)
        // Running the work that the load posted to the main looper before show is called lets the
        // slot have an ad to show.
        shadowOf(Looper.getMainLooper()).idle()
        slot.show(activity, activity, object : AdCallback2 {
            override fun onAdShow() {
                events += "show"
            }

            override fun onAdClose() {
                // The interval test measures elapsed time from this stamp, so it is set at the
                // moment the ad closes.
                AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                events += "close"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // With no dialog showing, nothing is clicked and the returned list lacks close. single()
        // throws unless the dialog's content frame holds exactly one Button, which is taken as the
        // close control.
        if (dialog != null && dialog.isShowing) {
            val content = dialog.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as FrameLayout
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun interstitialLoadsShowsAndItsCloseRunsTheScreensCallback() {
        AdManager.instance.initialize(RuntimeEnvironment.getApplication(), AdConfig(0, emptyList(), AdOptions(0), 0))

        // The events must come back in the order the callbacks fired, show before close.
        assertEquals(listOf("show", "close"), showInterstitial("inter_test"))
        assertTrue(FirebaseAnalytics.loggedEvents().containsAll(listOf("ad_inter_request", "ad_inter_loaded")))
        // The closed ad is used up; the placement has none to show until it loads again.
        assertEquals(null, AdManager["inter_test"].ad)
    }

    @Test
    fun intervalGuardHoldsTheNextInterstitialInsideAdsInterval() {
        System.setProperty("rc.ads_interval", "60000")
        AdManager.instance.initialize(RuntimeEnvironment.getApplication(), AdConfig(0, emptyList(), AdOptions(0), 0))
        showInterstitial("inter_guard")
        Thread.sleep(5)

        // Only about 5 ms have passed since the close stamp, far under the 60,000 ms interval, so
        // the guard still holds.
        assertFalse(AdsIntervalGuard.isAdIntervalPassed())
        // Moving the stamp back 61,000 ms makes the elapsed time about 61,005 ms, which passes the
        // 60,000 ms interval.
        AdsIntervalGuard.lastShownMillis -= 61_000
        assertTrue(AdsIntervalGuard.isAdIntervalPassed())
    }
}
