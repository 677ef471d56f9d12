package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link PopularDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PopularDaoImpl implements PopularDao {
  private final RoomDatabase __db;

  public PopularDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
