package com.example.photorecovery

import android.app.AppOpsManager
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
