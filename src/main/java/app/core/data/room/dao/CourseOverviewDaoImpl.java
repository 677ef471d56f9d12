package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CourseOverviewDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseOverviewDaoImpl implements CourseOverviewDao {
  private final RoomDatabase __db;

  public CourseOverviewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
