package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link MarkerDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkerDaoImpl implements MarkerDao {
  private final RoomDatabase __db;

  public MarkerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
