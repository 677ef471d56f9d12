package app.core.data.room.feature.link.lesson;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link LessonLinkDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonLinkDaoImpl implements LessonLinkDao {
  private final RoomDatabase __db;

  public LessonLinkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
