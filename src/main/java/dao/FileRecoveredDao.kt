package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.photorecovery.data.entity.FileRecoveredEntity

/**
 * DAO of the file_recovered table: one row per recovered file (its path, name and file type).
 */
@Dao
interface FileRecoveredDao {
    @Insert
    suspend fun insert(entity: FileRecoveredEntity)

    @Query("SELECT * FROM file_recovered")
    suspend fun getAll(): List<FileRecoveredEntity>

    /**
     * Points the row of a renamed recovered file (found by its old path) at its new path and name.
     */
    @Query("UPDATE file_recovered SET pathFile = :newPath, nameFile = :newName WHERE pathFile = :oldPath")
    suspend fun updateFileRecovered(oldPath: String, newPath: String, newName: String)

    /** Removes the row of a deleted recovered file. */
    @Query("DELETE FROM file_recovered WHERE pathFile = :path")
    suspend fun deleteByPath(path: String)
}
