package com.microsoft.clarity.xa0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link b} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class c implements b {
  private final RoomDatabase __db;

  public c(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> W0() {
    return Collections.emptyList();
  }
}
