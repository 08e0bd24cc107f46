/*
 * Immutable Room entity for the file_recovered table, holding a file's type code, path and name,
 * with equality and hashing over all four fields.
 */
package com.example.photorecovery.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file_recovered")


class FileRecoveredEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    val id: Int,

    @ColumnInfo("fileType")
    val fileType: Int,

    @ColumnInfo("pathFile")
    val path: String,

   @ColumnInfo("nameFile")
   val name: String



) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileRecoveredEntity) return false
        if (id != other.id) return false
        if (path != other.path) return false
        if (name != other.name) return false
        return fileType == other.fileType
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + fileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileRecoveredEntity(id=$id, path=$path, name=$name, fileType=$fileType)"
    }
}
