package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ExpiryDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpiryDaoImpl implements ExpiryDao {
  private final RoomDatabase __db;

  public ExpiryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
