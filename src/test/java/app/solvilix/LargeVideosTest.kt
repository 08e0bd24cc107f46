/*
 * Tests the large-video screen's rules and its user flow. The unit tests build a
 * SolviLixVideosViewModel on an in-memory Room database and fill allItems or itemsLiveData
 * directly. video() writes real files under Movies that start with an MP4 header, are padded to a
 * chosen size and are back-dated, so the worker's size rule and the date filter see real lengths
 * and times. The UI tests start MainActivity and open the screen from Home's fifth row. screen and
 * listed are getters on the current activity, so after recreateMainActivity they read the new
 * fragment.
 */
package app.solvilix

import android.os.Environment
import android.os.Looper
import android.text.format.Formatter
import android.widget.Button
import android.widget.TextView
import androidx.room.Room
import app.gallery2.ImageListAdapter
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.FileItem
import app.repository.FileRecoveredRepository
import app.util3.StoragePermissions
import com.example.photorecovery.R
import com.example.photorecovery.closeMainActivity
import com.example.photorecovery.idle
import com.example.photorecovery.tap
import com.example.photorecovery.until
import com.example.photorecovery.data.AppDatabase
import com.example.photorecovery.navHost
import com.example.photorecovery.recreateMainActivity
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/**
 * Remove large videos: which videos count as large, the date filter, and delete with the cleaned
 * size; from Home's row, the grid after a delete and the picker's Clear.
 */
@RunWith(RobolectricTestRunner::class)
class LargeVideosTest {
    /**
     * A getter, so it reads the application that Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * Built on first use. JUnit makes a new instance for each test, so every test gets a fresh
     * database. Room rejects queries on the main thread unless they are allowed, and the test runs
     * on the main looper's thread.
     */
    private val viewModel by lazy {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        SolviLixVideosViewModel(FileRecoveredRepository(db.fileRecoveredDao()), app)
    }

    /** An MP4 start (ftyp box of brand isom) padded to [bytes]. */
    private fun video(name: String, bytes: Long, daysAgo: Int = 1): File {
        val file = File(Environment.getExternalStorageDirectory(), "Movies/$name")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(0, 0, 0, 0x18) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isommp41".toByteArray())
        // Grows the file to exactly the given length after the header is written, without writing
        // the padding byte by byte.
        RandomAccessFile(file, "rw").use { it.setLength(bytes) }
        // DAY is a Long, so the product is a Long: 40 days is 3,456,000,000 ms, which is above
        // Int's maximum of 2,147,483,647.
        file.setLastModified(System.currentTimeMillis() - daysAgo * DAY)
        return file
    }

    /**
     * Wraps a file as a video FileItem without going through a scan.
     */
    private fun item(file: File) = FileItem(FileItem.Builder().apply {
        this.file = file
        sizeBytes = file.lastModified()
        fileType = StoragePermissions.MediaType.Video
    })

