package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ProductDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDaoImpl implements ProductDao {
  private final RoomDatabase __db;

  public ProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
