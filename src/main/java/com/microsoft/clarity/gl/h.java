package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link g} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class h implements g {
  private final RoomDatabase __db;

  public h(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> m() {
    return Collections.emptyList();
  }
}
