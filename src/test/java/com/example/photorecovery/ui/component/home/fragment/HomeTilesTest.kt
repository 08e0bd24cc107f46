/*
 * Drives MainActivity under Robolectric from Home through its navigation graph, tapping views and
 * letting the main looper run two seconds after each step. tap() records the destination it was
 * made from and back() pops to it, so every loop over tiles or rows returns to the same screen
 * before its next tap. One test starts without storage access and follows the permission screens
 * to the settings result. Another sets the remote-config values as system properties with an "rc."
 * prefix, clears them afterwards, and walks the app from its launcher through AppUser so the
 * splash can set up the ads.
 */
package com.example.photorecovery.ui.component.home.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.NavController
import app.util3.ShareHelper
import com.example.photorecovery.App
import com.example.photorecovery.AppUser
import com.example.photorecovery.R
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RatingAppBottomSheet
import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
import com.example.photorecovery.ui.component.splash.dialog.UpdateNewVersionBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Home's tiles and the junk remover's rows open their tools; without storage access the permission
 * screen comes first and, once access is granted, forwards to the tool chosen on Home. Home's
 * update and rating sheets, and its ads with the remote-config switches on.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTilesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    private val host get() = activity.navHost
    private val nav: NavController get() = host.navController
    /**
     * Unchecked cast of the current destination's fragment to whatever type the call site names.
     */
    private fun <T> screen() = host.childFragmentManager.primaryNavigationFragment as T

    private fun openHome(storageAccess: Boolean) {
        // Access is set before the activity starts, so Home opens already knowing it.
        setStorageAccess(storageAccess)
        activity = startMainActivity()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * Destination id at the time of the last tap; back() pops to it.
     */
    private var tappedFrom = 0

    private fun tap(view: View?) {
        tappedFrom = nav.currentDestination!!.id
        // lastClickTime is cleared before every click, so a tap made soon after the one before is
        // not measured against it.
        ShareHelper.lastClickTime = 0
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The tool is on the back stack (a scan that ends at once goes on to its result screen). */
    private fun opened(tool: Int) = nav.currentBackStack.value.any { it.destination.id == tool }

    /** Back to the screen of the last tap, past any screen the tool went on to by itself. */
    private fun back() {
        // Looper time runs first so any navigation the tool starts by itself has finished.
        // popBackStack with inclusive false keeps the tapped-from screen and removes all above it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        nav.popBackStack(tappedFrom, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun eachTileOpensItsToolWhenStorageAccessIsHeld() {
        openHome(storageAccess = true)
        // Each scan tile opens the scan screen with its own FRAGMENT_TYPE argument; the fourth
        // tile passes 6, not 3.
        val scans = mapOf(R.id.imageFirst to 0, R.id.imageSecond to 1, R.id.imageThird to 2, R.id.imageFourth to 6)
        for ((tile, type) in scans) {
            tap(screen<HomeFragment>().requireView().findViewById<View>(tile))
            assertEquals(R.id.scanFragment, nav.currentDestination!!.id)
            assertEquals(type, nav.currentBackStackEntry!!.arguments!!.getInt("FRAGMENT_TYPE"))
            back()
        }
        // For these tools, opened() is checked instead of the current destination, because a tool
        // may already have moved on to a later screen.
        val tools = mapOf(
            R.id.imageFifth to R.id.recoveryFragment, R.id.rowFifth to R.id.solviLixVideosFragment,
            R.id.rowSixth to R.id.quaroTraFragment, R.id.rowEighth to R.id.findDuplicateImageFragment,
            R.id.rowSeventh to R.id.settingFragment, R.id.rowTenth to R.id.junkRemoverFragment,
        )
        for ((tile, tool) in tools) {
            tap(screen<HomeFragment>().requireView().findViewById<View>(tile))
            // The tile's resource name is the failure message, so a failing tile is named.
            assertTrue(activity.resources.getResourceName(tile), opened(tool))
            back()
        }
        // Inside the junk remover, tappedFrom is the junk remover itself, so back() returns there
        // between its rows.
        tap(screen<HomeFragment>().dataBinding.rowTenth)
        val rows = mapOf(R.id.junkRowOne to R.id.solviLixVideosFragment, R.id.rowThree to R.id.quaroTraFragment)
        for ((row, tool) in rows) {
            tap(screen<JunkRemoverFragment>().requireView().findViewById<View>(row))
            assertTrue(opened(tool))
            back()
        }
        // The junk remover's iconImage leads back to Home.
        tap(screen<JunkRemoverFragment>().dataBinding.iconImage)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun withoutStorageAccessThePermissionScreenComesFirstThenTheChosenTool() {
        openHome(storageAccess = false)
        tap(screen<HomeFragment>().dataBinding.rowTenth)
        // Without access, a junk-remover row stops at grantPermissionFragment instead of opening
        // its tool.
        tap(screen<JunkRemoverFragment>().dataBinding.rowOne)
        assertEquals(R.id.grantPermissionFragment, nav.currentDestination!!.id)
        nav.popBackStack(R.id.homeFragment, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // A Home row goes to the manage-file permission screen instead, carrying FRAGMENT_TYPE 4
        // for the tool to open later.
        tap(screen<HomeFragment>().dataBinding.rowFifth)
        assertEquals(R.id.manageFilePermissionFragment, nav.currentDestination!!.id)
        assertEquals(4, nav.currentBackStackEntry!!.arguments!!.getInt("FRAGMENT_TYPE"))
        tap(screen<ManageFilePermissionFragment>().dataBinding.primaryText)
        val settings = shadowOf(activity).nextStartedActivityForResult
        // The settings intent is for result, and its data names this app's package.
        assertTrue(settings.intent.data.toString().endsWith(app.packageName))

        // Access is granted before the result arrives, as it would be after the user returns from
        // settings.
        setStorageAccess(granted = true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The tool is open with Home directly under it, so the permission screen is not left on
        // the back stack.
        assertEquals(R.id.solviLixVideosFragment, nav.currentDestination!!.id)
        assertEquals(R.id.homeFragment, nav.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun theUpdateSheetShowsForANewerVersionAndBackAsksForARatingThatOpensTheStore() {
        // Set only while Home opens and cleared in finally, so no other test sees the newer
        // version.
        System.setProperty("rc.current_version_app", "68")
        try {
            openHome(storageAccess = true)
        } finally {
            System.clearProperty("rc.current_version_app")
        }
        val update = activity.supportFragmentManager.fragments.filterIsInstance<UpdateNewVersionBottomSheet>().single()
        assertEquals(app.getString(R.string.new_version_available), update.requireView().findViewById<TextView>(R.id.sheetTitle).text.toString())
        assertTrue(update.isCancelable) // an optional update (is_force_update off) can be dismissed
        tap(update.dataBinding.headlineView)
        // Tapping the sheet's headline opens the store listing.
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("https://play.google.com/store/apps/details"))

        // Back on Home shows the rating sheet instead of leaving.
        @Suppress("DEPRECATION") activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val rating = activity.supportFragmentManager.fragments.filterIsInstance<RatingAppBottomSheet>().single()
        // The five-star choice is passed to the sheet's callback directly, not tapped.
        rating.onRatingSelected!!(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Home's storage remembers the rating, the store listing opens and the sheet is gone.
        assertTrue(screen<HomeFragment>().localStorage.isShowRating())
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("https://play.google.com/store/apps/details"))
        assertTrue(activity.supportFragmentManager.fragments.none { it is RatingAppBottomSheet })
    }

    @Test
    fun theRateRowOpensTheRatingSheetAndClosingItKeepsTheAppOpen() {
        openHome(storageAccess = true)
        tap(screen<HomeFragment>().dataBinding.rowNinth)
        val rating = activity.supportFragmentManager.fragments.filterIsInstance<RatingAppBottomSheet>().single()
        // The sheet's icon closes the sheet only; the activity keeps running.
        tap(rating.dataBinding.icon)
        assertTrue(activity.supportFragmentManager.fragments.none { it is RatingAppBottomSheet })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withTheAdSwitchesOnHomeShowsTheInterstitialTheNativeAdAndOnReturnTheAppOpenAd() {
        // The switches stay set for the whole test, since the ads read them later as well, and
        // they are cleared in finally.
        val switches = mapOf("hien_qc" to "true", "show_native_home" to "true", "click_home_count" to "1",
            "resume_ads" to "true", "show_open_ads_resume" to "true")
        switches.forEach { (key, value) -> System.setProperty("rc.$key", value) }
        try {
            setStorageAccess(true)
            val user = AppUser() // from the launcher: the splash sets up the ads
            user.startApp()
            user.chooseLanguage(0)
            user.pageThroughOnboarding()
            activity = user.activity as MainActivity
            ShadowChoreographer.setPaused(true) // frames only as the clock moves (the shimmer repeats for ever)
            tap(screen<HomeFragment>().dataBinding.imageFifth) // the first tap already counts click_home_count (1)
            val ad = ShadowDialog.getLatestDialog()
            // The interstitial is a plain Dialog, not a subclass of it.
            assertTrue(ad?.isShowing == true && ad.javaClass == Dialog::class.java) // the interstitial
            // The Close button is the only Button among the children of the content's first
            // FrameLayout.
            val shape = ad.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout
            tap((0 until shape.childCount).map(shape::getChildAt).filterIsInstance<Button>().single()) // Close
            assertEquals(R.id.recoveryFragment, nav.currentDestination!!.id)

            back() // Home's view comes back with the native ad's state saved beside the shimmer's
            assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
            assertEquals(View.VISIBLE, screen<HomeFragment>().dataBinding.frameContainer.visibility)

            // The dialogs shown so far are counted, so only those shown after the user returns are
            // checked.
            val shown = ShadowDialog.getShownDialogs().size
            user.leaveAndReturn() // the app-open ad that shows is closed as a user would
            assertTrue(ShadowDialog.getShownDialogs().drop(shown).any { it.javaClass == Dialog::class.java })
        } finally {
            switches.keys.forEach { System.clearProperty("rc.$it") }
            App.appOpenAdManager = null // it would stay, watching this test's application
        }
    }
}
