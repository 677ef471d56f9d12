package com.microsoft.clarity.ua0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link u0} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class v0 implements u0 {
  private final RoomDatabase __db;

  public v0(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> W0() {
    return Collections.emptyList();
  }
}
