package app.core.data.room.feature.holder.list;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link HoldersListDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HoldersListDaoImpl implements HoldersListDao {
  private final RoomDatabase __db;

  public HoldersListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
