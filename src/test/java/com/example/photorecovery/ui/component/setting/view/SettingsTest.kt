/*
 * Exercises Settings from Home under Robolectric. openSettings() grants storage, starts the app
 * with frames running and taps Home's settings row. Each test then taps the real buttons and reads
 * toasts, started intents and stored state. tap() clears both click-time fields and idles the main
 * looper for two seconds, and screen<T>() casts the current destination to whatever type each call
 * names. Feedback is checked through the files written under the Firebase app context's files
 * directory.
 */
package com.example.photorecovery.ui.component.setting.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import app.util3.AppUtils
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.navHost
import com.example.photorecovery.recreateMainActivity
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.google.firebase.FirebaseApp
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Settings from Home: a language chosen there is confirmed, applied and kept on the next start;
 * feedback (reached from a low rating) is stored with its image, and an empty text or email is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    private val host get() = activity.navHost
    private val nav: NavController get() = host.navController
    /**
     * Read on each call, so after a navigation or a recreate it returns the fragment now shown.
     */
    private fun <T> screen() = host.childFragmentManager.primaryNavigationFragment as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start() {
        activity = startMainActivity(pauseFrames = false) // a recreate (Arabic) fails while frames are paused
        idle()
    }

    private fun openSettings() {
        setStorageAccess(true)
        start()
        // rowSeventh is Home's settings row.
        tap(activity.findViewById(R.id.rowSeventh))
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }

    private fun tap(view: View?) {
        // Both click-time fields are reset before every click. A null view fails here, at the tap.
        ShareHelper.lastClickTime = 0
        AppUtils.lastClickTime = 0
        view!!.performClick()
        idle()
    }

    @Test
    fun languageChosenInSettingsIsConfirmedAppliedAndKeptOnTheNextStart() {
        openSettings()
        tap(screen<SettingFragment>().binding.languageButton)
        // The language screen replaces Settings as the current destination.
        val languages = screen<SettingLanguageFragment>()
        tap(languages.dataBinding.card7) // Español
        // Choosing a card only opens the confirm sheet, which lives in the language screen's child
        // fragment manager.
        val sheet = languages.childFragmentManager.findFragmentByTag("ConfirmApplyLanguageBottomSheet") as ConfirmApplyLanguageBottomSheet
        assertEquals("", languages.localStorage.getLangCode()) // nothing applied before the confirm
        // thirdText on the sheet is the confirm.
        tap(sheet.dataBinding.thirdText)
        assertEquals("es", languages.localStorage.getLangCode())
        // After the confirm, both the visible title and a fresh string lookup are already in
        // Spanish, without a restart.
        assertEquals("Selecciona tu idioma", languages.dataBinding.titleText.text.toString())
        assertEquals("Selecciona tu idioma", activity.getString(R.string.select_your_language))
        assertEquals("Idioma cambiado", ShadowToast.getTextOfLatestToast())

        tap(languages.dataBinding.card12) // العربية: right to left, the activity is recreated
        // The recreate replaced the old screen, so the sheet is found through the fragment now on
        // screen.
        tap((screen<SettingLanguageFragment>().childFragmentManager.findFragmentByTag("ConfirmApplyLanguageBottomSheet") as ConfirmApplyLanguageBottomSheet).dataBinding.thirdText)
        assertEquals("ar", languages.localStorage.getLangCode())

        // A second start reads the kept code and comes up in Arabic, laid out right to left.
        start() // the next start
        assertEquals("اختر لغتك", activity.getString(R.string.select_your_language))
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
    }

    @Test
    fun aLanguageSheetOpenAsTheScreenRotatesIsClosed() {
        openSettings()
        tap(screen<SettingFragment>().binding.languageButton)
        tap(screen<SettingLanguageFragment>().dataBinding.card7)
        // The activity is recreated while the sheet is open, and the recreated language screen
        // must not bring the sheet back.
        activity = recreateMainActivity()
        idle()
        assertNull(screen<SettingLanguageFragment>().childFragmentManager.findFragmentByTag("ConfirmApplyLanguageBottomSheet"))
    }

    @Test
    fun feedbackWithTextAndImageIsStoredAndAnEmptyTextOrEmailIsRefused() {
        openSettings()
        val settings = screen<SettingFragment>()
        tap(settings.binding.rateButton)
        // The rating callback is called directly with two stars instead of by touching the stars.
        settings.ratingAppBottomSheet!!.onRatingSelected!!.invoke(2) // two stars: the feedback sheet
        idle()
        // thirdText on the sheet that follows leads on to the feedback form.
        tap(settings.confirmLanguageBottomSheet!!.dataBinding.thirdText)
        assertEquals(R.id.feedbackFragment, nav.currentDestination!!.id)
        assertFalse("the rating sheet closed on the way", settings.ratingAppBottomSheet!!.isAdded)

        val feedback = screen<FeedbackFragment>()
        val image = File(app.cacheDir, "shot.png")
        // A 4x4 PNG that the picker will return as the attachment.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(feedback.dataBinding.rowTwo)
        // rowTwo starts a picker for a result, and the test answers it with the file's Uri as if
        // it had been chosen.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
        // The counter shows one image against a total of three.
        assertEquals("1/3", feedback.dataBinding.counterText.text.toString())

        feedback.dataBinding.inputOne.setText("Some photos are not found")
        // title is the send action on this form. With the email empty, the send is refused with
        // the email toast.
        tap(feedback.dataBinding.title)
        assertEquals(app.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast())

        feedback.dataBinding.inputTwo.setText("user@mail.co.uk") // a domain of more than two levels
        feedback.dataBinding.inputOne.setText("")
        tap(feedback.dataBinding.title)
        // With a valid email but empty text, the send gets its own refusal toast.
        assertEquals(app.getString(2132017691), ShadowToast.getTextOfLatestToast())
        val files = FirebaseApp.getInstance().applicationContext.filesDir // where the Firebase stand-ins store
        val records = File(files, "firebase-database/feedback")
        // No record exists yet: the folder itself is missing, so listFiles() returns null.
        assertNull(records.listFiles())

        feedback.dataBinding.inputOne.setText("Some photos are not found")
        tap(feedback.dataBinding.title)
        // Polls up to 50 times, sleeping 100 ms and idling each time, until a record file appears,
        // because the write is not finished by the tap's idle.
        repeat(50) { if (records.listFiles().isNullOrEmpty()) { Thread.sleep(100); idle() } }
        idle()
        // single() requires exactly one record, which shows the earlier refused sends stored
        // nothing.
        val record = records.listFiles()!!.single()
        assertTrue(record.readText().contains("Some photos are not found"))
        // The image is stored as image_0.jpg under the record's own name and must equal the picked
        // PNG byte for byte.
        val stored = File(files, "firebase-storage/feedback_images/${record.nameWithoutExtension}/image_0.jpg")
        assertArrayEquals(image.readBytes(), stored.readBytes())
        assertEquals(app.getString(R.string.submitSuccess), ShadowToast.getTextOfLatestToast())
        // A successful send returns to Settings.
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }

    @Test
    fun shareRatePrivacyTermsAndFeedbackOpenWhatTheCodeOpens() {
        openSettings()
        val settings = screen<SettingFragment>()
        tap(settings.binding.shareButton)
        val share = shadowOf(activity).nextStartedActivity
        // Share wraps a send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)
        tap(settings.binding.privacyButton)
        // The privacy and terms buttons are checked by the data string of the intent each one
        // starts.
        assertEquals("http://app.example/privacy", shadowOf(activity).nextStartedActivity.dataString)
        tap(settings.binding.termsButton)
        assertEquals("http://app.example/term", shadowOf(activity).nextStartedActivity.dataString)
        tap(settings.binding.feedbackButton)
        val mail = shadowOf(activity).nextStartedActivity
        // The feedback button in Settings starts a SENDTO intent whose mailto address has its @
        // URL-encoded as %40.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:support%40app.example"))
        tap(settings.binding.rateButton)
        // Rate only shows the rating sheet.
        assertTrue(settings.ratingAppBottomSheet!!.isAdded)
    }
}
