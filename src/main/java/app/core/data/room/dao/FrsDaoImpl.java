package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link FrsDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FrsDaoImpl implements FrsDao {
  private final RoomDatabase __db;

  public FrsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
