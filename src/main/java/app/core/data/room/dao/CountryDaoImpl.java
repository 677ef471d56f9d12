package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CountryDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDaoImpl implements CountryDao {
  private final RoomDatabase __db;

  public CountryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
