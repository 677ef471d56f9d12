package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link w} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class x implements w {
  private final RoomDatabase __db;

  public x(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
