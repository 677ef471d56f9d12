package app.core.data.room.feature.course.section;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SectionDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDaoImpl implements SectionDao {
  private final RoomDatabase __db;

  public SectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
