package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link e2} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class f2 implements e2 {
  private final RoomDatabase __db;

  public f2(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
