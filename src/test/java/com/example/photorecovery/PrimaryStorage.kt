package com.example.photorecovery

import android.Manifest
import android.app.AppOpsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.util3.AppUtils
import app.util3.ShareHelper
import com.example.photorecovery.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * Gives the Robolectric device its shared storage, which Environment.isExternalStorageManager()
 * reads, and sets whether the app holds all-files access to it (the app-op a user grants in the
 * system settings).
 */
fun setStorageAccess(granted: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    ShadowEnvironment.addExternalDir("storage")
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
    )
}

/**
 * Starts the main screen, notifications allowed. Unless [pauseFrames] is false, frames come only as
 * the clock moves: the scan screens' animations repeat for ever, so the looper would never be idle.
 */
fun startMainActivity(pauseFrames: Boolean = true): MainActivity {
    if (pauseFrames) ShadowChoreographer.setPaused(true)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
}

private var started: ActivityController<MainActivity>? = null

/** Recreates the main screen the last [startMainActivity] started, as a rotation does, and returns the new one. */
fun recreateMainActivity(): MainActivity {
    val paused = ShadowChoreographer.isPaused()
    // The new screen's window is laid out in a frame: the frame already waiting runs first.
    ShadowChoreographer.setPaused(false)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return started!!.recreate().get().also { ShadowChoreographer.setPaused(paused) }
}

/** Ends the main screen the last [startMainActivity] started, so that it observes the app's states no more. */
fun closeMainActivity() {
    started?.pause()?.stop()?.destroy()
    started = null
    // What the screen posted as it ended is delivered now: a post left queued at a test's end is dropped,
    // and a LiveData with a dropped post never posts again.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The main screen's navigation host. */
val MainActivity.navHost: NavHostFragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

/** Where this view shows in its window; a view that shows nothing there fails the test. */
val View.box: Rect
    get() = Rect().also { check(getGlobalVisibleRect(it) && !it.isEmpty) { "$this shows nothing" } }

/**
 * A finger's tap on the middle of what shows of this view: the window's own touch dispatch picks
 * the view that takes it, as on a device.
 */
fun View.tapByFinger() {
    // Frames are paused (startMainActivity): the clock moves on a frame, so the screen is laid out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    val x = box.exactCenterX()
    val y = box.exactCenterY()
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }
    // The click lands on a later frame.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/**
 * The user leaves the main screen (to the launcher), [leaving] happening as it goes (paused, not yet
 * stopped), and comes back to it once [away] has run.
 */
fun leaveMainActivity(leaving: () -> Unit, away: () -> Unit) {
    started!!.pause()
    leaving()
    started!!.stop()
    away()
    started!!.restart().resume()
}

/** Lets the app run for a second: what it posted, its frames and its timers due by then happen. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** A user's tap on [view]; a test taps faster than a user, so the app's click debounces start over. */
fun tap(view: View) {
    ShareHelper.lastClickTime = 0
    AppUtils.lastClickTime = 0
    view.performClick()
    idle()
}

/** Lets the app run until [done] holds (the test fails after 15 s), then a frame more to lay out rows. */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    assertTrue(done())
    idle()
}

/** The view as it draws itself over white (a test whose graphics are native reads its colours). */
fun View.drawnOverWhite(): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { it.eraseColor(Color.WHITE); draw(Canvas(it)) }
