package com.microsoft.clarity.ua0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link y0} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class z0 implements y0 {
  private final RoomDatabase __db;

  public z0(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> W0() {
    return Collections.emptyList();
  }
}
