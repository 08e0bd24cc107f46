/*
 * Tests duplicate-photo grouping at two levels. The first level works on the view model alone:
 * picture() draws PNGs into the device's external storage and wraps them as image FileItems, and
 * groupsOf() puts them straight into the view model's state and runs the grouping. The second
 * level goes through the real screens: openThreeCopies() starts MainActivity with the shared
 * helpers, taps Home's row and stores the duplicates fragment in screen. group(), cells(),
 * selected() and deleteButton all read screen, so every UI test must call openThreeCopies() first,
 * and the @After step closes the activity between tests.
 */
package app.scan.duplicate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.FileItem
import app.ui.adapter.DuplicateGroupAdapter
import app.util3.StoragePermissions
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.example.photorecovery.closeMainActivity
import com.example.photorecovery.idle
import com.example.photorecovery.tap
import com.example.photorecovery.tapByFinger
import com.example.photorecovery.until
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Duplicate photos: 32x32 average-hash groups and the copy kept as the best of each group; from
 * Home's row, a group's Select and Deselect, select-all, and the marks of the kept and chosen copies.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicateGroupsTest {
    /**
     * The UI tests depend on the duplicates screen finding the files written under this root.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val root = Environment.getExternalStorageDirectory()

    /** A black picture with white rectangles (fractions of its side). */
    private fun picture(path: String, size: Int, vararg white: FloatArray): FileItem {
        // The square starts all black; each white rectangle is given as fractions that are scaled
        // by the side. For example, 0, 0, 0.5, 0.5 on a 256 side fills pixels 0 to 128 across and
        // down.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val paint = Paint().apply { color = Color.WHITE }
        white.forEach { (l, t, r, b) -> Canvas(bitmap).drawRect(l * size, t * size, r * size, b * size, paint) }
        val file = File(root, path).apply { parentFile!!.mkdirs() }
        // PNG is lossless, so two pictures drawn with the same rectangles at the same size hold
        // the same pixels.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileItem(FileItem.Builder().apply {
            this.file = file
            uri = Uri.fromFile(file)
            fileType = StoragePermissions.MediaType.Image
            lastModified = file.lastModified()
        })
    }

    /**
     * Skips the scan: the items must be in state before loadDuplicateGroups runs, because it
     * groups listDataImage. runBlocking waits for the suspending call, so the groups are read only
     * after it finishes.
     */
    private fun groupsOf(viewModel: DuplicateImageViewModel, vararg items: FileItem) = runBlocking {
        viewModel._state.update { it.copy(listDataImage = items.toList()) }
        viewModel.loadDuplicateGroups(app)
        viewModel.state.value.hashMapListItemDuplicate
    }

    @Test
    fun identicalImagesAndAResizedCopyFormGroupsOfTwoAndDifferentImagesNone() {
        // c and cSmall share a pattern at 256 and 128; both shrink to a 32x32 hash with the right
        // 16 columns white. d (bottom half) and e (two stripes) match nothing.
        val rightHalf = floatArrayOf(0.5f, 0f, 1f, 1f)
        val a = picture("DCIM/a.png", 256, floatArrayOf(0f, 0f, 0.5f, 0.5f))
        val aCopy = picture("Download/a (1).png", 256, floatArrayOf(0f, 0f, 0.5f, 0.5f))
        val c = picture("Pictures/c.png", 256, rightHalf)
        val cSmall = picture("Pictures/small/c.png", 128, rightHalf)
        val d = picture("Pictures/d.png", 256, floatArrayOf(0f, 0.5f, 1f, 1f))
        val e = picture("Pictures/e.png", 256, floatArrayOf(0f, 0f, 0.25f, 1f), floatArrayOf(0.5f, 0f, 0.75f, 1f))

        // The copies are interleaved with the other pictures, so a group must not depend on the
        // copies being next to each other in the input.
        val groups = groupsOf(DuplicateImageViewModel(app), a, d, aCopy, c, e, cSmall)

        // Comparing sets of sets ignores both the order of the groups and the order within each
        // group.
        assertEquals(
            setOf(setOf(a.file, aCopy.file), setOf(c.file, cSmall.file)),
            groups.map { group -> group.listItem.map { (it as FileItem).file }.toSet() }.toSet()
        )
        // The groups themselves may come in any order, but their set numbers must run 1, 2.
        assertEquals(listOf(1, 2), groups.map { it.setNumber })
    }

    @Test
    fun theLargestCopyOfAGroupIsTheOneKept() {
        val rightHalf = floatArrayOf(0.5f, 0f, 1f, 1f)
        val small = picture("Pictures/small/c.png", 128, rightHalf)
        val large = picture("Pictures/c.png", 256, rightHalf)
        val viewModel = DuplicateImageViewModel(app)
        // single() fails the test unless exactly one group forms.
        val group = groupsOf(viewModel, small, large).single().listItem

        assertEquals(large.file, (viewModel.largestItem(group) as FileItem).file)
        // isDuplicate is asked only after autoSelectEnabled is switched on. The asserts below fix
        // its answer as true for the 256 copy and false for the 128 copy.
        viewModel._state.update { it.copy(autoSelectEnabled = true) }
        assertTrue(viewModel.isDuplicate(group.first { (it as FileItem).file == large.file }))
        assertFalse(viewModel.isDuplicate(group.first { (it as FileItem).file == small.file }))
    }

    /**
     * closeMainActivity also idles the main looper, which runs even for the tests that start no
     * activity.
     */
    @After
    fun closeScreen() = closeMainActivity()

    /** What an image view shows, drawn alone. */
    private fun look(view: ImageView) = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also { bitmap ->
        view.drawable?.run { setBounds(0, 0, 24, 24); draw(Canvas(bitmap)) }
    }

    /**
     * Set by openThreeCopies and read by every helper below it.
     */
    private lateinit var screen: FindDuplicateImageFragment

    /** Three copies of one picture, the middle one the smallest, and from Home's row the duplicates screen that groups them. */
    private fun openThreeCopies(): List<FileItem> {
        // Access is granted and the files are written before the activity starts, so the screen's
        // first search already sees them.
        setStorageAccess(granted = true)
        val square = floatArrayOf(0f, 0f, 0.5f, 0.5f)
        // The middle copy is 128 pixels and the others are 256, so copies[1] can never be the
        // largest copy that select-all leaves out.
        val copies = listOf(picture("DCIM/a.png", 256, square), picture("Download/a (1).png", 128, square), picture("Pictures/a.png", 256, square))
        val activity = startMainActivity()
        idle()
        tap((activity.navHost.childFragmentManager.primaryNavigationFragment as HomeFragment).dataBinding.rowEighth)
        screen = activity.navHost.childFragmentManager.primaryNavigationFragment as FindDuplicateImageFragment
        // until polls for up to 15 seconds and fails the test if no group has appeared by then.
        until { screen.viewModel.state.value.hashMapListItemDuplicate.isNotEmpty() }
        return copies
    }

    /** The group as laid out after the last change. */
    private fun group(): DuplicateGroupAdapter.GroupViewHolder {
        // Position 0 is the only group; its holder exists only once the recycler has laid it out.
        until { screen.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return screen.binding.recyclerView.findViewHolderForAdapterPosition(0) as DuplicateGroupAdapter.GroupViewHolder
    }

    private fun cells() = group().binding.itemList.let { grid -> (0 until grid.childCount).map { grid.getChildAt(it) } }

    /**
     * Turning the selection into a set of files makes a file listed twice count once.
     */
    private fun selected() = screen.viewModel.state.value.listItemSelected.map { (it as FileItem).file }.toSet()

    private val deleteButton get() = screen.binding.root.findViewById<TextView>(R.id.deleteButton)

    @Test
    fun aGroupSelectedThenDeselectedIsFreeAgainAndSelectAllMarksTheCopiesButTheKeptOne() {
        val copies = openThreeCopies()

        // Tapping the title toggles the whole group: the first tap selects all three copies, and
        // the second clears them.
        tap(group().binding.titleText)
        assertEquals(copies.map { it.file }.toSet(), selected())
        tap(group().binding.titleText)
        assertEquals(emptySet<File>(), selected())

        tap(screen.binding.switchToggle)
        // Of the two 256 copies, either may be the one kept; the test only fixes that the 128 copy
        // is chosen.
        assertEquals(2, selected().size) // all but the largest of the group
        assertTrue(copies[1].file in selected())
        until { cells().size == 3 && cells().count { it.findViewById<View>(R.id.itemThumbnail).isSelected } == 2 }
        // single() requires exactly one cell to show the badge.
        val kept = cells().single { it.findViewById<View>(R.id.badge).visibility == View.VISIBLE }
        assertNotNull(kept.findViewById<ImageView>(R.id.badge).drawable)
        val copy = cells().first { it !== kept }
        // The kept cell and a chosen cell must draw different thumbnail images.
        assertFalse(look(copy.findViewById(R.id.itemThumbnail)).sameAs(look(kept.findViewById(R.id.itemThumbnail))))
    }

    @Test
    fun aCopyUntickedAfterSelectAllLeavesTheSelectionAndTickedAgainCountsOnce() {
        openThreeCopies()
        tap(screen.binding.switchToggle)
        until { cells().count { it.findViewById<View>(R.id.itemThumbnail).isSelected } == 2 }
        val mark = cells().first { it.findViewById<View>(R.id.itemThumbnail).isSelected }.findViewById<View>(R.id.itemThumbnail)

        // tapByFinger sends real touch events through the window, unlike tap(), which calls
        // performClick directly.
        mark.tapByFinger()
        assertFalse(mark.isSelected)
        assertEquals(1, selected().size)
        assertEquals(screen.getString(R.string.delete_selected_message, 1), deleteButton.text)
        // Ticking the copy again brings the count back to 2, not 3.
        mark.tapByFinger()
        assertEquals(screen.getString(R.string.delete_selected_message, 2), deleteButton.text)
    }

    @Test
    fun selectAllAfterACopyWasTickedAndUntickedLeavesDeleteEnabled() {
        openThreeCopies()
        until { cells().size == 3 }
        val mark = cells().first().findViewById<View>(R.id.itemThumbnail)
        // A tick followed by an untick leaves nothing selected, so Delete starts disabled.
        mark.tapByFinger()
        mark.tapByFinger()
        assertFalse(deleteButton.isEnabled)

        // Select-all after that must still count 2 and enable Delete.
        tap(screen.binding.switchToggle)
        assertEquals(screen.getString(R.string.delete_selected_message, 2), deleteButton.text)
        assertTrue(deleteButton.isEnabled)
    }
}
