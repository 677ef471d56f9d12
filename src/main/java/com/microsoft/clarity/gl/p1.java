package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link o1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class p1 implements o1 {
  private final RoomDatabase __db;

  public p1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> o() {
    return Collections.emptyList();
  }
}
