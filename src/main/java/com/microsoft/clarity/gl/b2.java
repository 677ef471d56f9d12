package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link a2} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class b2 implements a2 {
  private final RoomDatabase __db;

  public b2(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
