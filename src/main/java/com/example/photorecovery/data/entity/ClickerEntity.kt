/*
 * Room entity and Gson-serializable record for the clicker_entity table, mapping clickerId to
 * column id and scriptId to idScript, with equality by value.
 */
package com.example.photorecovery.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "clicker_entity")
class ClickerEntity : Serializable {
    /**
     * A null id on insert lets SQLite assign the next autoincrement value.
     */
    @ColumnInfo(name = "id")
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var clickerId: Int? = null

    @ColumnInfo(name = "idScript")
    @SerializedName("idScript")
    var scriptId: Int? = null

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickerEntity) return false
        if (clickerId != other.clickerId) return false
        if (scriptId != other.scriptId) return false
        return true
    }

    /**
     * Null fields hash as 0, so clickerId 3 and scriptId 5 give 31 * 3 + 5 = 98.
     */
    public override fun hashCode(): Int {
        var h: Int = clickerId.hashCode()
        h = 31 * h + scriptId.hashCode()
        return h
    }

    public override fun toString(): String    {
        return "ClickerEntity(id=" + clickerId + ", idScript=" + scriptId + ")"
    }
}
