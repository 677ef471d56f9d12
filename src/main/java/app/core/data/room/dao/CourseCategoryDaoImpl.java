package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link CourseCategoryDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseCategoryDaoImpl implements CourseCategoryDao {
  private final RoomDatabase __db;

  public CourseCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
