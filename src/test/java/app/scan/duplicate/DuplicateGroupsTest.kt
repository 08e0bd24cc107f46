package app.scan.duplicate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import app.media.FileItem
import app.util3.StoragePermissions
import com.example.photorecovery.App
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Duplicate photos: 32x32 average-hash groups and the copy kept as the best of each group. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicateGroupsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val root = Environment.getExternalStorageDirectory()

    /** A black picture with white rectangles (fractions of its side). */
    private fun picture(path: String, size: Int, vararg white: FloatArray): FileItem {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val paint = Paint().apply { color = Color.WHITE }
        white.forEach { (l, t, r, b) -> Canvas(bitmap).drawRect(l * size, t * size, r * size, b * size, paint) }
        val file = File(root, path).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileItem(FileItem.Builder().apply {
            this.file = file
            uri = Uri.fromFile(file)
            fileType = StoragePermissions.MediaType.Image
            this.size = file.lastModified()
        })
    }

    private fun groupsOf(viewModel: DuplicateImageViewModel, vararg items: FileItem) = runBlocking {
        viewModel._state.update { it.copy(listDataImage = items.toList()) }
        viewModel.loadDuplicateGroups(app)
        viewModel.state.value.hashMapListItemDuplicate
    }

    @Test
    fun identicalImagesAndAResizedCopyFormGroupsOfTwoAndDifferentImagesNone() {
        val rightHalf = floatArrayOf(0.5f, 0f, 1f, 1f)
        val a = picture("DCIM/a.png", 256, floatArrayOf(0f, 0f, 0.5f, 0.5f))
        val aCopy = picture("Download/a (1).png", 256, floatArrayOf(0f, 0f, 0.5f, 0.5f))
        val c = picture("Pictures/c.png", 256, rightHalf)
        val cSmall = picture("Pictures/small/c.png", 128, rightHalf)
        val d = picture("Pictures/d.png", 256, floatArrayOf(0f, 0.5f, 1f, 1f))
        val e = picture("Pictures/e.png", 256, floatArrayOf(0f, 0f, 0.25f, 1f), floatArrayOf(0.5f, 0f, 0.75f, 1f))

        val groups = groupsOf(DuplicateImageViewModel(app), a, d, aCopy, c, e, cSmall)

        assertEquals(
            setOf(setOf(a.file, aCopy.file), setOf(c.file, cSmall.file)),
            groups.map { group -> group.listItem.map { (it as FileItem).file }.toSet() }.toSet()
        )
        assertEquals(listOf(1, 2), groups.map { it.setNumber })
    }

    @Test
    fun theLargestCopyOfAGroupIsTheOneKept() {
        val rightHalf = floatArrayOf(0.5f, 0f, 1f, 1f)
        val small = picture("Pictures/small/c.png", 128, rightHalf)
        val large = picture("Pictures/c.png", 256, rightHalf)
        val viewModel = DuplicateImageViewModel(app)
        val group = groupsOf(viewModel, small, large).single().listItem

        assertEquals(large.file, (viewModel.largestItem(group) as FileItem).file)
        viewModel._state.update { it.copy(autoSelectEnabled = true) }
        assertTrue(viewModel.isDuplicate(group.first { (it as FileItem).file == large.file }))
        assertFalse(viewModel.isDuplicate(group.first { (it as FileItem).file == small.file }))
    }
}
