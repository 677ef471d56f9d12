package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link s1} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class t1 implements s1 {
  private final RoomDatabase __db;

  public t1(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> p() {
    return Collections.emptyList();
  }
}
