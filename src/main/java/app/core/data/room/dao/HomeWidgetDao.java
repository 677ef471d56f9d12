/*
 * Declares a replacing insert for one widget row and a read of every row sorted by position.
 */
package app.core.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.mobile.newArch.model.room.home.HomeWidgetRoom;
import java.util.List;

/**
 * Home-screen widget sequence.
 */
@Dao
public interface HomeWidgetDao {
  /**
   * A conflicting row is replaced rather than making the insert fail.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertWidget(HomeWidgetRoom homeWidgetRoom);

  @Query("SELECT * FROM home_widget_sequence ORDER BY position")
  List<HomeWidgetRoom> getWidgets();
}
