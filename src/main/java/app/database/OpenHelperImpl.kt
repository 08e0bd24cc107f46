/*
 * Implements both SqlOpenHelper and OpenHelperDelegate; construction and every overridden member
 * except delegate throw NullPointerException, while delegate reports no wrapped helper.
 */
package app.database

import app.sqlite.SqlDatabase
import app.sqlite.SqlOpenHelper

class OpenHelperImpl : SqlOpenHelper, OpenHelperDelegate {
    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override val writableDatabase: SqlDatabase
        get() = throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override val delegate: SqlOpenHelper?
        get() = null

    init {
        throw NullPointerException()
    }
}
