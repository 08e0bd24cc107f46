/*
 * Declares the Room database for the clicker_entity and file_recovered tables at schema version 2,
 * with one DAO accessor for each table.
 */
package com.example.photorecovery.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.example.photorecovery.data.entity.ClickerEntity
import com.example.photorecovery.data.entity.FileRecoveredEntity
import dao.ClickerDao
import dao.FileRecoveredDao

@Database(
    entities = [ClickerEntity::class, FileRecoveredEntity::class],
    version = 2,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun clickerDao(): ClickerDao

    abstract fun fileRecoveredDao(): FileRecoveredDao
}
