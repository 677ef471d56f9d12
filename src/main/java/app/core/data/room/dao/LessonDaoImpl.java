package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link LessonDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDaoImpl implements LessonDao {
  private final RoomDatabase __db;

  public LessonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
