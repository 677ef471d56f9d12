package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link MpDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MpDaoImpl implements MpDao {
  private final RoomDatabase __db;

  public MpDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
