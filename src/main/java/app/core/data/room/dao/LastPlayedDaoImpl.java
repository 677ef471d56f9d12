package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link LastPlayedDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastPlayedDaoImpl implements LastPlayedDao {
  private final RoomDatabase __db;

  public LastPlayedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
