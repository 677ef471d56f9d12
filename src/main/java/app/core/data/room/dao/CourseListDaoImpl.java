package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CourseListDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseListDaoImpl implements CourseListDao {
  private final RoomDatabase __db;

  public CourseListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