    @Test
    fun onlyVideosOfTenMegabytesOrMoreAreLarge() {
        // 10 MB is 10,485,760 bytes, and one byte less no longer counts as large.
        assertTrue(ScanLargeVideoWorker.isLargeVideo(video("big.mp4", 10 * MB)))
        assertFalse(ScanLargeVideoWorker.isLargeVideo(video("small.mp4", 10 * MB - 1)))
        // big.txt has the MP4 header but not the extension, and blank.mp4 has the extension but no
        // header; both are rejected.
        val bigText = video("big.txt", 20 * MB)
        assertFalse(ScanLargeVideoWorker.isLargeVideo(bigText))
        val notAVideo = File(bigText.parentFile, "blank.mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(20 * MB) } }
        assertFalse(ScanLargeVideoWorker.isLargeVideo(notAVideo))
    }

    @Test
    fun dateFilterAndSortWorkOnEveryVideoFound() {
        val recent = item(video("recent.mp4", 11 * MB))
        val older = item(video("older.mp4", 12 * MB, daysAgo = 40))
        viewModel.allItems.addAll(listOf(recent, older))

        val now = System.currentTimeMillis()
        // A three-day window keeps recent (1 day old) and drops older (40 days old).
        viewModel.applyDateFilter(now - 3 * DAY, now)
        // The filter posts its result to itemsLiveData, so the test polls instead of reading the
        // value at once.
        awaitItems { it.filterIsInstance<FileItem>() == listOf(recent) }
        assertTrue(viewModel.isFiltering)
        viewModel.removeDateFilter()
        awaitItems { it.filterIsInstance<FileItem>() == listOf(recent, older) }
        assertFalse(viewModel.isFiltering)
        // The assert fixes sort mode 2 as placing older before recent. filterIsInstance keeps only
        // the FileItems for the comparison.
        assertEquals(listOf(older, recent), viewModel.groupItemsBySortMode(2, listOf(recent, older)).filterIsInstance<FileItem>())
    }

    @Test
    fun deleteRemovesTheChosenVideosAndAddsTheirSizeToTheCleanedTotal() {
        val keep = item(video("keep.mp4", 11 * MB))
        val gone = item(video("gone.mp4", 12 * MB))
        viewModel.allItems.addAll(listOf(keep, gone))
        // Assigning value directly works because the test runs on the main looper's thread.
        viewModel.itemsLiveData.value = listOf(keep, gone)

        runBlocking { viewModel.deleteItems(listOf(gone)) }
        // Delivers what deleteItems posted before the LiveData values are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(gone.file!!.exists())
        assertTrue(keep.file!!.exists())
        assertEquals(listOf<BaseItem>(keep), viewModel.itemsLiveData.value)
        assertEquals(setOf<BaseItem>(keep), viewModel.allItems)
        assertEquals(1, viewModel.deleteCount.value)
        // The cleaned total counts only the 12 MB of the deleted file and is formatted with the
        // platform formatter.
        assertEquals(Formatter.formatFileSize(app, 12 * MB), viewModel.countLiveData.value)
    }

    @After
    fun closeScreen() = closeMainActivity()

    private lateinit var activity: MainActivity
    /**
     * Read fresh on every use, so it always names the fragment of the current activity.
     */
    private val screen get() = activity.navHost.childFragmentManager.primaryNavigationFragment as SolviLixVideosFragment
    /**
     * The names of the listed videos as a set; entries that are not FileItems are ignored.
     */
    private val listed get() = screen.adapter.currentList.filterIsInstance<FileItem>().map { it.file!!.name }.toSet()

    /** Home's row opens the screen, whose scan lists [names] (stored after storage access is set). */
    private fun openFromHome(vararg names: String) {
        activity = startMainActivity()
        // Lets Home settle before its row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap((activity.navHost.childFragmentManager.primaryNavigationFragment as HomeFragment).dataBinding.rowFifth)
        // Waits for the scan to end and for the list to hold exactly the given names.
        until { screen.isScanFinished && listed == names.toSet() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the cells are laid out in the next frame
    }

    @Test
    fun aDeletedVideoLeavesTheGridAndClearShowsEveryVideoAgain() {
        setStorageAccess(granted = true)
        video("keep.mp4", 11 * MB)
        val gone = video("gone.mp4", 12 * MB)
        // old.mp4 is 40 days old, so the date filter further down hides it.
        video("old.mp4", 13 * MB, daysAgo = 40)
        openFromHome("keep.mp4", "gone.mp4", "old.mp4")

        val index = screen.adapter.currentList.indexOfFirst { (it as? FileItem)?.file == gone }
        // Tapping the cell's icon selects it; its position is looked up by file because the list
        // order is not fixed here.
        tap((screen.binding.list.findViewHolderForAdapterPosition(index) as ImageListAdapter.ItemViewHolder).binding.icon)
        tap(screen.binding.checkmark)
        // Delete asks for confirmation; the dialog's OK button carries out the delete.
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk))
        until { !gone.exists() && listed == setOf("keep.mp4", "old.mp4") }
        // Two more seconds, then a second check, so a late refresh cannot bring the deleted file
        // back unnoticed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(setOf("keep.mp4", "old.mp4"), listed)

        val now = System.currentTimeMillis()
        screen.viewModel.applyDateFilter(now - 3 * DAY, now)
        until { listed == setOf("keep.mp4") }
        tap(screen.binding.rightPanel)
        // The right panel opens the date picker, which is found by its fragment tag; its Clear
        // button is found by the view tag.
        val picker = screen.parentFragmentManager.findFragmentByTag("DATE_RANGE_PICKER") as MaterialDatePicker<*>
        tap(picker.requireView().findViewWithTag<Button>("clearButton"))
        until { listed == setOf("keep.mp4", "old.mp4") }
        assertFalse(screen.viewModel.isFiltering)

        // A rotation keeps the cleaned total.
        activity = recreateMainActivity()
        until { listed == setOf("keep.mp4", "old.mp4") }
        // After the recreate, the title must still show the 12 MB cleaned by the earlier delete.
        assertEquals(app.getString(R.string.cleaned, Formatter.formatFileSize(app, 12 * MB)), screen.binding.title.text.toString())
    }

    @Test
    fun aSelectionSurvivesAVisitToThePreview() {
        setStorageAccess(granted = true)
        val chosen = video("chosen.mp4", 11 * MB)
        video("other.mp4", 12 * MB)
        openFromHome("chosen.mp4", "other.mp4")
        val index = screen.adapter.currentList.indexOfFirst { (it as? FileItem)?.file == chosen }
        val cell = (screen.binding.list.findViewHolderForAdapterPosition(index) as ImageListAdapter.ItemViewHolder).binding
        tap(cell.icon)
        // The thumbnail, unlike the icon, opens the preview screen.
        tap(cell.thumbnail)
        assertEquals(R.id.previewFragment, activity.navHost.navController.currentDestination!!.id)
        @Suppress("DEPRECATION") activity.onBackPressed()
        // The screen is built again on return; the selection must still hold only the chosen
        // video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(chosen), screen.adapter.getSelectedItems().map { it.file })
    }

    /**
     * Sleeps before each idle and gives up after 10 seconds; the final assert fails the test on a
     * timeout. A null value is read as an empty list.
     */
    private fun awaitItems(done: (List<BaseItem>) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done(viewModel.itemsLiveData.value.orEmpty()) && System.currentTimeMillis() < end)
        assertTrue(done(viewModel.itemsLiveData.value.orEmpty()))
    }

    private companion object {
        /**
         * A Long, so 20 * MB and 10 * MB - 1 stay Long and can be passed straight to setLength.
         */
        const val MB = 1024 * 1024L
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
