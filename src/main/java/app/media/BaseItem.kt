package app.media

import android.net.Uri

abstract class BaseItem {
    /**
     * Subclasses here return 0 for EmptyFileItem and 1 for FileItem.
     */
    abstract fun getType(): Int
    abstract fun getUri(): Uri?

    var sizeBytes: Long = 0

    // The screens read the row kind and the uri as properties too.
    val type: Int
        @JvmName("typeValue") get() = getType()
    val uri: Uri?
        @JvmName("uriValue") get() = getUri()

    // sizeBytes holds a file's last-modified time (a header's day or month); the screens also
    // name it date and lastModified.
    /** The file's length in bytes; a header has none. */
    open val size: Long
        get() = 0L
    var date: Long
        get() = sizeBytes
        set(value) {
            sizeBytes = value
        }
    var lastModified: Long
        get() = sizeBytes
        set(value) {
            sizeBytes = value
        }
}
