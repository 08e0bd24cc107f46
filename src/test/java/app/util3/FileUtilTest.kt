/*
 * Tests FileUtil on files that a TemporaryFolder creates. detect() writes leading bytes followed
 * by text and returns the detected extension and media type, and the second test checks the size
 * and duration formatting.
 */
package app.util3

import app.util3.StoragePermissions.MediaType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FileUtilTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun detect(vararg head: Int, text: String = ""): Pair<String, MediaType>? {
        val file = folder.newFile()
        // toByte wraps values above 127 to negative bytes, so 0xFF is stored as -1. ISO-8859-1
        // turns each character up to U+00FF into exactly one byte.
        file.writeBytes(head.map { it.toByte() }.toByteArray() + text.toByteArray(Charsets.ISO_8859_1))
        // A null result from detectFileType passes through as null.
        return FileUtil.detectFileType(file)?.let { it.first to it.second }
    }

    @Test
    fun fileTypeIsReadFromTheFirstBytes() {
        assertEquals("gif" to MediaType.Image, detect(text = "GIF89a...."))
        assertEquals("jpg" to MediaType.Image, detect(0xFF, 0xD8, 0xFF, 0xE0, 0, 0x10, text = "JFIF"))
        assertEquals("png" to MediaType.Image, detect(0x89, text = "PNG\r\n\u001A\n\u0000\u0000"))
        assertEquals("webp" to MediaType.Image, detect(text = "RIFF\u0010\u0000\u0000\u0000WEBPVP8 "))
        assertEquals("bmp" to MediaType.Image, detect(text = "BM6\u0000\u0000\u0000"))
        assertEquals("heic" to MediaType.Image, detect(0, 0, 0, 0x18, text = "ftypheic\u0000\u0000"))
        assertEquals("mkv" to MediaType.Video, detect(0x1A, 0x45, 0xDF, 0xA3, 0x9F))
        assertEquals("avi" to MediaType.Video, detect(text = "RIFF\u0010\u0000\u0000\u0000AVI LIST"))
        assertEquals("mp4" to MediaType.Video, detect(0, 0, 0, 0x18, text = "ftypmp42\u0000\u0000"))
        assertEquals("mp4" to MediaType.Video, detect(0, 0, 0, 0x18, text = "ftyp3gp4\u0000\u0000"))
        assertEquals("mov" to MediaType.Video, detect(0, 0, 0, 0x14, text = "ftypqt  \u0000\u0000"))
        assertEquals("pdf" to MediaType.Document, detect(text = "%PDF-1.7\n"))
        assertEquals("doc" to MediaType.Document, detect(0xD0, 0xCF, 0x11, 0xE0, 0xA1, 0xB1, 0x1A, 0xE1, 0))
        assertEquals("docx" to MediaType.Document, detect(text = "PK\u0003\u0004\u0014\u0000[Content_Types].xml"))
        assertEquals("rtf" to MediaType.Document, detect(text = "{\\rtf1\\ansi"))
        assertEquals("txt" to MediaType.Document, detect(0xEF, 0xBB, 0xBF, text = "hello"))
        // Audio, plain text and empty files have no type here.
        assertEquals(null, detect(text = "ID3\u0003\u0000\u0000\u0000"))
        assertEquals(null, detect(text = "just some words"))
        // With no arguments, detect writes an empty file.
        assertEquals(null, detect())
    }

    @Test
    fun sizesAndDurationsAreFormatted() {
        val file = folder.newFile().apply { writeBytes(ByteArray(1536)) }
        // 1536 bytes is 1.5 × 1024, so the units are 1024-based and shown with two decimals;
        // Locale.US fixes the decimal point.
        assertEquals("1.50 KB", FileUtil.formatFileSize(file, Locale.US))
        assertEquals("1.50 KB", FileUtil.formatTotalSize(arrayListOf(file), Locale.US))
        // 65,000 ms is 1 minute and 5 seconds, shown as two-digit minutes and seconds.
        assertEquals("01:05", FileUtil.formatDuration(65_000))
    }
}
