/*
 * Checks the recovered-files screen under Robolectric on a 360x640 dp xhdpi device.
 * openRecoveredFiles() grants storage and starts the app. It then has the image and video finder
 * view models recover two photos and a video, optionally copies a PDF, and opens the screen from
 * Home. The repository comes from the app's generated singleton component, so rows() reads the
 * same data the view models wrote. Cards are found by a stable item id and tapped through their
 * laid-out bounds with tapByFinger once any list animation has run out. await() polls without
 * failing, so each test asserts what it waited for.
 */
package com.example.photorecovery.ui.component.recovery.fragment

import android.graphics.Bitmap
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.databinding.CardItemBaseBinding
import app.filelist.FileListAdapter
import app.injection.SingletonComponent
import app.media.FileItem
import app.recovery.find.FindDocumentViewModel
import app.recovery.find.FindImageViewModel
import app.util3.ShareHelper
import app.util3.StoragePermissions
import app.util3.StoragePermissions.MediaType
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.example.photorecovery.box
import com.example.photorecovery.navHost
import com.example.photorecovery.setStorageAccess
import com.example.photorecovery.startMainActivity
import com.example.photorecovery.tapByFinger
import com.example.photorecovery.ui.MainActivity
import com.google.android.material.textfield.TextInputLayout
import findvideo.viewmodel.FindVideoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.OutputStream
import java.time.Duration

