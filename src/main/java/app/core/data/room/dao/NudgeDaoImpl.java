package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link NudgeDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NudgeDaoImpl implements NudgeDao {
  private final RoomDatabase __db;

  public NudgeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
