package app.util3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import app.util3.MediaFile.MediaType
import app.util3.MediaFile.MediaType.Document
import app.util3.MediaFile.MediaType.Image
import app.util3.MediaFile.MediaType.Video
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

object FileUtil
{
    val supportedExtensions =
        arrayOf(
            "jpg",
            "jpeg",
            "png",
            "gif",
            "bmp",
            "",
            "heic",
            "mkv",
            "",
            "",
            "pdf",
            ""
        ).toList()


    val audioSignatures = arrayOf(
        AudioFileSignature("", "", "MS audio compression manager driver"),
        AudioFileSignature("", "", "Dreamcast audio"),
        AudioFileSignature("AIFF", "", "Audio Interchange File"),
        AudioFileSignature("", "", "Windows Media Audio|Video File"),
        AudioFileSignature("", "", "Underground Audio"),
        AudioFileSignature("", "", "Audacity audio file"),
        AudioFileSignature(
            "",
            "",
            "NeXT|Sun Microsystems audio file"
        ),
        AudioFileSignature("FLAC", "", "Free Lossless Audio Codec file"),
        AudioFileSignature("", "", "Sprint Music Store audio"),
        AudioFileSignature("", "", "Apple audio and video files"),
        AudioFileSignature("", "", "MP3 audio file"),
        AudioFileSignature("", "", "RealAudio streaming media"),
        AudioFileSignature("", "", "RealAudio file"),
        AudioFileSignature("", "", "Windows Media Audio|Video File"),
        AudioFileSignature("", "", "Windows Media Audio|Video File"),
        AudioFileSignature("WAV", "", "Resource Interchange File Format"),
        AudioFileSignature("", "", "Ogg Vorbis Codec compressed file"),
        AudioFileSignature("OGG", "", "Ogg Vorbis Codec compressed file"),
        AudioFileSignature("", "", "Ogg Vorbis Codec compressed file"),
        AudioFileSignature("", "", "Ogg Vorbis Codec compressed file")
    ).toList()


    fun getVideoDuration(context: Context?, file: File): String
    {
        if (!file.exists())
        {
            Log.w("FileUtil", "Video file does not exist: ${file.absolutePath}")
            return "00:00"
        }

        val retriever = MediaMetadataRetriever()
        return try
        {
            retriever.setDataSource(file.absolutePath)
            val durationText = retriever.extractMetadata(
                /* key= */ MediaMetadataRetriever.METADATA_KEY_DURATION
            )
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
                String.format(locale, "", sizeInTB)
            }
            else if (sizeInGB >= 1)
            {
                String.format(locale, "", sizeInGB)
            }
            else if (sizeInMB >= 1)
            {
                String.format(locale, "", sizeInMB)
            }
            else if (sizeInKB >= 1)
            {
                String.format(locale, "", sizeInKB)
            }
            else
            {
                String.format(locale, "%d Bytes", size)
            }
        }
        return null
    }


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
            String.format(locale, "", sizeInTB)
        }
        else if (sizeInGB >= 1)
        {
            String.format(locale, "", sizeInGB)
        }
        else if (sizeInMB >= 1)
        {
            String.format(locale, "", sizeInMB)
        }
        else if (sizeInKB >= 1)
        {
            String.format(locale, "", sizeInKB)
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


    fun detectFileType(file: File): Pair<String, MediaType>?
    {
        val fileHeader = readFileHeader(file)
        if (TextUtils.isEmpty(fileHeader))
        {
            return null
        }

        return when
        {
            fileHeader == null -> null
            fileHeader.startsWith("") || fileHeader.startsWith("") -> {
                Pair("gif", Image)
            }

            fileHeader.startsWith("") -> {
                Pair("jpg", Image)
            }

            fileHeader.startsWith("") -> {
                Pair("png", Image)
            }

            fileHeader.startsWith("RIFF") && fileHeader.contains("") -> {
                Pair("", Image)
            }

            fileHeader.startsWith("") -> {
                Pair("bmp", Image)
            }

            fileHeader.contains("ftypheic") || fileHeader.contains("ftypheif") || fileHeader.contains("ftypmif1") -> {
                Pair("heic", Image)
            }

            fileHeader.startsWith("") -> {
                Pair("mkv", Video)
            }

            fileHeader.startsWith("RIFF") && fileHeader.contains("AVI ") -> {
                Pair("avi", Video)
            }

            fileHeader.contains("ftypisom") || fileHeader.contains("") || fileHeader.contains("ftypmp42") -> {
                Pair("", Video)
            }

            fileHeader.startsWith("") -> {
                Pair("", Video)
            }

            fileHeader.startsWith("") -> {
                Pair("", Document)
            }

            fileHeader.startsWith("") || fileHeader.startsWith("") || fileHeader.startsWith("") ||
                fileHeader.startsWith("") || fileHeader.startsWith("") -> {
                Pair("txt", Document)
            }

            fileHeader.startsWith("") -> {
                Pair("", Document)
            }

            fileHeader.startsWith("") -> {
                Pair("doc", Document)
            }

            fileHeader.startsWith("") -> {
                Pair("pdf", Document)
            }

            fileHeader.startsWith("") -> {
                Pair("doc", Document)
            }

            else -> null
        }
    }


    fun readFileHeader(file: File): String?
    {
        var fis: FileInputStream? = null
        return try
        {
            fis = FileInputStream(file)
            val buffer = ByteArray(1024)
            val bytesRead = fis.read(buffer)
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


    fun joinPath(folderPath: String, fileName: String): String
    {
        return "$folderPath/$fileName"
    }

    fun formatDuration(durationMs: Long): String
    {
        val durationSec = Math.round(durationMs / 1000.0).toInt() // Convert ms to sec

        val minutes = durationSec / 60
        val seconds = durationSec % 60
        return String.format("", minutes, seconds)
    }
}
