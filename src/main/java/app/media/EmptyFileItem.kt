package app.media

import android.net.Uri

class EmptyFileItem : BaseItem() {
    override fun getType() = 0

    override fun getUri(): Uri? = null

    class Builder {
        var sizeBytes: Long = 0

        /**
         * Only the size is carried over; the URI is always null.
         */
        fun build() = EmptyFileItem().apply {
            sizeBytes = this@Builder.sizeBytes
        }
    }
}
