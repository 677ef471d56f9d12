package app.core.data.room.feature.link.section;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link SectionLinkDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionLinkDaoImpl implements SectionLinkDao {
  private final RoomDatabase __db;

  public SectionLinkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
