package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link MessageDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  private final RoomDatabase __db;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
