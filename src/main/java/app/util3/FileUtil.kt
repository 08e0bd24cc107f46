/*
 * Collects stateless helpers for media files: sniffing a file's type from its first bytes,
 * formatting byte sizes and video durations as text, and joining paths. detectFileType depends on
 * readFileHeader, which decodes up to 1024 leading bytes as ISO-8859-1, so each byte becomes one
 * char whose code equals the byte; that lets the magic-number checks compare against string
 * literals. getVideoDuration reads the duration through MediaMetadataRetriever and hands it to
 * formatDuration. The two size formatters share the same 1024-based unit ladder, one for a single
 * file and one for a list's total.
 */
package app.util3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import app.util3.StoragePermissions.MediaType
import app.util3.StoragePermissions.MediaType.Document
import app.util3.StoragePermissions.MediaType.Image
import app.util3.StoragePermissions.MediaType.Video
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

/**
 * A Kotlin object, so every caller shares one instance, and no member keeps state between calls.
 */
object FileUtil
{
    // Lowercase extensions without dots; detectFileType can also return mov, docx, txt and rtf,
    // which are not in this list.
    val supportedExtensions =
        arrayOf(
            "jpg",
            "jpeg",
            "png",
            "gif",
            "bmp",
            "webp",
            "heic",
            "mkv",
            "mp4",
            "avi",
            "pdf",
            "doc"
        ).toList()

    // Each entry pairs an extension with a space-separated hex string; several extensions share
    // the same hex string, so that string alone does not pick out one extension.
    val audioSignatures = arrayOf(
        AudioFileSignature("ACM", "4D 5A", "MS audio compression manager driver"),
        AudioFileSignature("ADX", "80 00 00 20 03 12 04", "Dreamcast audio"),
        AudioFileSignature("AIFF", "46 4F 52 4D 00", "Audio Interchange File"),
        AudioFileSignature("ASF", "30 26 B2 75 8E 66 CF 11 A6 D9 00 AA 00 62 CE 6C", "Windows Media Audio|Video File"),
        AudioFileSignature("AST", "53 43 48 6C", "Underground Audio"),
        AudioFileSignature("AU", "64 6E 73 2E", "Audacity audio file"),
        AudioFileSignature(
            "AU",
            "2E 73 6E 64",
            "NeXT|Sun Microsystems audio file"
        ),
        AudioFileSignature("FLAC", "66 4C 61 43 00 00 00 22", "Free Lossless Audio Codec file"),
        AudioFileSignature("KOZ", "49 44 33 03 00 00 00", "Sprint Music Store audio"),
        AudioFileSignature("M4A", "00 00 00 20 66 74 79 70 4D 34 41", "Apple audio and video files"),
        AudioFileSignature("MP3", "49 44 33", "MP3 audio file"),
        AudioFileSignature("RA", "2E 72 61 FD 00", "RealAudio streaming media"),
        AudioFileSignature("RA", "2E 52 4D 46 00 00 00 12 00", "RealAudio file"),
        AudioFileSignature("WMA", "30 26 B2 75 8E 66 CF 11 A6 D9 00 AA 00 62 CE 6C", "Windows Media Audio|Video File"),
        AudioFileSignature("WMV", "30 26 B2 75 8E 66 CF 11 A6 D9 00 AA 00 62 CE 6C", "Windows Media Audio|Video File"),
        AudioFileSignature("WAV", "52 49 46 46", "Resource Interchange File Format"),
        AudioFileSignature("OGA", "4F 67 67 53 00 02 00 00 00 00 00 00 00 00", "Ogg Vorbis Codec compressed file"),
        AudioFileSignature("OGG", "4F 67 67 53 00 02 00 00 00 00 00 00 00 00", "Ogg Vorbis Codec compressed file"),
        AudioFileSignature("OGV", "4F 67 67 53 00 02 00 00 00 00 00 00 00 00", "Ogg Vorbis Codec compressed file"),
        AudioFileSignature("OGX", "4F 67 67 53 00 02 00 00 00 00 00 00 00 00", "Ogg Vorbis Codec compressed file")
    ).toList()


