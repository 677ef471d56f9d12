package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link c2} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d2 implements c2 {
  private final RoomDatabase __db;

  public d2(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> m() {
    return Collections.emptyList();
  }
}
