package com.microsoft.clarity.ua0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link q1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class r1 implements q1 {
  private final RoomDatabase __db;

  public r1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> V0() {
    return Collections.emptyList();
  }
}
