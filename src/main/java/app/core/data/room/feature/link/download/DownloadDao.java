/*
 * Declares the download-queue operations: insert or replace an item, returning its row id, and
 * look an item up by topic id.
 */
package app.core.data.room.feature.link.download;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.mobile.newArch.model.room.DownloadQueueRoom;

/**
 * The offline download queue.
 */
@Dao
public interface DownloadDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insertQueueItem(DownloadQueueRoom downloadQueueRoom);

  @Query("SELECT * FROM download_queue WHERE topicId = :topicId")
  DownloadQueueRoom getQueueItem(int topicId);
}
