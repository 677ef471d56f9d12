package app.core.data.room.dao;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link TestDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDaoImpl implements TestDao {
  private final RoomDatabase __db;

  public TestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
