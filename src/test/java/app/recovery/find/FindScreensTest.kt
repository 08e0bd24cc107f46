package app.recovery.find

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ListView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioListAdapter
import app.gallery.ItemAdapter
import app.media.FileItem
import app.recovery.find.ScanStorage.text
import app.recovery.find.ScanStorage.wav
import app.util3.AppUtils
import app.util3.ShareHelper
import app.util3.StoragePermissions
import com.example.photorecovery.R
import com.example.photorecovery.closeMainActivity
import com.example.photorecovery.leaveMainActivity
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Find documents and Find audio opened from Home as a user does, on a small storage: a document
 * opens in a viewer app, is shared, deleted, recovered and saved as; an audio row plays and is
 * deleted.
 */
@RunWith(RobolectricTestRunner::class)
class FindScreensTest {
    private val app = ScanStorage.app
    private lateinit var activity: MainActivity

    // The screens observe the app-wide scan states, which the next test's scan posts to.
    @After
    fun closeScreens() = closeMainActivity()

    private val host get() = activity.navHost
    private fun <T> screen() = host.childFragmentManager.primaryNavigationFragment as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertTrue(done())
        idle() // the rows are laid out in the next frame
    }

    private fun tap(view: View) {
        ShareHelper.lastClickTime = 0
        AppUtils.lastClickTime = 0
        view.performClick()
        idle()
    }

    /** Home's tile, then the scan screen's button. */
    private fun openScan(tile: Int) {
        activity = startMainActivity()
        idle()
        tap(screen<HomeFragment>().requireView().findViewById(tile))
        tap(screen<ScanFragment>().requireView().findViewById(R.id.rightIcon))
    }

    /** The scan's result screen comes first; its button leads back to the list, laid out again. */
    private fun backFromResult(list: () -> RecyclerView) {
        until { screen<Any>() is FindSuccessFragment }
        tap(screen<FindSuccessFragment>().dataBinding.headlineView)
        until { screen<Any>() !is FindSuccessFragment && list().childCount > 0 }
    }

    private fun row(list: RecyclerView, item: FileItem): RecyclerView.ViewHolder {
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        return list.findViewHolderForAdapterPosition(adapter.currentList.indexOf(item))!!
    }

    @Test
    fun aFoundDocumentOpensInAViewerAppSharesIsDeletedRecoveredAndSavedAs() {
        setStorageAccess(granted = true)
        val pdf = text("Download/report.pdf", "%PDF-1.4", 3000)
        val docx = text("Documents/letter.docx", "PK\u0003\u0004", 1200)
        text("DCIM/photo.jpg", "\u00FF\u00D8\u00FF\u00E0", 400)
        val viewer = ComponentName("viewer.app", "viewer.app.Open")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        val pdfs = IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) }
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, pdfs)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        openScan(R.id.imageThird)

        val documents = screen<FindDocumentFragment>()
        backFromResult { documents.dataBinding.itemList }
        // The scan's toast counts the documents and the folders holding them.
        assertEquals(app.getString(R.string.warning_files_deleted, 2, 2), ShadowToast.getTextOfLatestToast())
        val found = documents.adapter.currentList.filterIsInstance<FileItem>()
        assertEquals(setOf(pdf, docx), found.map { it.file }.toSet())
        val report = found.single { it.file == pdf }

        tap(row(documents.dataBinding.itemList, report).itemView)
        until { screen<Any>() is PreviewFragment }
        tap(screen<PreviewFragment>().binding.shareButton)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        assertTrue(open.data.toString().endsWith("/Download/report.pdf"))

        host.navController.popBackStack()
        until { screen<Any>() is FindDocumentFragment && documents.dataBinding.itemList.childCount > 0 }
        fun row(item: FileItem) = row(documents.dataBinding.itemList, item) as ItemAdapter.ItemViewHolder
        tap(row(report).binding.imageRight)
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(open.data, share.getParcelableExtra(Intent.EXTRA_STREAM))

        tap(row(report).binding.thumbnail)
        tap(documents.dataBinding.footerLayout)
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk))
        until { !pdf.exists() && documents.adapter.currentList.filterIsInstance<FileItem>().size == 1 }
        assertTrue(docx.exists())

        // Recover copies the selection into the Recovery folder.
        tap(row(found.single { it.file == docx }).binding.thumbnail)
        tap(documents.dataBinding.actionLayout)
        val recovery = File(StoragePermissions.path)
        until { recovery.listFiles()?.size == 1 && documents.adapter.selectedItems().isEmpty() }
        assertArrayEquals(docx.readBytes(), recovery.listFiles()!!.single().readBytes())

        // Save as copies it into the folder picked in the dialog.
        val saved = File(ScanStorage.root, "Saved").apply { mkdirs() }
        // The picker (angads25 filepicker) shows only with READ_EXTERNAL_STORAGE held.
        shadowOf(app).grantPermissions(*StoragePermissions.permissions, Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(row(found.single { it.file == docx }).binding.thumbnail)
        tap(documents.dataBinding.favoriteIcon)
        val picker = ShadowDialog.getLatestDialog()
        val folders = picker.findViewById<ListView>(com.github.angads25.filepicker.R.id.fileList)
        val folder = (0 until folders.childCount).map { folders.getChildAt(it) }
            .single { it.findViewById<TextView>(com.github.angads25.filepicker.R.id.fname).text == "Saved" }
        tap(folder.findViewById(com.github.angads25.filepicker.R.id.file_mark))
        tap(picker.findViewById(com.github.angads25.filepicker.R.id.select))
        until { saved.listFiles()?.size == 1 }
        assertArrayEquals(docx.readBytes(), saved.listFiles()!!.single().readBytes())
    }

    @Test
    fun aDocumentScanThatEndsWhileTheAppIsAwayStillCountsItsDocuments() {
        setStorageAccess(granted = true)
        text("Download/report.pdf", "%PDF-1.4", 3000)
        text("Documents/letter.docx", "PK\u0003\u0004", 1200)
        activity = startMainActivity()
        idle()
        tap(screen<HomeFragment>().requireView().findViewById(R.id.imageThird))
        // The user taps Scan as the app goes away: the scan ends before the list observes it.
        leaveMainActivity(
            leaving = { screen<ScanFragment>().requireView().findViewById<View>(R.id.rightIcon).performClick() },
            away = { idle(); until { FindDocumentState.hasResults.value == true } },
        )
        until { screen<Any>() is FindSuccessFragment }
        val shown = screen<FindSuccessFragment>().dataBinding.callToActionView.text
        assertEquals(app.getString(R.string.result_of_document, "2"), shown)
    }

    @Test
    fun aFoundAudioRowPlaysAlsoAfterItsPreviewAndDeleteRemovesIt() {
        setStorageAccess(granted = true)
        val tone = wav("Music/tone.wav", 2000)
        val voice = wav("Recordings/voice.wav", 1000)
        text("Documents/report.pdf", "%PDF-1.4", 300)
        openScan(R.id.imageFourth)

        val audio = screen<FindAudioFragment>()
        val list = { audio.dataBinding.itemList }
        backFromResult(list)
        val found = audio.adapter.currentList.filterIsInstance<FileItem>()
        assertEquals(setOf(tone, voice), found.map { it.file }.toSet())
        val item = found.single { it.file == tone }
        fun row() = row(list(), item) as AudioListAdapter.ItemViewHolder

        // Back from the item's preview, the kept list still plays.
        tap(row().binding.rootLayout)
        until { screen<Any>() is PreviewFragment }
        host.navController.popBackStack()
        until { screen<Any>() is FindAudioFragment && list().childCount > 0 }
        val player = audio.adapter.player!!
        assertEquals(Player.STATE_IDLE, player.playbackState)
        val seen = mutableSetOf<Any>()
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { seen += isPlaying }
            override fun onPlaybackStateChanged(state: Int) { seen += state }
        })
        tap(row().binding.iconView)
        assertTrue(player.playWhenReady)
        // While it plays the row shows pause and its progress bar, and a second tap stops it (looked at
        // in 10 ms steps, as Robolectric's audio plays a track out at once).
        val end = System.currentTimeMillis() + 10_000
        while (!player.isPlaying && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue(row().binding.dividerView.isShown)
        assertEquals(R.drawable.ic_pause, shadowOf(row().binding.iconView.drawable).createdFromResId)
        row().binding.iconView.performClick()
        assertFalse(player.playWhenReady)
        assertEquals(R.drawable.ic_play, shadowOf(row().binding.iconView.drawable).createdFromResId)
        tap(row().binding.iconView)
        // It plays to its end, where the row's listener rewinds and stops it.
        until { true in seen && Player.STATE_ENDED in seen && !player.playWhenReady }
        assertEquals(tone.toURI().toString(), player.currentMediaItem!!.localConfiguration!!.uri.toString())

        tap(row().binding.logoView)
        // The selected row shows the check, the other row the empty circle.
        val other = row(list(), found.single { it.file == voice }) as AudioListAdapter.ItemViewHolder
        assertEquals(R.drawable.ic_check_circle, shadowOf(row().binding.logoView.drawable).createdFromResId)
        assertEquals(R.drawable.ic_checkbox, shadowOf(other.binding.logoView.drawable).createdFromResId)
        tap(audio.dataBinding.favoriteIcon)
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk))
        until { !tone.exists() }
        assertTrue(voice.exists())
        // The list is posted again without it.
        until { audio.adapter.currentList.filterIsInstance<FileItem>().map { it.file } == listOf(voice) }
    }

    @Test
    fun foundAudioSortsLargestFirstAndADateRangeKeepsOnlyItsFiles() {
        setStorageAccess(granted = true)
        val day = 24L * 60 * 60 * 1000
        val old = wav("Music/old.wav", 1500).apply { setLastModified(System.currentTimeMillis() - 40 * day) }
        val short = wav("Music/short.wav", 200)
        val long = wav("Recordings/long.wav", 1000)
        openScan(R.id.imageFourth)
        val audio = screen<FindAudioFragment>()
        backFromResult { audio.dataBinding.itemList }
        fun listed() = audio.adapter.currentList.filterIsInstance<FileItem>().map { it.file }

        tap(audio.dataBinding.moreIcon)
        val sort = activity.supportFragmentManager.findFragmentByTag("SortBottomSheet") as SortBottomSheet
        tap(sort.dataBinding.optionFirst)
        until { listed() == listOf(old, long, short) }

        // The picker opens on the range set; confirming it lists only the files dated in it.
        audio.startDate = System.currentTimeMillis() - 10 * day
        audio.endDate = System.currentTimeMillis()
        tap(audio.dataBinding.previewImage)
        val picker = audio.parentFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        tap(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button))
        until { listed() == listOf(long, short) }
    }
}
