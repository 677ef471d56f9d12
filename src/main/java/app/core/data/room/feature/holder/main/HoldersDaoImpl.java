package app.core.data.room.feature.holder.main;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link HoldersDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HoldersDaoImpl implements HoldersDao {
  private final RoomDatabase __db;

  public HoldersDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
