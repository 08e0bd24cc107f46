/*
 * Checks the app's reminders under Robolectric by reading what WorkManager has enqueued rather
 * than waiting for it to run. Home opening and AppExitService.onTaskRemoved are each driven
 * directly, and the work they leave enqueued is looked up by tag. Its due time is read from the
 * stored WorkSpec and checked against tomorrow's slots in a string resource. The clock is moved
 * with SystemClock for the weekend rule. NotificationWorker is run once by hand with parameters
 * built from the WorkManager singleton, and the test then inspects the posted notification and the
 * daily work the worker chained.
 */
package com.example.photorecovery.notification.localNotification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.example.photorecovery.R
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.service.AppExitService
import com.example.photorecovery.ui.MainActivity
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem

/**
 * The daily notification that Home schedules, the 48-hour reminder of AppExitService with its
 * weekend rule, and NotificationWorker posting and chaining the next daily one.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test starts with storage access granted and notifications
     * allowed to be posted.
     */
    @Before
    fun allowNotifications() {
        setStorageAccess(granted = true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Only ENQUEUED entries count, so work under the tag that has already finished or been
     * cancelled is left out; get() blocks on the future.
     */
    private fun pending(tag: String) =
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED }

    /** When the enqueued work becomes due, as a Calendar. */
    private fun dueTime(work: WorkInfo) = Calendar.getInstance().apply {
        val dao = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao() // Room refuses the main thread
        // The query runs on a separate thread, and get() waits for its WorkSpec.
        val spec = Executors.newSingleThreadExecutor().submit<WorkSpec> { dao.getWorkSpec(work.id.toString()) }.get()
        // The stored spec gives the absolute time at which the work becomes runnable, which is
        // then read as day, hour and minute.
        timeInMillis = spec.calculateNextRunTime()
    }

    /**
     * True only when the due time falls on tomorrow's day of the year and its hour and minute
     * match an entry of the array. Minutes are padded on both sides, so an entry "9:5" and a due
     * time of 9:05 both give "9:05".
     */
    private fun isSlotOfTomorrow(due: Calendar, slots: Int): Boolean {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val slot = "%d:%02d".format(due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE))
        return due.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR) &&
            app.resources.getStringArray(slots).any { it.split(":").let { (h, m) -> "$h:%02d".format(m.toInt()) } == slot }
    }

    /** Sets the clock to 10:00 on the next given day of the week; Robolectric's clock only moves forward. */
    private fun setClockTo(dayOfWeek: Int) {
        val day = Calendar.getInstance().apply {
            // Starts from whichever is later, the calendar's now or Robolectric's clock, so the
            // new time is never taken from behind a clock that an earlier call moved forward.
            timeInMillis = maxOf(timeInMillis, ShadowSystem.currentTimeMillis())
            set(Calendar.HOUR_OF_DAY, 10)
            // Walks forward a day at a time. From a Monday this takes two steps to reach
            // Wednesday; if today is already that day, no step is taken.
            while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) add(Calendar.DAY_OF_YEAR, 1)
        }
        SystemClock.setCurrentTimeMillis(day.timeInMillis)
    }

    @Test
    fun openingHomeSchedulesTheDailyNotificationOnceForTomorrow() {
        // Home is opened twice, and the single enqueued entry shows the second opening does not
        // add a duplicate.
        repeat(2) {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val daily = pending("daily_notification_tag")
        assertEquals(1, daily.size)
        assertTrue(isSlotOfTomorrow(dueTime(daily.single()), R.array.daily_notification_schedule))
    }

    @Test
    @Config(instrumentedPackages = ["com.example.photorecovery.service"]) // its clock follows SystemClock
    fun removingTheTaskSchedulesTheReminderUnlessItFallsOnAWeekend() {
        val service = Robolectric.buildService(AppExitService::class.java).create().get()
        // The service reads the clock that this call moves, and the instrumented-package config
        // lets it do so.
        setClockTo(Calendar.WEDNESDAY)
        service.onTaskRemoved(Intent())
        assertEquals(1, pending("48h_notification_tag").size)

        // A day later the count under the tag drops to zero. So the Thursday removal adds no
        // reminder, and the one from Wednesday is no longer enqueued either.
        setClockTo(Calendar.THURSDAY)
        service.onTaskRemoved(Intent())
        assertEquals(0, pending("48h_notification_tag").size)
    }

    @Test
    fun theWorkerPostsTheNotificationThatOpensTheAppAndSchedulesTheNextDailyOne() {
        val input = Data.Builder().putString("worker_title", "Title").putString("worker_message", "Message")
            .putBoolean("worker_is_daily_noti", true).build()
        val manager = WorkManagerImpl.getInstance(app)
        // The parameters are built by hand: a fresh id, no tags, a run attempt count and
        // generation of zero, and the singleton's executors, database and processor. This lets
        // doWork run here without WorkManager scheduling it.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            manager.configuration.executor, manager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(manager.workDatabase, manager.workTaskExecutor),
            WorkForegroundUpdater(manager.workDatabase, manager.processor, manager.workTaskExecutor),
        )
        // doWork suspends, so it is called inside runBlocking.
        runBlocking { NotificationWorker(app, params).doWork() }

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(2003)
        assertEquals("Title", shadowOf(posted).contentTitle)
        assertEquals("Message", shadowOf(posted).contentText)
        // Tapping the notification starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        val next = pending("daily_notification_tag")
        assertEquals(1, next.size)
        // The chained daily work takes its slot from the challenge_noti array, not from the
        // schedule that Home uses.
        assertTrue(isSlotOfTomorrow(dueTime(next.single()), R.array.challenge_noti))
    }
}
