package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link PersonalizedResourceDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalizedResourceDaoImpl implements PersonalizedResourceDao {
  private final RoomDatabase __db;

  public PersonalizedResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
