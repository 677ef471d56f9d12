package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link TopicLinkDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicLinkDaoImpl implements TopicLinkDao {
  private final RoomDatabase __db;

  public TopicLinkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
