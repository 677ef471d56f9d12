package com.microsoft.clarity.za0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link c} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d implements c {
  private final RoomDatabase __db;

  public d(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> W0() {
    return Collections.emptyList();
  }
}
