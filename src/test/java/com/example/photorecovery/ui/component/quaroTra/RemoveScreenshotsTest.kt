/*
 * Drives the screenshot cleaner end to end under Robolectric, using the emulated external storage.
 * storage() writes three screenshots and three decoys there. openScreenshots() then starts the app
 * and walks Home's tile through the scan result to the list. Each test taps real views and reads
 * the adapter's list and selection. Every click goes through tap(), which clears the shared click
 * time and idles the main looper, and work that settles later is awaited with until(), which fails
 * after 15 seconds. storage() must run before openScreenshots(), because the scan count is checked
 * against the screenshots it records.
 */
package com.example.photorecovery.ui.component.quaroTra

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import app.gallery.GalleryAdapter
import app.media.FileItem
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.drawnOverWhite
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Remove screenshots from Home's tile: the scan lists only the images in the Screenshots folders of
 * DCIM, Pictures and Download; select, sort (by date and by size) and filter; delete from the bar
 * and from the item sheet; a selection outlives a visit to the preview.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveScreenshotsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * These are read afresh on each access, so after a navigation they point at the current
     * fragment. screen throws a cast error while any other destination is primary.
     */
    private val host get() = activity.navHost
    private val nav: NavController get() = host.navController
    private val screen get() = host.childFragmentManager.primaryNavigationFragment as QuaroTraFragment
    /**
     * All relative paths in image() and storage() are resolved against this root.
     */
    private val root get() = Environment.getExternalStorageDirectory()

    /** A 12x8 PNG, [padding] bytes after its end making it larger. */
    private fun image(path: String, daysAgo: Int = 1, padding: Int = 0): File {
        // Missing folders, such as Download/Screenshots/2024, are created before writing. The !!
        // holds because File(root, path) always has a parent.
        val file = File(root, path).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Zero bytes after the PNG's end leave the decoded size at 12x8 while the file grows. The
        // +2000 on a and +4000 on c are what the size sort orders by.
        file.appendBytes(ByteArray(padding))
        // daysAgo * DAY is computed as a Long. For example, 40 * 86,400,000 = 3,456,000,000 ms,
        // which is past the Int range.
        file.setLastModified(System.currentTimeMillis() - daysAgo * DAY)
        return file
    }

    /**
     * Runs every main-looper task that falls due within the next two simulated seconds.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun until(done: () -> Boolean) {
        // Polls for up to 15 wall-clock seconds at two simulated seconds per round. The sleep
        // gives other threads time between idles, and the final assert fails the test if the
        // condition never held.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun tap(view: View) {
        // ShareHelper.lastClickTime is reset before every click, so each click starts from the
        // same click-time state however quickly it follows the last one.
        ShareHelper.lastClickTime = 0
        view.performClick()
        idle()
    }

    /** Home's tile starts the scan; its result screen comes first, back leads to the list. */
    private fun openScreenshots() {
        activity = startMainActivity()
        idle()
        // rowSixth is Home's screenshot tile, and the scan it starts is awaited below.
        tap((host.childFragmentManager.primaryNavigationFragment as HomeFragment).requireView().findViewById(R.id.rowSixth))
        until { nav.currentDestination!!.id == R.id.findSuccessFragment }
        // The scan result must count exactly the three files storage() recorded, none of the
        // decoys.
        assertEquals(screenshots.size, nav.currentBackStackEntry!!.arguments!!.getInt("NUMBER_SCANNED"))
        // The list is reached by going back from the result screen, which is checked below.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idle()
        assertEquals(R.id.quaroTraFragment, nav.currentDestination!!.id)
    }

    /**
     * Takes the files of the FileItem entries only, as a set so that order does not matter. The !!
     * fails on an item without a file.
     */
    private val listed get() = screen.adapter.currentList.filterIsInstance<FileItem>().map { it.file!! }.toSet()

    /**
     * Returns the laid-out tile of file. If the file is not listed, the index is -1, no holder is
     * found and the cast throws, so callers may only ask for listed files.
     */
    private fun cell(file: File) = (screen.dataBinding.list.findViewHolderForAdapterPosition(
        screen.adapter.currentList.indexOfFirst { (it as? FileItem)?.file == file }) as GalleryAdapter.ItemViewHolder).binding

    private lateinit var screenshots: List<File>

    private fun storage(): List<File> {
        setStorageAccess(granted = true)
        // Creates one screenshot per root folder: a (1 day old, +2000 bytes), b (40 days, no
        // padding) and c (3 days, +4000 bytes, in a nested subfolder). They are returned in that
        // order for destructuring.
        screenshots = listOf(
            image("DCIM/Screenshots/a.png", padding = 2000), image("Pictures/Screenshots/b.png", daysAgo = 40),
            image("Download/Screenshots/2024/c.png", daysAgo = 3, padding = 4000),
        )
        // These decoys must not be listed: an image outside any Screenshots folder, a Screenshots
        // folder at the storage root, and a non-image inside Pictures/Screenshots.
        image("DCIM/Camera/photo.png")
        image("Screenshots/outside.png")
        File(root, "Pictures/Screenshots/note.txt").writeText("not an image")
        return screenshots
    }

    @Test
    fun onlyTheScreenshotsAreListedAndSelectSortAndFilterWork() {
        // The names follow age: a is yesterday, b a month ago and c a few days ago.
        val (yesterday, monthAgo, daysAgo) = storage()
        openScreenshots()
        assertEquals(setOf(yesterday, monthAgo, daysAgo), listed)

        // The first press selects all three and the second clears them again.
        tap(screen.dataBinding.selectionButton)
        assertEquals(3, screen.adapter.getSelectedItems().size)
        assertEquals(app.getString(R.string.all_selected), screen.dataBinding.caption.text)
        tap(screen.dataBinding.selectionButton)
        assertTrue(screen.adapter.getSelectedItems().isEmpty())
        // Deselect all leaves no tile looking selected.
        assertFalse(screenshots.any { cell(it).icon.isSelected })

        // checkmark opens the sort sheet under the tag sort. optionThird orders oldest first: 40,
        // then 3, then 1 day old.
        tap(screen.dataBinding.checkmark)
        val sort = screen.parentFragmentManager.findFragmentByTag("sort") as SortBottomSheet
        tap(sort.dataBinding.optionThird)
        assertEquals(listOf(monthAgo, daysAgo, yesterday), screen.adapter.currentList.filterIsInstance<FileItem>().map { it.file })
        tap(screen.dataBinding.checkmark)
        // The sheet is looked up again after the second press, so the checks apply to the sheet
        // now showing.
        val bySize = screen.parentFragmentManager.findFragmentByTag("sort") as SortBottomSheet
        // optionSecond's first child carries the size label. Choosing it orders largest first: c
        // (+4000), a (+2000), then b.
        assertEquals(app.getString(R.string.size_sort_first), (bySize.dataBinding.optionSecond.getChildAt(0) as TextView).text)
        tap(bySize.dataBinding.optionSecond)
        assertEquals(listOf(daysAgo, yesterday, monthAgo), screen.adapter.currentList.filterIsInstance<FileItem>().map { it.file })

        // The picker opens on the range already set; confirming it filters the list.
        screen.startDate = System.currentTimeMillis() - 10 * DAY
        // The range ends now and starts ten days back, so a (1 day) and c (3 days) pass and b (40
        // days) falls out.
        screen.endDate = System.currentTimeMillis()
        tap(screen.dataBinding.icon)
        // single() fails if a picker from an earlier open is still attached.
        val picker = screen.parentFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        tap(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button))
        // The filtered list is awaited rather than asserted at once, because it may arrive after
        // the tap's idle.
        until { listed == setOf(yesterday, daysAgo) }
        // The picker's other button clears the filter.
        tap(screen.dataBinding.icon)
        val again = screen.parentFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        tap(again.requireView().findViewById(com.google.android.material.R.id.cancel_button))
        until { listed == setOf(yesterday, monthAgo, daysAgo) }
    }

    @Test
    fun deleteRemovesTheChosenScreenshotsAndShowsHowMany() {
        val (first, second, kept) = storage()
        openScreenshots()
        // Tapping a tile's icon toggles its selection. Tapping the thumbnail instead opens the
        // preview, as the last test shows.
        tap(cell(first).icon)
        tap(cell(second).icon)
        assertEquals(setOf(first, second), screen.adapter.getSelectedItems().map { it.file }.toSet())
        // The delete bar shows its label on a colour of its own.
        val bar = screen.dataBinding.rightPanel
        // Samples a pixel two from the bar's right edge at mid-height, with the bar drawn over
        // white, and requires it to differ from the title's text colour.
        assertNotEquals(screen.dataBinding.title.currentTextColor, bar.drawnOverWhite().getPixel(bar.width - 2, bar.height / 2))
        tap(screen.dataBinding.rightPanel)
        // tvOk confirms the delete dialog that the bar opened.
        tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk))
        // The toast's count is the resource's format argument, here 2 for the two selected files.
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_deleted, 2) }
        assertEquals(setOf(kept), listed)
        assertFalse(first.exists())
        assertFalse(second.exists())

        // A long press on the thumbnail opens the item sheet under the tag action.
        cell(kept).thumbnail.performLongClick()
        idle()
        val sheet = screen.parentFragmentManager.findFragmentByTag("action") as ItemActionBottomSheet
        tap(sheet.requireView().findViewById(R.id.actionInfo))
        val info = screen.parentFragmentManager.findFragmentByTag("info") as ImageInfoBottomSheet
        assertEquals(kept.name, info.requireView().findViewById<TextView>(R.id.infoName).text)
        // 12 by 8 is the pixel size image() writes, and the padding does not change it.
        assertEquals(app.getString(R.string.resolution_text, 12, 8), info.requireView().findViewById<TextView>(R.id.infoResolution).text)
        info.dismiss()
        cell(kept).thumbnail.performLongClick()
        idle()
        // The sheet is looked up again, because this long press shows a new one.
        val again = screen.parentFragmentManager.findFragmentByTag("action") as ItemActionBottomSheet
        tap(again.requireView().findViewById(R.id.actionDelete))
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_deleted_single) }
        assertFalse(kept.exists())
        // Deleting the last file leaves no FileItem in the list.
        assertTrue(listed.isEmpty())
    }

    @Test
    fun theSelectionMadeAfterADeleteSurvivesAReturnFromThePreview() {
        // c is deleted first, so the list has already changed before the selection is made.
        val (a, b, c) = storage()
        openScreenshots()
        cell(c).thumbnail.performLongClick()
        idle()
        tap((screen.parentFragmentManager.findFragmentByTag("action") as ItemActionBottomSheet).requireView().findViewById(R.id.actionDelete))
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_deleted_single) }
        tap(cell(a).icon)
        // A thumbnail tap navigates to the preview at once, with no wait needed.
        tap(cell(b).thumbnail)
        assertEquals(R.id.previewFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        idle()
        // Only a stays selected after the return, and b, opened in the preview, was not added.
        assertEquals(setOf(a), screen.adapter.getSelectedItems().map { it.file }.toSet())
    }

    private companion object {
        /**
         * 86,400,000 ms. It is a Long so that the age arithmetic in image() stays in Long.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
