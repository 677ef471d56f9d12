package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ProgressDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgressDaoImpl implements ProgressDao {
  private final RoomDatabase __db;

  public ProgressDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
