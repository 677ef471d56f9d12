package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link OslDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OslDaoImpl implements OslDao {
  private final RoomDatabase __db;

  public OslDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
