package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link a1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b1 implements a1 {
  private final RoomDatabase __db;

  public b1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
