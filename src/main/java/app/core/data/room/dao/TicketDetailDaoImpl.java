package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link TicketDetailDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDetailDaoImpl implements TicketDetailDao {
  private final RoomDatabase __db;

  public TicketDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
