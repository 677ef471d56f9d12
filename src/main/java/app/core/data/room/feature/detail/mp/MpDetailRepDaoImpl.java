package app.core.data.room.feature.detail.mp;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link MpDetailRepDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MpDetailRepDaoImpl implements MpDetailRepDao {
  private final RoomDatabase __db;

  public MpDetailRepDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
