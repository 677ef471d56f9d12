package app.core.data.room.feature.detail.lesson;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link LessonListDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonListDaoImpl implements LessonListDao {
  private final RoomDatabase __db;

  public LessonListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
