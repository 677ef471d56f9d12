package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ClpDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClpDaoImpl implements ClpDao {
  private final RoomDatabase __db;

  public ClpDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
