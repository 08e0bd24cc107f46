package app.recovery.find

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioListAdapter
import app.gallery.GalleryAdapter
import app.gallery.ItemAdapter
import app.gallery2.ImageListAdapter
import app.media.FileItem
import app.recovery.find.ScanStorage.text
import app.recovery.find.ScanStorage.wav
import app.util3.AppUtils
import app.util3.StoragePermissions
import com.example.photorecovery.R
import com.example.photorecovery.closeMainActivity
import com.example.photorecovery.drawnOverWhite
import com.example.photorecovery.idle
import com.example.photorecovery.tap
import com.example.photorecovery.tapByFinger
import com.example.photorecovery.until
import com.example.photorecovery.leaveMainActivity
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Calendar
import com.google.android.material.R as MR

/**
 * Find photos, videos, documents and audio opened from Home as a user does, on a small storage: the
 * photo and video date filters narrow the list and clear again, selection shows, and save as goes
 * on to the folder picker once the permissions are granted; a document opens in a viewer app, is
 * shared, deleted and recovered; an audio row plays and is deleted.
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

    private fun dated(file: File, month: Int, day: Int) =
        file.apply { setLastModified(Calendar.getInstance().apply { set(2024, month, day, 12, 0) }.timeInMillis) }

    /** The scan looks in the media folders of Environment's public directories. */
    private fun video(folder: String, name: String, month: Int, day: Int) = dated(File(Environment.getExternalStoragePublicDirectory(folder), name)
        .apply { parentFile!!.mkdirs(); writeBytes("\u0000\u0000\u0000\u0018ftypisom".toByteArray().copyOf(600)) }, month, day).also {
        for ((key, value) in mapOf(METADATA_KEY_DURATION to "1000", METADATA_KEY_VIDEO_WIDTH to "16", METADATA_KEY_VIDEO_HEIGHT to "16"))
            ShadowMediaMetadataRetriever.addMetadata(it.absolutePath, key, value)
    }

    private fun listed(list: RecyclerView) =
        (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.filterIsInstance<FileItem>().map { it.file }.toSet()

    private fun picker(screens: FragmentManager) = screens.fragments.filterIsInstance<MaterialDatePicker<*>>().single()

    /** The date filter's button, then Dec 1 to 5, 2024 typed into the picker's text fields as they ask (yyyy-mm-dd), then Save. */
    private fun pickDecember1To5(button: View, screens: FragmentManager) {
        tap(button)
        val view = picker(screens).requireView()
        tap(view.findViewById(MR.id.mtrl_picker_header_toggle))
        view.findViewById<TextInputLayout>(MR.id.mtrl_picker_text_input_range_start).editText!!.setText("2024-12-01")
        view.findViewById<TextInputLayout>(MR.id.mtrl_picker_text_input_range_end).editText!!.setText("2024-12-05")
        tap(view.findViewById(MR.id.confirm_button))
    }

    /** The user allows what the app asked for last. */
    private fun allowLastRequest() {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idle()
    }

    /**
     * Save as: the user allows the media permissions, then the picker's own storage request; the
     * picker shows then, and the folder [name] is picked in it.
     */
    private fun saveAsInto(button: View, name: String): File {
        val folder = File(ScanStorage.root, name).apply { mkdirs() }
        tap(button)
        allowLastRequest()
        allowLastRequest()
        val picker = ShadowDialog.getLatestDialog() as FilePickerDialog
        assertTrue(picker.isShowing)
        val folders = picker.findViewById<ListView>(com.github.angads25.filepicker.R.id.fileList)
        val row = (0 until folders.childCount).map { folders.getChildAt(it) }
            .single { it.findViewById<TextView>(com.github.angads25.filepicker.R.id.fname).text == name }
        tap(row.findViewById(com.github.angads25.filepicker.R.id.file_mark))
        tap(picker.findViewById(com.github.angads25.filepicker.R.id.select))
        return folder
    }

    @Test
    fun aPhotoDateRangeListsItsDaysAndClearListsAllAgain() {
        setStorageAccess(granted = true)
        val december = (2..4).map { dated(text("DCIM/d$it.jpg", "\u00FF\u00D8\u00FF\u00E0", 400), Calendar.DECEMBER, it) }
        val all = december + dated(text("Pictures/nov.png", "\u0089PNG\r\n\u001A\n", 400), Calendar.NOVEMBER, 20) +
            dated(text("Download/late.jpg", "\u00FF\u00D8\u00FF\u00E0", 400), Calendar.DECEMBER, 20)
        openScan(R.id.imageFirst)
        val photos = screen<FindImageFragment>()
        val list = { photos.binding.listView }
        backFromResult(list)
        assertEquals(all.toSet(), listed(list()))

        pickDecember1To5(photos.binding.coverImage, photos.childFragmentManager)
        until { listed(list()) == december.toSet() }
        tap(photos.binding.coverImage)
        tap(picker(photos.childFragmentManager).requireView().findViewWithTag("clearButton"))
        until { listed(list()) == all.toSet() }
    }

    @Test
    fun selectedPhotosShowSelectedSelectAllSwitchesItsLabelAndSaveAsGoesOnToThePicker() {
        setStorageAccess(granted = true)
        val first = text("DCIM/a.jpg", "\u00FF\u00D8\u00FF\u00E0", 400)
        val second = text("Pictures/b.jpg", "\u00FF\u00D8\u00FF\u00E0", 500)
        openScan(R.id.imageFirst)
        val photos = screen<FindImageFragment>()
        backFromResult { photos.binding.listView }
        val binding = photos.binding
        // The Recover button has its word.
        assertEquals(app.getString(R.string.select_files_lowercase), binding.labelOne.text)
        fun icon(file: File) = (binding.listView.findViewHolderForAdapterPosition(
            photos.adapter.currentList.indexOfFirst { (it as? FileItem)?.file == file }) as GalleryAdapter.ItemViewHolder).binding.icon

        assertEquals(R.drawable.ic_checkbox, shadowOf(icon(first).drawable).createdFromResId) // unselected, before any tap
        tap(icon(first))
        assertTrue(icon(first).drawable.current is GradientDrawable)
        assertFalse(icon(second).drawable.current is GradientDrawable)
        // The Recover button says what it does, in the words of the other screens' Recover.
        assertEquals(app.getString(R.string.failed_number_audio, 1), binding.labelOne.text)
        tap(binding.radioButton)
        assertEquals(app.getString(R.string.unselect_all), binding.labelThree.text)
        assertTrue(icon(second).drawable.current is GradientDrawable)
        // Unselect all leaves no tile looking selected; Select all again for the save as.
        tap(binding.radioButton)
        assertFalse(icon(first).drawable.current is GradientDrawable || icon(second).drawable.current is GradientDrawable)
        tap(binding.radioButton)

        val saved = saveAsInto(binding.thirdRow, "Saved")
        until { saved.listFiles()?.size == 2 }
    }

    @Test
    fun aVideoDateRangeClearsAgainAndSaveAsGoesOnToThePicker() {
        setStorageAccess(granted = true)
        val recent = video(Environment.DIRECTORY_MOVIES, "recent.mp4", Calendar.DECEMBER, 3)
        val older = video(Environment.DIRECTORY_DCIM, "older.mp4", Calendar.NOVEMBER, 20)
        openScan(R.id.imageSecond)
        val videos = screen<FindVideoFragment>()
        val list = { videos.dataBinding.listView }
        backFromResult(list)
        assertEquals(setOf(recent, older), listed(list()))

        pickDecember1To5(videos.dataBinding.coverImage, videos.parentFragmentManager)
        until { listed(list()) == setOf(recent) }
        // The picker opens again on that range, with its Clear button.
        tap(videos.dataBinding.coverImage)
        tap(picker(videos.parentFragmentManager).requireView().findViewWithTag("clearButton"))
        until { listed(list()) == setOf(recent, older) }

        // Its mark looks unselected until the first tap selects it.
        val mark = (row(list(), videos.adapter.currentList.filterIsInstance<FileItem>().single { it.file == recent }) as ImageListAdapter.ItemViewHolder).binding.icon
        assertFalse(mark.drawable.current is GradientDrawable)
        tap(mark)
        assertTrue(mark.drawable.current is GradientDrawable)
        val saved = saveAsInto(videos.dataBinding.thirdRow, "Saved")
        until { saved.listFiles()?.size == 1 }
        assertArrayEquals(recent.readBytes(), saved.listFiles()!!.single().readBytes())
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
        tap(row(found.single { it.file == docx }).binding.thumbnail)
        val saved = saveAsInto(documents.dataBinding.favoriteIcon, "Saved")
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFoundAudioRowPlaysAlsoAfterItsPreviewIsDeletedAndSavedAs() {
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

        // Looked at in 10 ms steps, as Robolectric's audio plays a track out at once.
        fun untilPlaying(player: Player) {
            val end = System.currentTimeMillis() + 10_000
            while (!player.isPlaying && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            assertTrue(player.isPlaying)
        }
        // A finger on the row's title opens its preview while its track plays (repeated, so that it still
        // plays then); back from it, the kept list plays again.
        audio.adapter.player!!.repeatMode = Player.REPEAT_MODE_ONE
        row().binding.iconView.tapByFinger()
        untilPlaying(audio.adapter.player!!)
        AppUtils.lastClickTime = 0 // the row's click debounce starts over, as for a user's slower finger
        row().binding.titleView.tapByFinger()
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
        // While it plays the row shows pause and its progress bar, and a second tap stops it.
        untilPlaying(player)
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
        // The Recover and Save-as buttons show their white words on a colour of their own.
        for ((button, label) in listOf(audio.dataBinding.footerLayout to audio.dataBinding.labelOne, audio.dataBinding.actionLayout to audio.dataBinding.labelTwo)) {
            assertNotEquals(label.currentTextColor, button.drawnOverWhite().getPixel(1, button.height / 2))
        }
        tap(audio.dataBinding.favoriteIcon)
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk))
        until { !tone.exists() }
        assertTrue(voice.exists())
        // The list is posted again without it.
        until { audio.adapter.currentList.filterIsInstance<FileItem>().map { it.file } == listOf(voice) }

        // Save as copies the chosen row into the folder picked.
        tap((row(list(), audio.adapter.currentList.filterIsInstance<FileItem>().single()) as AudioListAdapter.ItemViewHolder).binding.logoView)
        val saved = saveAsInto(audio.dataBinding.actionLayout, "Saved")
        until { saved.listFiles()?.size == 1 }
        assertArrayEquals(voice.readBytes(), saved.listFiles()!!.single().readBytes())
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
        // "Largest first" is the sheet's second option.
        tap(sort.dataBinding.optionSecond)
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
