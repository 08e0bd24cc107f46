/*
 * Tests the document finder. A scan from the root must list every file written with a document
 * name and header, each with its size on disk. Images, audio, archives and copies in Recovery must
 * be left out. Three items check the ordering rules of the fragment's applyFilter and the view
 * model's sortAndGroup.
 */
package app.recovery.find

import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.ScanStorage.root
import app.recovery.find.ScanStorage.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FindDocumentTest {

    @Test
    fun scanListsTheDocumentsOfEveryTypeAndLeavesOtherFilesAndRecoveredCopiesOut() {
        val documents = listOf(
            text("Download/report.pdf", "%PDF-1.4", 3000),
            text("Documents/letter.docx", "PK\u0003\u0004", 1200),
            text("Documents/old.doc", "\u00D0\u00CF\u0011\u00E0", 800),
            text("Documents/budget.xlsx", "PK\u0003\u0004", 500),
            text("Documents/deck/slides.pptx", "PK\u0003\u0004", 2500),
            text("notes.txt", "shopping list"),
            text("memo.rtf", "{\\rtf1 memo}")
        )
        text("DCIM/photo.jpg", "\u00FF\u00D8\u00FF\u00E0", 400)
        text("Music/song.mp3", "ID3\u0003", 400)
        // The zip starts with the same bytes as the docx, xlsx and pptx files, so only its name
        // sets it apart.
        text("Download/backup.zip", "PK\u0003\u0004", 400)
        // A copy named like a recovered file inside Recovery must not be listed.
        text("Recovery/recovery_higher_1.pdf", "%PDF-1.4", 300)
        ScanStorage.startWorkManager()

        FindDocumentViewModel(ScanStorage.repository(), ScanStorage.app).scanFolder(root)
        val listed = ScanStorage.await(FindDocumentState.hasResults) { it == true }
            .let { FindDocumentState.results.value!!.map { it as FileItem } }

        assertEquals(documents.map { it.absolutePath }.toSet(), listed.map { it.file!!.absolutePath }.toSet())
        // Each item's fileSize, keyed by name, must equal the file's length.
        assertEquals(documents.associate { it.name to it.length() }, listed.associate { it.name to it.fileSize })
    }

    @Test
    fun sortRulesOrderByNameBySizeAndGroupByMonth() {
        val day = 24L * 60 * 60 * 1000
        fun item(name: String, size: Int, daysAgo: Int) = FileItem(FileItem.Builder().apply {
            file = text("sort/$name", "x", size)
            // sizeBytes is given a time here, not a byte count: 40, 0 and 80 days ago for b.pdf,
            // c.txt and a.doc.
            sizeBytes = System.currentTimeMillis() - daysAgo * day
        })
        val items = listOf(item("b.pdf", 300, 40), item("c.txt", 100, 0), item("a.doc", 200, 80))
        val fragment = com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment()
        fun names(list: List<BaseItem>) = list.map { (it as? FileItem)?.name ?: "month" }

        assertEquals(listOf("a.doc", "b.pdf", "c.txt"), names(fragment.applyFilter(0, items.toMutableList())))
        // Rule 1 orders by size, largest first: b.pdf 300, a.doc 200, c.txt 100.
        assertEquals(listOf("b.pdf", "a.doc", "c.txt"), names(fragment.applyFilter(1, items.toMutableList())))
        val viewModel = FindDocumentViewModel(ScanStorage.repository(), ScanStorage.app)
        // The dates lie 40 days apart, so each item falls in its own month and gets a header
        // before it. Rule 2 lists the oldest (a.doc) first and rule 3 the newest (c.txt) first.
        assertEquals(listOf("month", "a.doc", "month", "b.pdf", "month", "c.txt"), names(viewModel.sortAndGroup(2, items)))
        assertEquals(listOf("month", "c.txt", "month", "b.pdf", "month", "a.doc"), names(viewModel.sortAndGroup(3, items)))
    }
}
