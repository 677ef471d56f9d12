package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link c1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d1 implements c1 {
  private final RoomDatabase __db;

  public d1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
