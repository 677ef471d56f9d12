/*
 * Runs the download-queue operations on the database given to the constructor. Inserts go through
 * one insertion adapter, built once, which binds twenty entity values to an INSERT OR REPLACE
 * statement inside a transaction. The lookup binds the topic id to a pooled query, maps the first
 * result row back into a DownloadQueueRoom by column name, and frees the cursor and statement
 * whatever happens. Both methods run on the calling thread.
 */
package app.core.data.room.feature.link.download;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mobile.newArch.model.room.DownloadQueueRoom;

/**
 * Implementation of {@link DownloadDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  // The database both methods run on; the insertion adapter is bound to it as well.
  private final RoomDatabase __db;

  // Built once and reused, so its compiled INSERT statement is shared by every insert instead of
  // being prepared again each time.
  private final EntityInsertionAdapter<DownloadQueueRoom> __insertionAdapterOfDownloadQueueRoom;

  public DownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadQueueRoom = new EntityInsertionAdapter<DownloadQueueRoom>(__db) {
      @Override
      protected String createQuery() {
        // Column names and placeholders must stay in the same order as the bind indices below; OR
        // REPLACE deletes a row that conflicts on a unique key and inserts the new one.
        return "INSERT OR REPLACE INTO `download_queue` (`topicId`,`position`,`lessonId`,`elearningId`,`topicName`,`lessonName`,`courseName`,`fileSize`,`duration`,`contentUrl`,`cookieUrl`,`downloadedFilePath`,`downloadPercent`,`downloadStatus`,`createdTimestamp`,`updatedTimestamp`,`downloadedSize`,`transcodedVideoJson`,`selectedResolution`,`m3U8DownloadData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DownloadQueueRoom entity) {
        // Indices start at 1 and follow the column list: topicId is 1, m3U8DownloadData is 20.
        statement.bindLong(1, entity.getTopicId());
        statement.bindLong(2, entity.getPosition());
        statement.bindLong(3, entity.getLessonId());
        statement.bindLong(4, entity.getElearningId());
        // Nullable text columns get an explicit bindNull, since bindString is not given null.
        if (entity.getTopicName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTopicName());
        }
        if (entity.getLessonName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLessonName());
        }
        if (entity.getCourseName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCourseName());
        }
        statement.bindLong(8, entity.getFileSize());
        statement.bindLong(9, entity.getDuration());
        // These three text columns are bound, and later read, without a null check, so the entity
        // is expected to supply non-null strings for them.
        statement.bindString(10, entity.getContentUrl());
        statement.bindString(11, entity.getCookieUrl());
        statement.bindString(12, entity.getDownloadedFilePath());
        statement.bindLong(13, entity.getDownloadPercent());
        statement.bindLong(14, entity.getDownloadStatus());
        statement.bindLong(15, entity.getCreatedTimestamp());
        statement.bindLong(16, entity.getUpdatedTimestamp());
        statement.bindLong(17, entity.getDownloadedSize());
        if (entity.getTranscodedVideoJson() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getTranscodedVideoJson());
        }
        // selectedResolution is a nullable number: null stays SQL NULL instead of becoming 0, and
        // a value is widened to long for binding.
        if (entity.getSelectedResolution() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSelectedResolution());
        }
        if (entity.getM3U8DownloadData() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getM3U8DownloadData());
        }
      }
    };
  }

  @Override
  public long insertQueueItem(final DownloadQueueRoom downloadQueueRoom) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Only setTransactionSuccessful before endTransaction commits; if the insert throws, the
    // finally block ends the transaction without it and the write is rolled back.
    __db.beginTransaction();
    try {
      // Executes the shared statement with the entity bound and returns SQLite's row id for the
      // inserted row, or -1 if no row was inserted.
      long _result = __insertionAdapterOfDownloadQueueRoom.insertAndReturnId(downloadQueueRoom);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownloadQueueRoom getQueueItem(final int topicId) {
    final String _sql = "SELECT * FROM download_queue WHERE topicId = ?";
    // Takes a reusable query object from Room's pool, sized for one bound argument; it goes back
    // to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread; false asks for no copy of the cursor and null
    // gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once by name before any row is read, so table column
      // order does not matter, and a missing column throws here.
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfElearningId = CursorUtil.getColumnIndexOrThrow(_cursor, "elearningId");
      final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
      final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonName");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
      final int _cursorIndexOfCookieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cookieUrl");
      final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedFilePath");
      final int _cursorIndexOfDownloadPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPercent");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfTranscodedVideoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "transcodedVideoJson");
      final int _cursorIndexOfSelectedResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedResolution");
      final int _cursorIndexOfM3U8DownloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "m3U8DownloadData");
      final DownloadQueueRoom _result;
      // Only the first row is mapped; further rows with the same topic id are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpTopicId;
        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpLessonId;
        _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
        final int _tmpElearningId;
        _tmpElearningId = _cursor.getInt(_cursorIndexOfElearningId);
        final String _tmpTopicName;
        // isNull is checked first so a SQL NULL comes back as Java null rather than a converted
        // value.
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        final String _tmpLessonName;
        if (_cursor.isNull(_cursorIndexOfLessonName)) {
          _tmpLessonName = null;
        } else {
          _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
        }
        final String _tmpCourseName;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _tmpCourseName = null;
        } else {
          _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        final long _tmpFileSize;
        // Sizes and timestamps are read with getLong, so a value such as a 3,000,000,000-byte file
        // survives; duration, percent and status are read as int.
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpContentUrl;
        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        final String _tmpCookieUrl;
        _tmpCookieUrl = _cursor.getString(_cursorIndexOfCookieUrl);
        final String _tmpDownloadedFilePath;
        _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        final int _tmpDownloadPercent;
        _tmpDownloadPercent = _cursor.getInt(_cursorIndexOfDownloadPercent);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final long _tmpCreatedTimestamp;
        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        final long _tmpUpdatedTimestamp;
        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        final String _tmpTranscodedVideoJson;
        if (_cursor.isNull(_cursorIndexOfTranscodedVideoJson)) {
          _tmpTranscodedVideoJson = null;
        } else {
          _tmpTranscodedVideoJson = _cursor.getString(_cursorIndexOfTranscodedVideoJson);
        }
        final Integer _tmpSelectedResolution;
        if (_cursor.isNull(_cursorIndexOfSelectedResolution)) {
          _tmpSelectedResolution = null;
        } else {
          // Boxed into an Integer, which keeps a stored NULL apart from a stored 0.
          _tmpSelectedResolution = _cursor.getInt(_cursorIndexOfSelectedResolution);
        }
        final String _tmpM3U8DownloadData;
        if (_cursor.isNull(_cursorIndexOfM3U8DownloadData)) {
          _tmpM3U8DownloadData = null;
        } else {
          _tmpM3U8DownloadData = _cursor.getString(_cursorIndexOfM3U8DownloadData);
        }
        // Arguments go to the entity constructor by position, in table column order; changing the
        // entity's constructor means changing this call too.
        _result = new DownloadQueueRoom(_tmpTopicId, _tmpPosition, _tmpLessonId, _tmpElearningId, _tmpTopicName, _tmpLessonName, _tmpCourseName, _tmpFileSize, _tmpDuration, _tmpContentUrl, _tmpCookieUrl, _tmpDownloadedFilePath, _tmpDownloadPercent, _tmpDownloadStatus, _tmpCreatedTimestamp, _tmpUpdatedTimestamp, _tmpDownloadedSize, _tmpTranscodedVideoJson, _tmpSelectedResolution, _tmpM3U8DownloadData);
      } else {
        // No matching row: the caller receives null, not an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
