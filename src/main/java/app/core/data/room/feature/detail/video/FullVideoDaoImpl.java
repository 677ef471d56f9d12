package app.core.data.room.feature.detail.video;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link FullVideoDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FullVideoDaoImpl implements FullVideoDao {
  private final RoomDatabase __db;

  public FullVideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
