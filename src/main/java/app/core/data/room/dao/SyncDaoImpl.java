package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SyncDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDaoImpl implements SyncDao {
  private final RoomDatabase __db;

  public SyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
