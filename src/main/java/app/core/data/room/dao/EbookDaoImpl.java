package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link EbookDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EbookDaoImpl implements EbookDao {
  private final RoomDatabase __db;

  public EbookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
