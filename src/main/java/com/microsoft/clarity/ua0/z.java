package com.microsoft.clarity.ua0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link y} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class z implements y {
  private final RoomDatabase __db;

  public z(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> V0() {
    return Collections.emptyList();
  }
}
