package app.core.data.room.feature.notification;

import androidx.room.RoomDatabase;

/**
 * Implementation of {@link NotificationDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
