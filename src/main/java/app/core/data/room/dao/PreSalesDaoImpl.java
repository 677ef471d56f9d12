package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link PreSalesDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PreSalesDaoImpl implements PreSalesDao {
  private final RoomDatabase __db;

  public PreSalesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
