package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link ProgramCourseDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramCourseDaoImpl implements ProgramCourseDao {
  private final RoomDatabase __db;

  public ProgramCourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
