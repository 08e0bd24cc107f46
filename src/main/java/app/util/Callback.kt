package app.util

import app.files.FileOps

/** The copy helpers' cancel check (kind 20): stops a copy once FileOps is cancelled. */
class Callback(private val kind: Int) : FileOps.Callback {
    override fun isCancelled(): Boolean = FileOps.isCancelled()
}
