package com.microsoft.clarity.ua0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link i1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class j1 implements i1 {
  private final RoomDatabase __db;

  public j1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> V0() {
    return Collections.emptyList();
  }
}
