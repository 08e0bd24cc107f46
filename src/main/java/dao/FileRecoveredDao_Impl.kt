/*
 * Room implementation of FileRecoveredDao over the file_recovered table. The insert adapter and
 * the shared update and delete statements are built once in init and reused on each call. Each
 * suspend method runs its work through CoroutinesRoom.execute. The three writes wrap their
 * statement in a transaction. getAll maps each cursor row into a FileRecoveredEntity by column
 * name.
 */
package dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.CoroutinesRoom.Companion.execute
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.photorecovery.data.entity.FileRecoveredEntity
import java.lang.Class
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class FileRecoveredDao_Impl(
  __db: RoomDatabase,
) : FileRecoveredDao {
  private val __db: RoomDatabase

  /**
   * Binds an entity's four fields into the INSERT that createQuery returns.
   */
  private val __insertionAdapterOfFileRecoveredEntity: EntityInsertionAdapter<FileRecoveredEntity>

  /**
   * Compiles its UPDATE once and lends the statement out through acquire and release.
   */
  private val __preparedStmtOfUpdateFileRecovered: SharedSQLiteStatement

  /**
   * The DELETE counterpart of the update statement, shared the same way.
   */
  private val __preparedStmtOfDeleteByPath: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfFileRecoveredEntity = object :
        EntityInsertionAdapter<FileRecoveredEntity>(__db) {
      // nullif(?, 0) binds an id of 0 as NULL, which lets SQLite assign the key. With OR ABORT, a
      // constraint clash fails the insert instead of replacing the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `file_recovered` (`id`,`fileType`,`pathFile`,`nameFile`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: FileRecoveredEntity) {
        // Indices 1 to 4 follow the column order in the INSERT: id, fileType, pathFile, nameFile.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.fileType.toLong())
        statement.bindString(3, entity.path)
        statement.bindString(4, entity.name)
      }
    }
    this.__preparedStmtOfUpdateFileRecovered = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE file_recovered SET pathFile = ?, nameFile = ? WHERE pathFile = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteByPath = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM file_recovered WHERE pathFile = ?"
    }
  }

  public override suspend fun insert(entity: FileRecoveredEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // endTransaction in the finally rolls back unless setTransactionSuccessful ran, so a failed
      // insert leaves no row.
      __db.beginTransaction()
      try {
        __insertionAdapterOfFileRecoveredEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateFileRecovered(
    oldPath: String,
    newPath: String,
    newName: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Borrows the compiled statement; the outer finally releases it even when binding is fine
      // but the update throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFileRecovered.acquire()
      var _argIndex: Int = 1
      // Binding follows the order of the ? marks in the SQL: the new path, then the new name, then
      // the old path used in WHERE.
      _stmt.bindString(_argIndex, newPath)
      _argIndex = 2
      _stmt.bindString(_argIndex, newName)
      _argIndex = 3
      _stmt.bindString(_argIndex, oldPath)
      try {
        __db.beginTransaction()
        try {
          // Every row whose pathFile equals oldPath is changed. If no row matches, nothing changes
          // and no error is raised.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateFileRecovered.release(_stmt)
      }
    }
  })

  public override suspend fun deleteByPath(path: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByPath.acquire()
      _stmt.bindString(1, path)
      try {
        __db.beginTransaction()
        try {
          // Removes every row with this path; a path not in the table is not an error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteByPath.release(_stmt)
      }
    }
  })

  public override suspend fun getAll(): List<FileRecoveredEntity> {
    val _sql: String = "SELECT * FROM file_recovered"
    // 0 arguments, since the SELECT has no placeholders.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // The signal lets a cancelled coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false: a plain read, not run on the transaction executor.
    return execute(__db, false, _cancellationSignal, object : Callable<List<FileRecoveredEntity>> {
      public override fun call(): List<FileRecoveredEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Looking columns up by name makes the table's column order irrelevant; a missing column
          // throws IllegalArgumentException.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfFileType: Int = getColumnIndexOrThrow(_cursor, "fileType")
          val _cursorIndexOfPath: Int = getColumnIndexOrThrow(_cursor, "pathFile")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "nameFile")
          // Sized to the row count; an empty table gives an empty list.
          val _result: MutableList<FileRecoveredEntity> = ArrayList<FileRecoveredEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: FileRecoveredEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpFileType: Int
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType)
            val _tmpPath: String
            _tmpPath = _cursor.getString(_cursorIndexOfPath)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            _item = FileRecoveredEntity(_tmpId,_tmpFileType,_tmpPath,_tmpName)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the query released back to Room whether mapping finished or
          // threw.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Empty, as every column maps straight to an Int or a String.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
