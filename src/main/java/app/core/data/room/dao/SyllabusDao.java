/*
 * Declares a replacing insert for one syllabus row and a lookup of a single row by its
 * elearningId.
 */
package app.core.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.mobile.newArch.model.room.syllabus.SyllabusRoom;

/**
 * Course syllabus rows.
 */
@Dao
public interface SyllabusDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertSyllabus(SyllabusRoom syllabusRoom);

  /**
   * Returns null when no row has the given id.
   */
  @Query("SELECT * FROM syllabus WHERE elearningId = :elearningId")
  SyllabusRoom getSyllabus(int elearningId);
}