    // Returns the video length as mm:ss, or "00:00" when the file is missing, its metadata cannot
    // be read, or no duration is stored.
    fun getVideoDuration(context: Context?, file: File): String
    {
        if (!file.exists())
        {
            Log.w("FileUtil", "Video file does not exist: ${file.absolutePath}")
            return "00:00"
        }

        // The retriever holds native resources, so the finally block releases it on every path,
        // including after a failed setDataSource.
        val retriever = MediaMetadataRetriever()
        return try
        {
            retriever.setDataSource(file.absolutePath)
            val durationText = retriever.extractMetadata(
                /* key= */ MediaMetadataRetriever.METADATA_KEY_DURATION
            )
            // A missing or non-numeric duration becomes 0, which formats as "00:00".
            val durationMs = durationText?.toLongOrNull() ?: 0L
            formatDuration(durationMs)
        }
        catch (e: Exception)
        {
            Log.e("FileUtil", "Error getting video duration: ${e.message}")
            "00:00"
        }
        finally
        {
            try
            {
                retriever.release()
            }
            catch (e: Exception)
            {
                Log.e("FileUtil", "Error releasing MediaMetadataRetriever: ${e.message}")
            }
        }
    }


    // Picks the largest unit whose value is at least 1, dividing by 1024 per step; for example
    // 1,536 bytes gives 1.5 KB and prints "1.50 KB", while 500 bytes reaches the last branch as
    // "500 Bytes". Returns null for a missing path or a directory.
    fun formatFileSize(
        file: File,
        locale: Locale?
    ): String?
    {
        if (file.exists() && file.isFile())
        {
            val size = file.length() // Ukuran dalam Bytes
            val sizeInKB = size / 1024.0
            val sizeInMB = sizeInKB / 1024.0
            val sizeInGB = sizeInMB / 1024.0
            val sizeInTB = sizeInGB / 1024.0

            return if (sizeInTB >= 1)
            {
                String.format(locale, "%.2f TB", sizeInTB)
            }
            else if (sizeInGB >= 1)
            {
                String.format(locale, "%.2f GB", sizeInGB)
            }
            else if (sizeInMB >= 1)
            {
                String.format(locale, "%.2f MB", sizeInMB)
            }
            else if (sizeInKB >= 1)
            {
                String.format(locale, "%.2f KB", sizeInKB)
            }
            else
            {
                String.format(locale, "%d Bytes", size)
            }
        }
        return null
    }


    // Adds up the lengths of all files and formats the total on the same unit ladder as
    // formatFileSize; an empty list or a zero total yields an empty string, and files that do not
    // exist add 0 because File.length returns 0 for them.
    fun formatTotalSize(listFile: ArrayList<File>, locale: Locale?): String
    {
        if (listFile.isEmpty())
        {
            return ""
        }

        var size = 0.0F
        for (file in listFile)
        {
            size += file.length()
        }

        val sizeInKB = size / 1024.0
        val sizeInMB = sizeInKB / 1024.0
        val sizeInGB = sizeInMB / 1024.0
        val sizeInTB = sizeInGB / 1024.0

        return if (sizeInTB >= 1)
        {
            String.format(locale, "%.2f TB", sizeInTB)
        }
        else if (sizeInGB >= 1)
        {
            String.format(locale, "%.2f GB", sizeInGB)
        }
        else if (sizeInMB >= 1)
        {
            String.format(locale, "%.2f MB", sizeInMB)
        }
        else if (sizeInKB >= 1)
        {
            String.format(locale, "%.2f KB", sizeInKB)
        }
        else if (size != 0.0F)
        {
            String.format(locale, "%f Bytes", size)
        }
        else
        {
            ""
        }
    }


    // Value type for audioSignatures; equality and hashing use all three fields, so two entries
    // with the same hex string but different extensions stay distinct.
    class AudioFileSignature(val ext: String, val hexSignature: String, val description: String)
    {
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is AudioFileSignature) return false

            if (ext != other.ext) return false
            if (hexSignature != other.hexSignature) return false
            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int
        {
            // Combines the three field hashes with the usual multiplier of 31, which keeps
            // hashCode consistent with equals: equal objects hash equally.
            var result = ext.hashCode()
            result = 31 * result + hexSignature.hashCode()
            result = 31 * result + description.hashCode()
            return result
        }

