package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link VideoDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  private final RoomDatabase __db;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
