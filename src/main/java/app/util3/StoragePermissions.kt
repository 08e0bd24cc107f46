package app.util3

import android.Manifest
import android.os.Build
import android.os.Environment
import java.io.File

/** The storage permissions the screens ask for, the folder recovered files go to, and the media kinds. */
object StoragePermissions {
    /** From Android 13 the media permissions; before it, read and write external storage. */
    @JvmField
    val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    // Other screens name the same list so.
    @JvmField
    val PERMISSIONS = permissions
    @JvmField
    val STORAGE_PERMISSIONS = permissions
    @JvmField
    val REQUIRED_PERMISSIONS = permissions

    /** `<external storage>/Recovery`: where recovered copies are written; the scans skip it. */
    val path: String
        get() = File(Environment.getExternalStorageDirectory(), "Recovery").absolutePath

    // Other screens name the same folder so.
    val tag: String
        get() = path
    val DEFAULT_FOLDER: String
        get() = path
    val RECOVER_PATH: String
        get() = path

    /** Extensions the video scan looks at; the file's header must still read as a video. */
    val VIDEO_EXTENSIONS = setOf("mp4", "m4v", "3gp", "mov", "mkv", "webm", "avi")

    enum class MediaType { Image, Video, Audio, Document }
}
