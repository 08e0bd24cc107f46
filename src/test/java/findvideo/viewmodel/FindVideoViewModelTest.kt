/*
 * Tests the video screen's view model under Robolectric, against an in-memory Room database and
 * real files in the shadowed external storage. Each test writes MP4-headed files with back-dated
 * modification times and calls one view-model entry point. It then polls with await until the view
 * model's LiveData settles and checks the results. Scan results arrive through the shared
 * VideoListState. Range filtering, recovery and deletion are read back from the view model and the
 * DAO.
 */
package findvideo.viewmodel

import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.FileItem
import app.repository.FileRecoveredRepository
import app.util3.StoragePermissions
import com.example.photorecovery.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.util.concurrent.Executors

/** The video screen's jobs through its view model: scan, date range, recover / save as, delete. */
@RunWith(RobolectricTestRunner::class)
class FindVideoViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * allowMainThreadQueries lets the test thread query the database directly, as the runBlocking
     * getAll call does.
     */
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    }
    /**
     * Lazy, so the database and view model are built after Robolectric has created the
     * application.
     */
    private val viewModel by lazy { FindVideoViewModel(FileRecoveredRepository(db.fileRecoveredDao()), app) }

    /** The start of an MP4 (an ftyp box of brand isom); playable when the retriever knows it. */
    private fun video(folder: String, name: String, daysAgo: Int = 1, playable: Boolean = true): File {
        val file = File(Environment.getExternalStoragePublicDirectory(folder), name)
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(0, 0, 0, 0x18) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isommp41".toByteArray())
        // daysAgo is an Int, but DAY is a Long, so the product is a Long. For 40 days that is
        // 3,456,000,000 ms, which is past Int range yet does not overflow.
        file.setLastModified(System.currentTimeMillis() - daysAgo * DAY)
        // Without this metadata the retriever reports nothing for the file, so the scan is
        // expected to drop it.
        if (playable) {
            ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
            ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16")
            ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16")
        }
        return file
    }

    private fun item(file: File) = FileItem(FileItem.Builder().apply {
        this.file = file
        sizeBytes = file.lastModified()
        fileType = StoragePermissions.MediaType.Video
    })

    /**
     * Fails with IllegalStateException after 20 seconds. Between checks it sleeps 10 ms so
     * background work can progress, then drains the main looper so posted LiveData updates land.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun scanListsThePlayableVideosOfTheMediaFoldersGroupedByMonth() {
        // Only recent.mp4 and older.mp4 should be listed. The other files cover the cases the scan
        // must skip: no metadata, a dot-prefixed name, a cache folder, a .txt extension, text
        // saved as .mp4, and a file outside the media folders.
        video(Environment.DIRECTORY_MOVIES, "recent.mp4")
        video(Environment.DIRECTORY_DCIM, "Camera/older.mp4", daysAgo = 40)
        video(Environment.DIRECTORY_MOVIES, "unplayable.mp4", playable = false)
        video(Environment.DIRECTORY_MOVIES, ".hidden.mp4")
        video(Environment.DIRECTORY_MOVIES, "cache/cached.mp4")
        video(Environment.DIRECTORY_MOVIES, "clip.txt")
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.mp4")
            .apply { parentFile!!.mkdirs() }.writeText("not a video")
        video("", "outside.mp4")
        // WorkManager throws if initialized twice in one process, so it is set up only when
        // absent.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        }

        viewModel.scanVideos(Environment.getExternalStorageDirectory())
        await { VideoListState.scanInProgress.value == true }

        val found = VideoListState.sharedVideos.value!!
        assertEquals(listOf("recent.mp4", "older.mp4"), found.filterIsInstance<FileItem>().map { it.file!!.name })
        // Each video (type 1) comes with a type-0 row. The current month's pair comes before the
        // pair from 40 days back.
        assertEquals("newest month first, each followed by its header", listOf(1, 0, 1, 0), found.map { it.type })
    }

    @Test
    fun dateRangeKeepsTheVideosOfThoseDaysAndClearingShowsAllAgain() {
        val recent = item(video(Environment.DIRECTORY_MOVIES, "recent.mp4"))
        val older = item(video(Environment.DIRECTORY_MOVIES, "older.mp4", daysAgo = 40))
        // The sorted list, videos plus month rows, is what setDateRange filters.
        viewModel.pendingRemovals.addAll(viewModel.sortItems(3, listOf(recent, older)))

        val now = System.currentTimeMillis()
        // The three-day window holds recent (1 day old) but not older (40 days old).
        viewModel.setDateRange(now - 3 * DAY, now)
        await { viewModel.videoItems.value.orEmpty().isNotEmpty() }
        assertEquals(listOf<BaseItem>(recent), viewModel.videoItems.value!!.filterIsInstance<FileItem>())
        assertTrue(viewModel.isFilterApplied)

        // A range of 0 to 0 clears the filter. All 4 rows return: 2 videos and 2 month rows.
        viewModel.setDateRange(0, 0)
        await { viewModel.videoItems.value!!.size == 4 }
        assertFalse(viewModel.isFilterApplied)
        assertEquals("oldest month first", listOf(older, recent), viewModel.sortItems(2, listOf(recent, older)).filterIsInstance<FileItem>())
    }

    @Test
    fun recoverAndSaveAsWriteDistinctCopiesAndRecordEach() {
        val chosen = listOf(item(video(Environment.DIRECTORY_MOVIES, "a.mp4")), item(video(Environment.DIRECTORY_MOVIES, "b.mp4")))
        val saveAs = File(Environment.getExternalStorageDirectory(), "Saved").absolutePath

        // The default folder and the Saved folder are each expected to get two copies.
        viewModel.recoverFiles(StoragePermissions.DEFAULT_FOLDER, chosen)
        await { viewModel.folderList.value?.size == 2 }
        // Resetting the list makes the next await wait for the second recovery, not the first
        // one's stale result.
        viewModel.folderList.value = null
        viewModel.recoverFiles(saveAs, chosen)
        await { viewModel.folderList.value?.size == 2 }

        assertEquals(2, File(StoragePermissions.DEFAULT_FOLDER).listFiles()!!.size)
        assertEquals(2, File(saveAs).listFiles()!!.size)
        val rows = runBlocking { db.fileRecoveredDao().getAll() }
        // Four distinct paths are expected: two copies in each target folder, each recorded once
        // with video type 1.
        assertEquals(4, rows.map { it.path }.distinct().size)
        assertTrue(rows.all { it.fileType == 1 && File(it.path).length() == chosen[0].fileSize })
    }

    @Test
    fun deleteRemovesOnlyTheChosenFilesAndReportsHowMany() {
        val keep = item(video(Environment.DIRECTORY_MOVIES, "keep.mp4"))
        val gone = item(video(Environment.DIRECTORY_MOVIES, "gone.mp4"))
        viewModel.videoItems.value = listOf(keep, gone)
        viewModel.pendingRemovals.addAll(listOf(keep, gone))

        // deleteMultiFile suspends, so it runs on another thread. This leaves the test thread free
        // to drain the main looper inside await.
        val worker = Executors.newSingleThreadExecutor().submit { runBlocking { viewModel.deleteMultiFile(listOf(gone)) } }
        await { worker.isDone }
        // get() rethrows any exception the delete raised.
        worker.get()

        assertFalse(gone.file!!.exists())
        assertTrue(keep.file!!.exists())
        assertEquals(listOf<BaseItem>(keep), viewModel.videoItems.value)
        assertEquals(listOf<BaseItem>(keep), viewModel.pendingRemovals)
        // After a delete, the sort mode is expected to be 1.
        assertEquals(1, viewModel.sortMode.value)
    }

    private companion object {
        /**
         * 86,400,000 ms in one day.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
