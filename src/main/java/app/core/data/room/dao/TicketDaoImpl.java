package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link TicketDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDaoImpl implements TicketDao {
  private final RoomDatabase __db;

  public TicketDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
