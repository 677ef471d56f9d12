package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link c0} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class d0 implements c0 {
  private final RoomDatabase __db;

  public d0(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
