/*
 * Implements the Room database. It builds the SQLite open helper whose callbacks create, drop,
 * validate and open the two tables, registers both tables with the invalidation tracker, and hands
 * out one lazily built DAO per table. On open, the on-disk schema is checked against the expected
 * TableInfo before onOpen stores the connection and starts change tracking. clearAllTables empties
 * both tables in one transaction and then compacts the file.
 */
package com.example.photorecovery.data

import android.os.Build
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.ClickerDao
import dao.ClickerDao_Impl
import dao.FileRecoveredDao
import dao.FileRecoveredDao_Impl
import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["CAST_NEVER_SUCCEEDS"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first clickerDao() call and reused after that; lazy's default synchronized mode
   * gives concurrent first callers the same instance.
   */
  private val _clickerDao: Lazy<ClickerDao> = lazy {
    ClickerDao_Impl(this)
  }

  private val _fileRecoveredDao: Lazy<FileRecoveredDao> = lazy {
    FileRecoveredDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // id has no NOT NULL here because ClickerEntity.clickerId is Int?, while file_recovered.id
        // below is NOT NULL for the non-null Int id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `clicker_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idScript` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_recovered` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pathFile` TEXT NOT NULL, `nameFile` TEXT NOT NULL, `fileType` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the schema identity hash, which must equal the first hash string passed to
        // RoomOpenHelper below; Room compares the two when the file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58dcae1b04c3be8ff3e675c08bb0bd7c')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `clicker_entity`")
        db.execSQL("DROP TABLE IF EXISTS `file_recovered`")
        // Builder-registered callbacks are told when a destructive migration has dropped the
        // tables.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored and the invalidation tracker is set up before user callbacks
        // run, so onOpen callbacks see a ready tracker.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failed result listing both, and Room will
      // not open the database. Column arguments are the name, the type, the not-null flag and the
      // primary-key position, so id is at position 1 and the other columns are at 0.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        val _columnsClickerEntity: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsClickerEntity.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClickerEntity.put("idScript", TableInfo.Column("idScript", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysClickerEntity: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesClickerEntity: HashSet<TableInfo.Index> = HashSet(0)
        val _infoClickerEntity: TableInfo = TableInfo("clicker_entity", _columnsClickerEntity,
            _foreignKeysClickerEntity, _indicesClickerEntity)
        val _existingClickerEntity: TableInfo = TableInfo.read(db, "clicker_entity")
        if (!_infoClickerEntity.equals(_existingClickerEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "clicker_entity(com.example.photorecovery.data.entity.ClickerEntity).\n Expected:\n" +
              _infoClickerEntity + "\n Found:\n" + _existingClickerEntity)
        }
        // All four file_recovered columns are NOT NULL, matching FileRecoveredEntity's non-null
        // constructor properties; making one nullable there would fail this check.
        val _columnsFileRecovered: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsFileRecovered.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileRecovered.put("pathFile", TableInfo.Column("pathFile", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileRecovered.put("nameFile", TableInfo.Column("nameFile", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileRecovered.put("fileType", TableInfo.Column("fileType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFileRecovered: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFileRecovered: HashSet<TableInfo.Index> = HashSet(0)
        val _infoFileRecovered: TableInfo = TableInfo("file_recovered", _columnsFileRecovered,
            _foreignKeysFileRecovered, _indicesFileRecovered)
        val _existingFileRecovered: TableInfo = TableInfo.read(db, "file_recovered")
        if (!_infoFileRecovered.equals(_existingFileRecovered)) {
          return RoomOpenHelper.ValidationResult(false,
              "file_recovered(com.example.photorecovery.data.entity.FileRecoveredEntity).\n Expected:\n" +
              _infoFileRecovered + "\n Found:\n" + _existingFileRecovered)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "58dcae1b04c3be8ff3e675c08bb0bd7c", "fa84b14a7e49b5ba8d0b9db39801f9f7")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Neither table is FTS or backs a view, so both maps are empty and the tracker watches just
    // the two named tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "clicker_entity",
        "file_recovered")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    val _supportsDeferForeignKeys: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      _db.execSQL("DELETE FROM `clicker_entity`")
      _db.execSQL("DELETE FROM `file_recovered`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      // This runs in finally, even if a delete threw. The full WAL checkpoint moves pending pages
      // into the main file. VACUUM, which SQLite rejects inside a transaction, runs only when no
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Neither DAO needs type converters, so each one maps to an empty list.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(FileRecoveredDao::class.java, emptyList())
    _typeConvertersMap.put(ClickerDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clickerDao(): ClickerDao = _clickerDao.value

  public override fun fileRecoveredDao(): FileRecoveredDao = _fileRecoveredDao.value
}
