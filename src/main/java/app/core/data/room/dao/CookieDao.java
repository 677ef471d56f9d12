/*
 * Stores and looks up signed cookie values by path in the cookies table; an insert whose key
 * conflicts replaces the existing row.
 */
package app.core.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.mobile.newArch.model.room.syllabus.CookieRoom;

/**
 * Signed content cookies kept per path.
 */
@Dao
public interface CookieDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertCookie(CookieRoom cookieRoom);

  /**
   * Returns null when no row has this path.
   */
  @Query("SELECT * FROM cookies WHERE path = :path")
  CookieRoom getCookie(String path);
}