        override fun toString(): String
        {
            return "AudioFileSignature(ext=$ext, hexSignature=$hexSignature, description=$description)"
        }
    }


    // Returns the detected extension label and media category, or null when the header is
    // unreadable, empty or matches no rule. The branches are tried in order and the first match
    // wins, so overlapping checks depend on their position.
    fun detectFileType(file: File): Pair<String, MediaType>?
    {
        val fileHeader = readFileHeader(file)
        // TextUtils.isEmpty is also true for null, so both unreadable files and empty reads stop
        // here.
        if (TextUtils.isEmpty(fileHeader))
        {
            return null
        }

        return when
        {
            fileHeader == null -> null
            fileHeader.startsWith("GIF87a") || fileHeader.startsWith("GIF89a") -> {
                Pair("gif", Image)
            }

            fileHeader.startsWith("\u00FF\u00D8\u00FF") -> {
                Pair("jpg", Image)
            }

            fileHeader.startsWith("\u0089PNG\r\n\u001A\n") -> {
                Pair("png", Image)
            }

            // Headers starting with RIFF are told apart by a later marker: WEBP is checked here
            // before AVI further down, and a RIFF header with neither marker falls through to the
            // later checks.
            fileHeader.startsWith("RIFF") && fileHeader.contains("WEBP") -> {
                Pair("webp", Image)
            }

            fileHeader.startsWith("BM") -> {
                Pair("bmp", Image)
            }

            // These brand markers are searched anywhere in the first 1024 chars rather than only
            // at the start.
            fileHeader.contains("ftypheic") || fileHeader.contains("ftypheif") || fileHeader.contains("ftypmif1") -> {
                Pair("heic", Image)
            }

            fileHeader.startsWith("\u001AE\u00DF\u00A3") -> {
                Pair("mkv", Video)
            }

            fileHeader.startsWith("RIFF") && fileHeader.contains("AVI ") -> {
                Pair("avi", Video)
            }

            fileHeader.contains("ftypisom") || fileHeader.contains("ftyp3gp") || fileHeader.contains("ftypmp42") -> {
                Pair("mp4", Video)
            }

            // This check needs an exact prefix, two trailing spaces included, unlike the
            // contains-based ftyp checks above, so it is reached only when none of those matched.
            fileHeader.startsWith("\u0000\u0000\u0000\u0014ftypqt  ") -> {
                Pair("mov", Video)
            }

            // Every header with this prefix is labelled docx; nothing further in the content is
            // inspected.
            fileHeader.startsWith("PK\u0003\u0004") -> {
                Pair("docx", Document)
            }

            // Text is recognised only by these fixed prefixes; a text file that starts with none
            // of them yields null.
            fileHeader.startsWith("\u00EF\u00BB\u00BF") || fileHeader.startsWith("\u00FF\u00FE") || fileHeader.startsWith("\u00FE\u00FF") ||
                fileHeader.startsWith("\u0000\u0000\u00FE\u00FF") || fileHeader.startsWith("+/v") -> {
                Pair("txt", Document)
            }

            fileHeader.startsWith("{\\rtf1") -> {
                Pair("rtf", Document)
            }

            fileHeader.startsWith("\u00D0\u00CF\u0011\u00E0\u00A1\u00B1\u001A\u00E1") -> {
                Pair("doc", Document)
            }

            fileHeader.startsWith("%PDF") -> {
                Pair("pdf", Document)
            }

            // A second prefix also maps to doc, so two different headers share that label.
            fileHeader.startsWith("\u00DB\u00A5-\u0000") -> {
                Pair("doc", Document)
            }

            else -> null
        }
    }


    // Makes a single read of at most 1024 bytes, which may return fewer bytes than the file holds;
    // a read of 0 or -1 bytes gives null, and so does any exception, such as a missing or
    // unreadable file.
    fun readFileHeader(file: File): String?
    {
        var fis: FileInputStream? = null
        return try
        {
            fis = FileInputStream(file)
            val buffer = ByteArray(1024)
            val bytesRead = fis.read(buffer)
            // Closed before the string is built; if an exception is thrown, the catch block closes
            // the stream instead.
            fis.close()

            when
            {
                bytesRead > 0 -> String(buffer,
                    offset = 0,
                    length = bytesRead,
                    charset = Charset.forName("ISO-8859-1")
                )

                else -> null
            }
        }
        catch (e: Exception)
        {
            try
            {
                fis?.close()
            }
            catch (closeException: IOException)
            {
                closeException.printStackTrace()
            }

            null
        }
    }


    // Plain concatenation with a slash and no normalisation: "dir/" and "a.jpg" give "dir//a.jpg".
    fun joinPath(folderPath: String, fileName: String): String
    {
        return "$folderPath/$fileName"
    }

    // Rounds to the nearest second, then splits the result into minutes and seconds with no hours
    // field: 90,500 ms gives 91 s and "01:31", while 3,725,000 ms gives "62:05".
    fun formatDuration(durationMs: Long): String
    {
        val durationSec = Math.round(durationMs / 1000.0).toInt() // Convert ms to sec

        val minutes = durationSec / 60
        val seconds = durationSec % 60
        // Uses the default locale, unlike the size formatters, which take a locale argument.
        return String.format("%02d:%02d", minutes, seconds)
    }
}

// The duplicates list calls the size text on the file.
fun File.formatFileSize(locale: Locale?): String? = FileUtil.formatFileSize(this, locale)
