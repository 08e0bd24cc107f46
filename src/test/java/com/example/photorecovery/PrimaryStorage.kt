package com.example.photorecovery

import android.Manifest
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import androidx.navigation.fragment.NavHostFragment
import com.example.photorecovery.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment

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
