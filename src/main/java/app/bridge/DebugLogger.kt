package app.bridge

import android.util.Log

/** Debug log of a count: `prefix + count` under tag. */
object DebugLogger {
    fun log(count: Int, prefix: String, tag: String) {
        Log.d(tag, prefix + count)
    }

    // The scan screens name the same log so.
    fun logCount(count: Int, prefix: String, tag: String) = log(count, prefix, tag)

    fun logWithCount(count: Int, prefix: String, tag: String) = log(count, prefix, tag)

    fun logWithSize(count: Int, prefix: String, tag: String) = log(count, prefix, tag)
}
