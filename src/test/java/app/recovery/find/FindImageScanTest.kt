/*
 * Runs FindImageViewModel on real compressed bitmaps under external storage and reads the results
 * from FindImageState, a shared object that the view model posts to. The @Before step resets that
 * state, so each scan starts with no results. scan then pumps the main looper until hasResults
 * turns true. A recovery is followed through the view model's folderPaths and checked against the
 * rows in the repository.
 */
package app.recovery.find

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.injection.SingletonComponent
import app.media.EmptyFileItem
import app.media.FileItem
import app.repository.FileRecoveredRepository
import app.util3.StoragePermissions
import com.example.photorecovery.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar

/** The Find-images scan over a storage of real JPEG and PNG files, and the recovery of two of them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindImageScanTest {
    /**
     * The cast to App gives access to generatedComponent, which the repository is taken from.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val root = Environment.getExternalStorageDirectory()

    /**
     * The view model and the test's assertions both read from the repository this provider
     * supplies.
     */
    private fun repository(): FileRecoveredRepository =
        (app.generatedComponent() as SingletonComponent).repositoryProvider.get()

    private fun image(path: String, format: Bitmap.CompressFormat, year: Int, month: Int): File {
        val file = File(root, path).apply { parentFile!!.mkdirs() }
        // Compressing a 16x16 red bitmap writes a real image file. The quality of 90 has no effect
        // on PNG, which is lossless.
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(format, 90, it) }
        // Only the year, month, day 10 and 12:00 are set, and Calendar months are zero-based
        // constants. The scan's month grouping is expected to follow this modification time.
        file.setLastModified(Calendar.getInstance().apply { set(year, month, 10, 12, 0) }.timeInMillis)
        return file
    }

    @Before
    fun startWorkManager() {
        // WorkManager.initialize throws if called a second time in the same process, so a later
        // test reuses the existing instance.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        FindImageState.reset()
    }

    private fun scan(viewModel: FindImageViewModel): List<app.media.BaseItem> {
        viewModel.startScan(root)
        // Up to 400 rounds of 25 ms, about ten seconds. Idling the main looper delivers the
        // LiveData values the scan has posted.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (FindImageState.hasResults.value == true) return FindImageState.results.value!!
            Thread.sleep(25)
        }
        throw AssertionError("the scan did not finish")
    }

    @Test
    fun scanListsTheImagesOutsideTheRecoveryFolderGroupedByMonthNewestFirst() {
        val camera = image("DCIM/Camera/a.jpg", Bitmap.CompressFormat.JPEG, 2024, Calendar.JANUARY)
        val picture = image("Pictures/b.png", Bitmap.CompressFormat.PNG, 2024, Calendar.JANUARY)
        val download = image("Download/trip/c.jpg", Bitmap.CompressFormat.JPEG, 2024, Calendar.MARCH)
        // This copy in Recovery, named like a recovered file, must not appear in the results.
        image("Recovery/recovery_higher_1.png", Bitmap.CompressFormat.PNG, 2024, Calendar.MARCH)
        File(root, "Documents/note.txt").apply { parentFile!!.mkdirs() }.writeText("not an image")

        val results = scan(FindImageViewModel(repository(), app))

        // March first, then January; each month's images are followed by that month's header.
        val rows = results.map { if (it is FileItem) it.file!!.name else "header" }
        // Comparing sorted lists checks only the counts: three images and two month headers.
        assertEquals(listOf("c.jpg", "header", "a.jpg", "b.png", "header").sorted(), rows.sorted())
        // The expected order is the March image, its header, the two January images in either
        // order, then their header.
        assertEquals(download, (results[0] as FileItem).file)
        assertTrue(results[1] is EmptyFileItem)
        assertEquals(setOf(camera, picture), results.subList(2, 4).map { (it as FileItem).file }.toSet())
        assertTrue(results[4] is EmptyFileItem)
        // The header's sizeBytes holds a time inside its month.
        val march = Calendar.getInstance().apply { timeInMillis = results[1].sizeBytes }
        assertEquals(Calendar.MARCH, march.get(Calendar.MONTH))
    }

    @Test
    fun recoveringTwoSelectedImagesWritesTwoCopiesAndTwoRecords() {
        val first = image("DCIM/a.jpg", Bitmap.CompressFormat.JPEG, 2024, Calendar.MAY)
        val second = image("Pictures/b.png", Bitmap.CompressFormat.PNG, 2024, Calendar.MAY)
        val repository = repository()
        val viewModel = FindImageViewModel(repository, app)
        // Every FileItem from the scan is selected, which here is both images.
        val selected = scan(viewModel).filterIsInstance<FileItem>()

        viewModel.recoverFiles(StoragePermissions.RECOVER_PATH, selected)
        // return@repeat ends only the current round. Once two paths exist, the remaining rounds
        // still idle the looper but skip the sleep.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.folderPaths.value!!.size == 2) return@repeat
            Thread.sleep(25)
        }

        val copies = viewModel.folderPaths.value!!.map(::File)
        assertEquals(2, copies.toSet().size)
        assertTrue(copies.all { it.parentFile == File(StoragePermissions.RECOVER_PATH) })
        assertEquals(setOf(first.readBytes().toList(), second.readBytes().toList()), copies.map { it.readBytes().toList() }.toSet())
        val rows = runBlocking { repository.getAll() }
        assertEquals(copies.map { it.path }.toSet(), rows.map { it.path }.toSet())
        // Every recovered image is recorded with fileType 0.
        assertTrue(rows.all { it.fileType == 0 })
    }
}
