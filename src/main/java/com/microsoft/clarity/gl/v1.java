package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link u1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class v1 implements u1 {
  private final RoomDatabase __db;

  public v1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
