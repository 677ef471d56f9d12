package com.microsoft.clarity.gl;

import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link m0} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class n0 implements m0 {
  private final RoomDatabase __db;

  public n0(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> p() {
    return Collections.emptyList();
  }
}
