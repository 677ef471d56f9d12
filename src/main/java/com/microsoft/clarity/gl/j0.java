package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link i0} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class j0 implements i0 {
  private final RoomDatabase __db;

  public j0(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
