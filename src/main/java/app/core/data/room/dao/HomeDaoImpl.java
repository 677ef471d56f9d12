package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link HomeDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDaoImpl implements HomeDao {
  private final RoomDatabase __db;

  public HomeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
