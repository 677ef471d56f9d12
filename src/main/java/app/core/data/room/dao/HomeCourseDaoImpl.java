package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link HomeCourseDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeCourseDaoImpl implements HomeCourseDao {
  private final RoomDatabase __db;

  public HomeCourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
