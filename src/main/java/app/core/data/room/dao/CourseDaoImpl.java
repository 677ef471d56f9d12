package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CourseDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDaoImpl implements CourseDao {
  private final RoomDatabase __db;

  public CourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
