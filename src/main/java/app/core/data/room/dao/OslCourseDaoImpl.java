package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link OslCourseDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OslCourseDaoImpl implements OslCourseDao {
  private final RoomDatabase __db;

  public OslCourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
