/*
 * Defines a header row for the media lists, with row type 0 and no uri; its Builder gathers the
 * header's day or month timestamp and build() copies it into sizeBytes.
 */
package app.media

import android.net.Uri

class EmptyFileItem : BaseItem() {
    override fun getType() = 0

    override fun getUri(): Uri? = null

    class Builder {
        var sizeBytes: Long = 0

        // The scans name the header's day or month so too.
        var date: Long
            get() = sizeBytes
            set(value) {
                sizeBytes = value
            }

        /**
         * Returns the builder so calls can be chained; the JVM name keeps it apart from the
         * sizeBytes property's own setter.
         */
        @JvmName("withSizeBytes")
        fun setSizeBytes(value: Long): Builder = apply { sizeBytes = value }

        fun build() = EmptyFileItem().apply {
            sizeBytes = this@Builder.sizeBytes
        }
    }
}
