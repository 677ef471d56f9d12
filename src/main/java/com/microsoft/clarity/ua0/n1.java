package com.microsoft.clarity.ua0;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link m1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class n1 implements m1 {
  private final RoomDatabase __db;

  public n1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> V0() {
    return Collections.emptyList();
  }
}
