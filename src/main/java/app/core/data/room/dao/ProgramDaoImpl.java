package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ProgramDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaoImpl implements ProgramDao {
  private final RoomDatabase __db;

  public ProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
