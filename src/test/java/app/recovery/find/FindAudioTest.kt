/*
 * Tests the audio finder on files that ScanStorage writes under its root. A scan must list exactly
 * the files given audio headers, and recovering a selection must copy each file and record it in
 * the repository. The scan test reads FindAudioState, which the view model shares, so
 * startWorkManager runs before startScan.
 */
package app.recovery.find

import app.media.FileItem
import app.recovery.find.ScanStorage.root
import app.recovery.find.ScanStorage.text
import app.recovery.find.ScanStorage.wav
import app.recovery.find.audio.FindAudioState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FindAudioTest {

    @Test
    fun scanListsTheAudioFilesByTheirHeadersAndNothingElse() {
        val audio = listOf(
            wav("Music/tone.wav"),
            text("Music/voice.ogg", "OggS\u0000\u0002\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000", 600),
            text("Download/song.mp3", "ID3\u0003", 900),
            text("Recordings/clip.flac", "fLaC\u0000\u0000\u0000\u0022", 700)
        )
        // Both of these start with RIFF, like a wav, so the scan must read past the first four
        // bytes to leave them out.
        text("Pictures/photo.webp", "RIFF\u0000\u0000\u0000\u0000WEBPVP8 ", 300)
        text("Movies/film.avi", "RIFF\u0000\u0000\u0000\u0000AVI LIST", 300)
        text("Documents/report.pdf", "%PDF-1.4", 300)
        // A real wav named like a recovered copy inside Recovery is still expected to be left out.
        wav("Recovery/recovery_higher_1.wav")
        ScanStorage.startWorkManager()

        FindAudioViewModel(ScanStorage.repository(), ScanStorage.app).startScan(root)
        ScanStorage.await(FindAudioState.hasResults) { it == true }

        val listed = FindAudioState.results.value!!.filterIsInstance<FileItem>().map { it.file!!.absolutePath }
        assertEquals(audio.map { it.absolutePath }.toSet(), listed.toSet())
        // Besides the four files, the results hold exactly one entry that is not a FileItem.
        assertEquals(FindAudioState.results.value!!.size, listed.size + 1)
    }

    @Test
    fun recoverCopiesEachSelectedFileToTheFolderAndRecordsIt() {
        val repository = ScanStorage.repository()
        val viewModel = FindAudioViewModel(repository, ScanStorage.app)
        val selected = listOf(wav("Music/a.wav"), wav("Music/b.wav"), text("Music/c.mp3", "ID3\u0003", 500))
            .map { FileItem(FileItem.Builder().apply { file = it }) }
        val folder = File(root, "Recovery")

        viewModel.copyMultiFileToFolder(ArrayList(selected), folder.absolutePath)
        // await blocks until pathList is non-null, then each path becomes a File.
        val copies = ScanStorage.await(viewModel.pathList) { it != null }!!.map(::File)

        assertEquals(3, copies.toSet().size)
        assertTrue(copies.all { it.parentFile == folder && it.name.startsWith("recovery_higher_") })
        assertEquals(selected.map { it.file!!.readBytes().toList() }, copies.map { it.readBytes().toList() })
        assertEquals(listOf("wav", "wav", "mp3"), copies.map { it.extension })
        val rows = runBlocking { repository.getAll() }
        // The rows match the copies in order, and each one has file type 3.
        assertEquals(copies.map { it.absolutePath to 3 }, rows.map { it.path to it.fileType })
        // isSearching still reads true after the copy ends.
        assertTrue(viewModel.isSearching)
    }
}
