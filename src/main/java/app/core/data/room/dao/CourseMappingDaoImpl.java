package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CourseMappingDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseMappingDaoImpl implements CourseMappingDao {
  private final RoomDatabase __db;

  public CourseMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
