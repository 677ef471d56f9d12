package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SequenceDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SequenceDaoImpl implements SequenceDao {
  private final RoomDatabase __db;

  public SequenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
