/*
 * Hands out one cached compiled statement to a single user at a time and compiles a throwaway
 * statement whenever the cached one is checked out, so callers must pair acquire with release to
 * free it.
 */
package app.database

import app.sqlite.SqlStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: BaseDatabase) {
    private val statement by lazy { createStatement() }

    abstract fun createQuery(): String

    fun acquire(): SqlStatement {
        database.checkAccess()
        return if (inUse.compareAndSet(false, true)) {
            statement
        } else {
            createStatement()
        }
    }

    fun createStatement(): SqlStatement {
        val sql = createQuery()
        database.checkAccess()
        database.checkTransaction()
        val writableDatabase = database.openHelper.writableDatabase
        val statement = writableDatabase.compileStatement(sql)
        return statement
    }

    fun release(statement: SqlStatement) {
        // Identity comparison: only handing back the cached statement clears the in-use flag, and
        // extra statements from createStatement leave it untouched.
        if (statement === this.statement) {
            inUse.set(false)
        }
    }

    private val inUse = AtomicBoolean(false)
}
