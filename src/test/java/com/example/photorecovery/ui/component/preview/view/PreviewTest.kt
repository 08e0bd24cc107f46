/*
 * Opens files in PreviewFragment through MainActivity's navigation graph and checks what the
 * preview shows and does. Each test sets storage access, starts Home, creates files under
 * ScanStorage.root and navigates first to a list screen. From there it follows the list's action
 * with the same arguments the list passes, then reads the preview's binding. Main-looper time is
 * advanced with idle() after each step. Restore is checked on the files it writes, and the last
 * two tests use tapByFinger so that only views a finger can reach take the tap.
 */
package com.example.photorecovery.ui.component.preview.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import app.recovery.find.ScanStorage
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.tapByFinger
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.RatingAppBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Calendar
import javax.imageio.ImageIO

/** A file opened from its list shows with its details; restore writes a copy and says so; a finger reaches each control. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    private val host get() = activity.navHost
    private val nav: NavController get() = host.navController
    /**
     * The current destination's fragment, expected to be the preview after open().
     */
    private val preview get() = host.childFragmentManager.primaryNavigationFragment as PreviewFragment

    /**
     * Two seconds of main-looper time by default.
     */
    private fun idle(millis: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun openHome() {
        setStorageAccess(true)
        activity = startMainActivity()
        idle()
    }

    /** Opens [file] from its list's screen, through the list's action, with the arguments the list passes. */
    private fun open(list: Int, action: Int, file: File, fileType: Int): PreviewFragment {
        // The action id is looked up on the current destination, so the list screen has to be open
        // first.
        nav.navigate(list)
        nav.navigate(action, Bundle().apply {
            putString("filePath", file.absolutePath); putInt("fileType", fileType); putBoolean("isFromRecovered", false)
        })
        idle()
        return preview
    }

    /**
     * A 40 by 30 RGB PNG with a fixed last-modified time. The size, resolution and date strings
     * expected below come from these values.
     */
    private fun png(path: String) = File(ScanStorage.root, path).apply {
        parentFile?.mkdirs()
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this)
        setLastModified(Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 10, 20, 0) }.timeInMillis)
    }

    /**
     * Reads the text the view is showing.
     */
    private val TextView.shown get() = text.toString()

    @Test
    fun anImageVideoAudioAndPdfOpenedFromTheirListsShowTheirDetails() {
        openHome()
        val image = png("Pictures/photo.png")
        with(open(R.id.findImageFragment, R.id.action_findImageFragment_to_previewImage, image, 0).binding) {
            // The size row is the file's length in bytes, the path row shows the type, and the
            // resolution row shows the bitmap's width by height.
            assertEquals(listOf("Image information", "${image.length()} Bytes", "PNG", "40 x 30", "05/03/2024 10:20:00"),
                listOf(typeText.shown, sizeText.shown, pathText.shown, resolutionText.shown, tagText.shown))
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(dateLayout.visibility, zoomImage.visibility, playerView.visibility))
        }

        val video = ScanStorage.text("Movies/film.mp4", "\u0000\u0000\u0000\u0018ftypmp42", 600)
        with(open(R.id.findVideoFragment, R.id.imagePreviewFragment, video, 1).binding) {
            assertEquals(listOf("Video", "Video information", "600 Bytes", "MP4"), listOf(nameText.shown, typeText.shown, sizeText.shown, pathText.shown))
            // No frame size can be read: the resolution row hides; the video goes to the player at once.
            assertEquals(listOf(View.GONE, View.VISIBLE), listOf(dateLayout.visibility, playerView.visibility))
            // The preview's player is attached to the view and set to play as soon as it is ready.
            assertTrue(preview.exoPlayer === playerView.player && preview.exoPlayer.playWhenReady)
        }

        val audio = ScanStorage.wav("Music/tone.wav", 3000)
        with(open(R.id.findAudioFragment, R.id.action_findAudioFragment_to_audioPlayerFragment, audio, 3).binding) {
            assertEquals(listOf("Audio", "Audio information", "46.92 KB", "WAV"), listOf(nameText.shown, typeText.shown, sizeText.shown, pathText.shown))
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(zoomLayout.visibility, playerView.visibility))
        }

        // A document shows in frameContainer, and the share button shows the PDF icon.
        val pdf = ScanStorage.text("Documents/report.pdf", "%PDF-1.4", 300)
        with(open(R.id.findDocumentFragment, R.id.viewerFragment, pdf, 2).binding) {
            assertEquals(listOf("Document", "Document information", "300 Bytes", "PDF"), listOf(nameText.shown, typeText.shown, sizeText.shown, pathText.shown))
            assertEquals(View.VISIBLE, frameContainer.visibility)
            assertEquals(R.drawable.ic_pdf, shadowOf(shareButton.drawable).createdFromResId)
        }
    }

    @Test
    fun restoreWritesTheCopyAndSaysSo() {
        openHome()
        val image = png("Pictures/photo.png")
        val binding = open(R.id.findImageFragment, R.id.action_findImageFragment_to_previewImage, image, 0).binding
        // Cleared so the restore tap is taken.
        ShareHelper.lastClickTime = 0
        binding.bottomLayout.performClick()
        idle()
        // tvOk in the dialog that opens confirms the restore.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        val recovered = File(ScanStorage.root, "Recovery")
        // Polls at most 100 times while the Recovery folder is empty. Each empty pass runs 100 ms
        // of looper time and sleeps 20 ms of real time, so work on other threads can advance.
        repeat(100) { if (recovered.list().isNullOrEmpty()) { idle(100); Thread.sleep(20) } }
        idle()

        val copy = recovered.listFiles()!!.single()
        // Exactly one copy is written, named with the recovery_higher_ prefix and the source's
        // extension, with the same bytes as the source.
        assertTrue(copy.name.startsWith("recovery_higher_") && copy.name.endsWith(".png"))
        assertEquals(image.readBytes().toList(), copy.readBytes().toList())
        assertEquals("Recovery complete", ShadowToast.getTextOfLatestToast())
        // After restore, the date row shows the completion text and the restore bar hides.
        assertEquals("Recovery complete", binding.dateText.shown)
        assertEquals(View.GONE, binding.bottomLayout.visibility)
    }

    @Test
    fun aFingerOnRotateTurnsTheImageAndOneOnInfoTogglesTheDetails() {
        openHome()
        val binding = open(R.id.findImageFragment, R.id.action_findImageFragment_to_previewImage, png("Pictures/photo.png"), 0).binding
        binding.rotateButton.tapByFinger()
        // One rotation turns the image by 90 degrees, and the details start out visible.
        assertEquals(90f, binding.zoomImage.imageRotation)
        assertEquals(View.VISIBLE, binding.detailLayout.visibility)
        binding.ivInfo.tapByFinger()
        assertEquals(View.GONE, binding.detailLayout.visibility)
    }

    @Test
    fun onlyAFingerOnRateOpensTheRatingSheetWhoseFiveStarsAreRememberedAndOpenTheStoreAsFromHome() {
        openHome()
        val binding = open(R.id.findImageFragment, R.id.action_findImageFragment_to_previewImage, png("Pictures/photo.png"), 0).binding
        // A tap on the type text opens no sheet; only filterLayout does.
        binding.typeText.tapByFinger()
        assertNull(preview.childFragmentManager.findFragmentByTag("RatingAppBottomSheet"))
        binding.filterLayout.tapByFinger()
        // The sheet is added to the preview's child fragment manager under its class name as tag.
        val sheet = preview.childFragmentManager.findFragmentByTag("RatingAppBottomSheet") as RatingAppBottomSheet
        sheet.onRatingSelected!!(5)
        idle()
        assertTrue(preview.localStorage.isShowRating())
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("https://play.google.com/store/apps/details"))
        // After the rating is chosen, the sheet is no longer added.
        assertFalse(sheet.isAdded)
    }
}
