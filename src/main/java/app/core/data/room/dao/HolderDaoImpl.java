package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link HolderDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HolderDaoImpl implements HolderDao {
  private final RoomDatabase __db;

  public HolderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