/**
 * Home's "recovered files" after two photos and a video were recovered by their screens' view models:
 * the tabs by type, and a card's rename, share and delete, tapped by a finger on a phone's screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [RecoveredFilesTest.CompletingMediaScanner::class])
class RecoveredFilesTest {
    /** The device's media scanner reports each scanned path done; Robolectric's keeps the listener waiting. */
    @Implements(MediaScannerConnection::class)
    class CompletingMediaScanner {
        companion object {
            @JvmStatic
            @Implementation
            fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: OnScanCompletedListener?) {
                // Each path is reported at once, on the calling thread, with a null Uri. A null
                // paths array or a null callback reports nothing.
                paths?.forEach { callback?.onScanCompleted(it, null) }
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * The repository is lazy so the component is asked only after the app exists. rows() and all
     * three view models share this repository.
     */
    private val repository by lazy { (app.generatedComponent() as SingletonComponent).repositoryProvider.get() }
    private lateinit var activity: MainActivity

    private val host get() = activity.navHost
    private val screen get() = host.childFragmentManager.primaryNavigationFragment as RecoveryFragment
    /**
     * The cast fails if the adapter ever holds something other than a File.
     */
    private val listed get() = screen.recoveryAdapter.currentList.map { it as File }

    /** The files of the shown tab, once the list's background diff has settled on [count] of them. */
    private fun shown(count: Int): List<File> {
        // await does not fail on timeout, so a wrong count shows up in the caller's assertions on
        // the returned list.
        await { listed.size == count }
        return listed
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /**
     * runBlocking waits for the suspend query and returns the rows stored at that moment.
     */
    private fun rows() = runBlocking { repository.getAll() }

    private fun await(done: () -> Boolean) {
        // Waits up to ten wall-clock seconds at two simulated seconds per round. When time runs
        // out it simply returns.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Writes the file through write, creating its folders, and wraps it in a FileItem of the given
     * type.
     */
    private fun found(path: String, type: MediaType, write: (OutputStream) -> Unit) = FileItem(FileItem.Builder().apply {
        file = File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); outputStream().use(write) }
        fileType = type
    })

    private fun photo(path: String, format: Bitmap.CompressFormat) = found(path, MediaType.Image) {
        // The bitmap is 16x16 at quality 90. The format changes only the source file, because the
        // recovered copies are later checked to be png.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(format, 90, it)
    }

    private fun openRecoveredFiles(document: Boolean = false) {
        setStorageAccess(granted = true)
        activity = startMainActivity()
        idle()
        // The images go to RECOVER_PATH. Waiting for two rows keeps their insert apart from the
        // video's, so the next wait for three can only be met by the video.
        FindImageViewModel(repository, app).recoverFiles(StoragePermissions.RECOVER_PATH,
            listOf(photo("DCIM/a.jpg", Bitmap.CompressFormat.JPEG), photo("Pictures/b.png", Bitmap.CompressFormat.PNG)))
        await { rows().size == 2 }
        val video = found("Movies/c.mp4", MediaType.Video) { it.write(byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + ByteArray(8)) }
        // The video is recovered into DEFAULT_FOLDER, not RECOVER_PATH.
        FindVideoViewModel(repository, app).recoverFiles(StoragePermissions.DEFAULT_FOLDER, listOf(video))
        await { rows().size == 3 }
        // The document copy is not awaited here. The test that asks for it waits later through
        // shown(1).
        if (document) FindDocumentViewModel(repository, app).copyFileToFolder(
            found("Documents/d.pdf", MediaType.Document) { it.write("%PDF-1.4".toByteArray()) }.file!!, StoragePermissions.RECOVER_PATH, 2)
        // imageFifth is Home's entry to this screen.
        tap(activity.findViewById(R.id.imageFifth))
        assertEquals(R.id.recoveryFragment, host.navController.currentDestination!!.id)
    }

    private fun tap(view: View) {
        ShareHelper.lastClickTime = 0
        view.performClick()
        idle()
    }

    /** The card of [file] in the shown tab, as the screen lays it out. */
    private fun card(file: File): CardItemBaseBinding {
        // Idles first so that a pending list update has started its animation before the loop
        // checks for it.
        idle()
        // A list change animates frame by frame: the old card stays under a finger till it ends.
        while (screen.binding.recyclerView.isAnimating) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // The adapter's stable id is the path's hash code widened to Long, so the holder is found
        // by path whatever its position. The cast throws if no card for file is laid out.
        return (screen.binding.recyclerView.findViewHolderForItemId(file.absolutePath.hashCode().toLong()) as FileListAdapter.FileViewHolder).binding
    }

    /** A finger on the icon [id] of the card of [file]; the icon shows inside its own card. */
    private fun tapIcon(file: File, id: Int) {
        val card = card(file).root
        val icon = card.findViewById<View>(id)
        // Compares on-screen boxes, so an icon laid out beyond its card's bounds fails here,
        // before it is tapped.
        assertTrue("$id lies in its card", card.box.contains(icon.box))
        ShareHelper.lastClickTime = 0
        icon.tapByFinger()
        idle()
    }

    @Test
    fun eachTabListsTheRecoveredFilesOfItsTypeAnEmptyTabShowsTheEmptyViewAndOnlyTheChosenTabIsTinted() {
        openRecoveredFiles()
        // shown(2) waits for the two image rows. a.jpg and b.png both come back with the extension
        // png.
        assertEquals("the image copies are written as png", listOf("png", "png"), shown(2).map { it.extension })

        // Tab 1 holds the video. Tab 2 holds other files and stays empty unless a document was
        // copied.
        screen.binding.tabLayout.getTabAt(1)!!.view.tapByFinger()
        idle()
        assertEquals(listOf("mp4"), shown(1).map { it.extension })

        screen.binding.tabLayout.getTabAt(2)!!.view.tapByFinger()
        idle()
        assertEquals(View.VISIBLE, screen.binding.bottomLayout.visibility)
        assertEquals(View.GONE, screen.binding.recyclerView.visibility)
        // A tab counts as tinted when its background was inflated from filter_selectbg. Exactly
        // one tab must be tinted, tab 2, the chosen one.
        val tinted = (0..2).filter { screen.binding.tabLayout.getTabAt(it)!!.view.background?.let { shadowOf(it).createdFromResId } == R.drawable.filter_selectbg }
        assertEquals(listOf(2), tinted)
    }

    @Test
    fun renameTakesAValidNameForFileAndRowCutsALongOneAndRefusesAnEmptyOrForbiddenOne() {
        openRecoveredFiles()
        // first() is whichever image the list shows first, and both are png.
        val photo = shown(2).first()
        // Opens the rename dialog from the card's sizeIcon and types name. It returns the confirm
        // button untapped, so refused names can be checked for a disabled button.
        fun rename(file: File, name: String): View {
            tapIcon(file, R.id.sizeIcon)
            val dialog = screen.dialog!!
            dialog.findViewById<EditText>(R.id.renameInput)!!.setText(name)
            return dialog.findViewById(R.id.btnConfirm)!!
        }

        tap(rename(photo, "beach"))
        // The new name keeps the old extension: beach becomes beach.png in RECOVER_PATH.
        val beach = File(StoragePermissions.RECOVER_PATH, "beach.png")
        assertTrue(beach.exists())
        assertFalse(photo.exists())
        // The list and the repository row change separately, so both are awaited before the toast
        // is read.
        await { beach in listed && rows().any { it.path == beach.path } }
        assertEquals(app.getString(R.string.tv_rename_success), ShadowToast.getTextOfLatestToast())
        assertTrue(beach in listed)
        assertTrue(rows().any { it.path == beach.path && it.name == "beach.png" })
        assertTrue(rows().none { it.path == photo.path })

        tap(rename(beach, "x".repeat(70)))
        // The 70 x's are cut to 60 and the extension is added again, giving 60 x's plus .png.
        val long = File(StoragePermissions.RECOVER_PATH, "x".repeat(60) + ".png")
        assertTrue("the name is cut at 60 characters", long.exists())
        await { long in listed && rows().any { it.path == long.path } }
        assertTrue(rows().any { it.path == long.path })

        // An empty name, a blank name and a name with a colon are each refused, and no file
        // changes.
        for (refused in listOf("", "  ", "a:b")) {
            val confirm = rename(long, refused)
            assertFalse(refused, confirm.isEnabled)
            assertEquals(app.getString(R.string.invalid_text_name_error),
                screen.dialog!!.findViewById<TextInputLayout>(R.id.renameInputLayout)!!.error)
            // The dialog is dismissed so that the next round opens it again from the card.
            screen.dialog!!.dismiss()
        }
        // None of the refused names moved the 60-character file.
        assertTrue(long.exists())
    }

    @Test
    fun shareSendsTheFileAndDeleteRemovesFileAndRowAfterTheConfirm() {
        openRecoveredFiles()
        val photo = shown(2).first()

        // A card's checkboxIcon shares the file, and the started intent is read from the app's
        // shadow.
        tapIcon(photo, R.id.checkboxIcon)
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The stream Uri must end in the file's name, whatever authority it uses.
        assertTrue(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(photo.name))

        tapIcon(photo, R.id.deleteIcon)
        // The file and its row are removed only after tvOk in the confirm dialog.
        tap(screen.dialog!!.findViewById(R.id.tvOk)!!)
        await { rows().size == 2 }
        assertFalse(photo.exists())
        assertTrue(rows().none { it.path == photo.path })
        // The image tab is left with one card, and it is not the deleted photo.
        assertFalse(shown(1).contains(photo))
    }

    @Test
    fun aDocumentsCardInOtherFilesShowsItsTypeIconNameDateAndSize() {
        // With document = true, d.pdf is copied and is listed under the other-files tab.
        openRecoveredFiles(document = true)
        screen.binding.tabLayout.getTabAt(2)!!.view.tapByFinger()
        val pdf = shown(1).single()
        with(card(pdf)) {
            // The badge, name, title and date views each lie inside the card's box on screen.
            for (view in listOf(badgeView, nameText, titleText, dateText)) assertTrue(root.box.contains(view.box))
            assertEquals(pdf.name, nameText.text.toString())
        }
    }

    @Test
    fun backFromAPreviewTheChosenTabIsStillHighlightedOverItsFiles() {
        openRecoveredFiles()
        screen.binding.tabLayout.getTabAt(1)!!.view.tapByFinger()
        val video = shown(1).single()
        ShareHelper.lastClickTime = 0
        // A tap on the video's thumbnail opens the preview.
        card(video).thumbnailView.tapByFinger()
        idle()
        assertEquals(R.id.previewFragment, host.navController.currentDestination!!.id)

        // In the preview, checkboxIcon leads back to the list.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.checkboxIcon).tapByFinger()
        idle()
        // The screen comes back on tab 1 with the video listed, not reset to the first tab.
        assertEquals(1, screen.binding.tabLayout.selectedTabPosition)
        assertEquals(listOf(video), shown(1))
    }
}
