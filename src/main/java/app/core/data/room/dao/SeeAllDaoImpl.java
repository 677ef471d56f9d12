package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SeeAllDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeeAllDaoImpl implements SeeAllDao {
  private final RoomDatabase __db;

  public SeeAllDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
