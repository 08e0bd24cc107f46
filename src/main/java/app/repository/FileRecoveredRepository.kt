package app.repository

import com.example.photorecovery.data.entity.FileRecoveredEntity
import dao.FileRecoveredDao

/**
 * The recovered-files records (table file_recovered) as the view models use them.
 */
class FileRecoveredRepository(private val fileRecoveredDao: FileRecoveredDao) {
    suspend fun insert(entity: FileRecoveredEntity) = fileRecoveredDao.insert(entity)

    // The video copy helpers record a copy by its path, name and type (1 = video).
    suspend fun insert(path: String, name: String, fileType: Int) =
        insert(FileRecoveredEntity(0, fileType, path, name))

    suspend fun getAll(): List<FileRecoveredEntity> = fileRecoveredDao.getAll()

    suspend fun updateFileRecovered(oldPath: String, newPath: String, newName: String) =
        fileRecoveredDao.updateFileRecovered(oldPath, newPath, newName)

    suspend fun deleteByPath(path: String) = fileRecoveredDao.deleteByPath(path)
}
