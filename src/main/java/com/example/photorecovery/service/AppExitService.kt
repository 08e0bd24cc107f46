package com.example.photorecovery.service

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.example.photorecovery.notification.localNotification.NotificationWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.data.storage.AppPreferences

/**
 * Started (not bound) service whose only work is reacting to the app's task being removed; onBind
 * returns null so nothing can bind to it.
 */
class AppExitService : Hilt_AppExitService() {

    lateinit var localStorage: AppPreferences
      override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Fires when the user swipes the task away. It schedules one reminder about 48 hours later,
     * unless the target day is a weekend or notifications are blocked.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        System.out.println("AppExitService: Task removed, scheduling notification using WorkManager.")
        if (localStorage.isJustFromPermission()) {
            localStorage.setJustFromPermission(false)
        }

        // Check for either POST_NOTIFICATIONS permission or if it's below Android 13
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            // Reached only on Android 13+ without a POST_NOTIFICATIONS grant; older versions need
            // no runtime grant and go on to schedule.
            System.out.println("AppExitService: No notification permissions, not scheduling worker.")
        } else {
            // Cancel any existing work with this tag to avoid duplicates
            val workManager = WorkManager.getInstance(this)
            // Cancelling by tag first keeps at most one pending reminder. This also runs when the
            // weekend check below skips scheduling, so a weekend target leaves no reminder at all.
            workManager.cancelAllWorkByTag("48h_notification_tag")

            val notificationTitle = getString(2132017875)
            val notificationMessage = getString(2132017596)

            // Schedule NotificationWorker to run in 48 hours, but only on weekdays
            val fortyEightHoursFromNow = System.currentTimeMillis() + (48 * 60 * 60 * 1000)

            // Check if the target time falls on a Saturday or Sunday
            val calendar = Calendar.getInstance().apply {
                timeInMillis = fortyEightHoursFromNow
            }
            // DAY_OF_WEEK uses the device's default time zone. For example, removal on Thursday
            // 10:00 gives Saturday 10:00 and is skipped, while Wednesday gives Friday and is
            // scheduled.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                System.out.println("AppExitService: Today is Saturday or Sunday, not scheduling 48h notification.")
            } else {
                // The clock is read a second time, so the delay lands just under 172,800,000 ms
                // (48 h).
                val delay = fortyEightHoursFromNow - System.currentTimeMillis()

                if (delay > 0) {
                    // Create input data for the worker
                    val inputData = Data.Builder().putAll(HashMap<String, Any?>().apply {
                        // Data only accepts primitive and String values, so each entry here is a
                        // String or a Boolean.
                        this["worker_title"] = notificationTitle
                        this["worker_message"] = notificationMessage
                        this["notification_id_string"] = "2003"
                        this["worker_is_daily_noti"] = false
                    }).build()

                    // Build a OneTimeWorkRequest for the NotificationWorker
                    val exitNotificationWorker = OneTimeWorkRequestBuilder<NotificationWorker>()
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .setInputData(inputData)
                        .addTag("48h_notification_tag") // Add a tag to this work request
                        .build()

                    // Submit the work request to WorkManager
                    WorkManager.getInstance(this).enqueue(exitNotificationWorker)

                    System.out.println("AppExitService: Enqueued NotificationWorker for 48h notification.")
                    localStorage.setLastTimeExitApp(System.currentTimeMillis())
                } else {
                    System.out.println("AppExitService: Calculated delay is not positive, not scheduling worker.")
                }
            }
        }

        // These two writes run on every path, including the permission and weekend skips.
        localStorage.setJustChooseMode(9)
        localStorage.setLastTimeExitApp(System.currentTimeMillis())
    }

}
