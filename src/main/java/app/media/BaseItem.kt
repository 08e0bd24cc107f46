package app.media

import android.net.Uri

abstract class BaseItem {
    /**
     * Subclasses here return 0 for EmptyFileItem and 1 for FileItem.
     */
    abstract fun getType(): Int
    abstract fun getUri(): Uri?

    var sizeBytes: Long = 0
}
