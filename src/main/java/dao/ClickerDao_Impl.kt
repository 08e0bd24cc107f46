/*
 * Room's implementation of ClickerDao, which only holds the database because the interface
 * declares no queries.
 */
package dao

import androidx.room.RoomDatabase
import java.lang.Class
import kotlin.Suppress
import kotlin.collections.List

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ClickerDao_Impl(
  __db: RoomDatabase,
) : ClickerDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public companion object {
    /**
     * An empty list, because no type converters are needed.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
