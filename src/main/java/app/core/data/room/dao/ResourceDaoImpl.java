package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ResourceDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDaoImpl implements ResourceDao {
  private final RoomDatabase __db;

  public ResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
