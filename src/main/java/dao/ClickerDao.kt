package dao

import androidx.room.Dao

/**
 * DAO of the clicker_entity table. No caller reads or writes that table yet.
 */
@Dao
interface ClickerDao
