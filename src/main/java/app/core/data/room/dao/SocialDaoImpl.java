package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SocialDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialDaoImpl implements SocialDao {
  private final RoomDatabase __db;

  public SocialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
