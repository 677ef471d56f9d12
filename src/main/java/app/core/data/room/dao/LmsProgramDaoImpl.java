package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link LmsProgramDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LmsProgramDaoImpl implements LmsProgramDao {
  private final RoomDatabase __db;

  public LmsProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
