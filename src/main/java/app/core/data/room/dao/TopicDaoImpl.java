package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link TopicDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicDaoImpl implements TopicDao {
  private final RoomDatabase __db;

  public TopicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
