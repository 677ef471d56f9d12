package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SyllabusLinkDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyllabusLinkDaoImpl implements SyllabusLinkDao {
  private final RoomDatabase __db;

  public SyllabusLinkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
