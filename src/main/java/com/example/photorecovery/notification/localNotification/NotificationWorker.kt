/*
 * Shows one notification built from the worker's input data and, for daily runs, schedules the
 * next run of this same worker. doWork reads the title, message and daily flag, ensures the
 * channel exists on API 26 and above, checks the notification permission, and posts under a fixed
 * id. When the flag is set, it draws a time slot and a message from resource arrays and enqueues a
 * new one-time request that carries the flag again. The chain continues only while each run
 * succeeds and schedules its successor.
 */
package com.example.photorecovery.notification.localNotification

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import channel.ChannelConfigurator
import channel.ChannelFactory
import channel.ChannelInit
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.data.RemoteConfigHelper
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import androidx.work.WorkManager

/**
 * Worker to handle displaying the notification.
 * It receives notification details via InputData and builds the notification.
 * If triggered by a daily schedule, it also sets up the next daily notification.
 */
class NotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Absent keys fall back to string resources, so a run with no input data still has text.
        val title = inputData.getString("worker_title") ?: context.getString(R.string.app_name)
        val message = inputData.getString("worker_message") ?: context.getString(2132017596)

        // The value is read from the raw map with a safe cast. A missing key or a non-boolean
        // value yields false, so only requests built with putBoolean(true), as in the reschedule
        // below, continue the chain.
        val isDailyNoti = inputData.keyValueMap["worker_is_daily_noti"] as? Boolean ?: false

        if ((title.isNullOrBlank()) || (message.isNullOrBlank())) {
            println("NotificationWorker: Title or Message is null or blank. Cannot show notification.")
            return Result.failure()
        }

        println("NotificationWorker: Preparing to show notification. Title: " + title + ", Message: " + message)


        val notificationIntent = Intent(context, MainActivity::class.java).apply {
            // Tapping the notification starts MainActivity in a fresh task, clearing any existing
            // one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent slot across runs.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and above.
        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val openAppPendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            pendingIntentFlags
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            val channelName = context.getString(R.string.app_exit_noti)
            ChannelInit.init()
            val notificationChannel = ChannelFactory.create(channelName)
            ChannelConfigurator.configure(notificationChannel)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            println("NotificationWorker: Notification channel 'app_exit_channel' created or already exists.")
        }

        // The builder posts to channel id app_exit_channel, so on API 26 and above the channel
        // created above must use that id for the notification to appear. Auto-cancel dismisses it
        // on tap.
        val builder =
            NotificationCompat.Builder(context, "app_exit_channel")
                .setSmallIcon(R.drawable.ic_dian_cham_male)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(openAppPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)


        val notificationManagerCompat = NotificationManagerCompat.from(context)



        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions count as
        // granted.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (hasPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                // A fixed id means each run replaces the previous run's notification instead of
                // stacking a new one.
                val finalNotificationId = 2003
                notificationManagerCompat.notify(finalNotificationId, builder.build())
                println("NotificationWorker: Notification displayed with ID: $finalNotificationId")
            } catch (e: Exception) {
                println("NotificationWorker: Error displaying notification: " + e.message)
                e.printStackTrace()
                // This failure, like the permission and blank-text failures, returns before the
                // daily branch, so no next request is enqueued.
                return Result.failure()
            }
        } else {
            println("NotificationWorker: POST_NOTIFICATIONS permission not granted. Cannot show notification.")
            return Result.failure()
        }


        if (isDailyNoti == true) {


            // The time slot and the message are drawn independently. Each challenge_noti entry is
            // read as hour:minute, so 20:30 gives hour 20 and minute 30; an entry without a colon
            // or with non-numeric parts throws here.
            val valueChallengeListNoti = context.resources.getStringArray(R.array.challenge_noti).random()
            val newNoti =
                context.resources.getStringArray(R.array.daily_notifications).random()
            val time = valueChallengeListNoti.split(":")
            val hour = time[0].toInt()
            val minute = time[1].toInt()


            val remoteConfig = RemoteConfigHelper.remoteConfig
            // At least the next day: FirebaseRemoteConfig returns 0 for an unset key, and a slot
            // already past today would end the chain. Example: delayDay 1, now 21:00, slot 20:30
            // gives tomorrow at 20:30, a delay of about 23.5 hours.
            val delayDay =
                FirebaseRemoteConfig.getInstance().getLong("duration_show_noti_daily")
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, delayDay.toInt().coerceAtLeast(1))
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            // Zeroing seconds and milliseconds places the target exactly on the chosen minute.
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val now: Long = System.currentTimeMillis()
            var initialDelayMillis: Long = calendar.getTimeInMillis() - now

            // A non-positive delay enqueues nothing, which ends the chain.
            if (initialDelayMillis > 0) {
                // The next run is titled with the app name, carries the newly drawn message and
                // sets the daily flag so that it reschedules too.
                val nextWorkData: Data = Data.Builder()
                    .putString("worker_title", context.getString(R.string.app_name))
                    .putString("worker_message", newNoti)
                    .putBoolean("worker_is_daily_noti", true)
                    .build()

                var nextWorkRequest: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                        .setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS)
                        .setInputData(nextWorkData)
                        .addTag("daily_notification_tag")
                        .build()

                // REPLACE under the fixed unique name keeps at most one pending daily request,
                // since a new one supersedes any earlier one under that name.
                WorkManager.getInstance(context).enqueueUniqueWork("daily_notification_tag",
                    ExistingWorkPolicy.REPLACE, Collections.singletonList<OneTimeWorkRequest>(nextWorkRequest))
                println("NotificationWorker: Enqueued next daily notification.")
            }
        }

        // Success is returned whether or not a next notification was scheduled.
        return Result.success()
    }
}
