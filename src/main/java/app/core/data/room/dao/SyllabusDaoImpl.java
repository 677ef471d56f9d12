/*
 * Implements the syllabus DAO over a RoomDatabase, using one reusable insertion adapter for writes
 * and a single-row cursor read. insertSyllabus binds the sixteen entity fields to an INSERT OR
 * REPLACE statement inside its own transaction, so each write commits whole or rolls back.
 * getSyllabus binds elearningId as the only query argument, resolves every column index by name
 * and maps the first matching row into a SyllabusRoom. It returns null when no row matches, and it
 * always closes its cursor and releases its pooled query.
 */
package app.core.data.room.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mobile.newArch.model.room.syllabus.SyllabusRoom;

/**
 * Implementation of {@link SyllabusDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyllabusDaoImpl implements SyllabusDao {
  // Shared database; every statement and transaction in both methods runs against it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by each insertSyllabus call.
  private final EntityInsertionAdapter<SyllabusRoom> __insertionAdapterOfSyllabusRoom;

  public SyllabusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyllabusRoom = new EntityInsertionAdapter<SyllabusRoom>(__db) {
      @Override
      protected String createQuery() {
        // The column order here defines bind indexes 1 to 16 in bind below, and changing one
        // without the other stores values in the wrong columns.
        return "INSERT OR REPLACE INTO `syllabus` (`elearningId`,`title`,`lastAccessTopicId`,`imageUrl`,`windowsSupportStatus`,`macSupportStatus`,`iosSupportStatus`,`androidSupportStatus`,`hasSubtitles`,`hashCode`,`showOnlyDownloaded`,`defaultVideoLength`,`defaultMarkerDuration`,`nonDefaultMarkerCount`,`communityEmbedUrl`,`percentCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SyllabusRoom entity) {
        statement.bindLong(1, entity.getElearningId());
        // Only communityEmbedUrl and percentCompleted are null-checked below; the other text
        // fields are bound as given.
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getLastAccessTopicId());
        statement.bindString(4, entity.getImageUrl());
        statement.bindLong(5, entity.getWindowsSupportStatus());
        statement.bindLong(6, entity.getMacSupportStatus());
        statement.bindLong(7, entity.getIosSupportStatus());
        statement.bindLong(8, entity.getAndroidSupportStatus());
        // hasSubtitles and showOnlyDownloaded are int values that are bound with bindLong and read
        // back with getInt.
        statement.bindLong(9, entity.getHasSubtitles());
        statement.bindString(10, entity.getHashCode());
        statement.bindLong(11, entity.getShowOnlyDownloaded());
        statement.bindLong(12, entity.getDefaultVideoLength());
        statement.bindLong(13, entity.getDefaultMarkerDuration());
        statement.bindLong(14, entity.getNonDefaultMarkerCount());
        // A null embed URL is written as SQL NULL, which the read path maps back to null.
        if (entity.getCommunityEmbedUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCommunityEmbedUrl());
        }
        // percentCompleted is a boxed Double, so null stays distinct from 0.0: a value such as
        // 42.5 goes through bindDouble, while null becomes SQL NULL.
        if (entity.getPercentCompleted() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getPercentCompleted());
        }
      }
    };
  }

  @Override
  public void insertSyllabus(final SyllabusRoom syllabusRoom) {
    // Room throws here if a suspending transaction is active, since a blocking DAO call must not
    // run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyllabusRoom.insert(syllabusRoom);
      // Marks the transaction for commit; if insert throws, this is skipped and endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyllabusRoom getSyllabus(final int elearningId) {
    final String _sql = "SELECT * FROM syllabus WHERE elearningId = ?";
    // Pooled query with one argument slot, filled before the query runs and released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, and because the SQL uses a ? placeholder the id
    // is never placed in the query text.
    _statement.bindLong(_argIndex, elearningId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfElearningId = CursorUtil.getColumnIndexOrThrow(_cursor, "elearningId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLastAccessTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessTopicId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfWindowsSupportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "windowsSupportStatus");
      final int _cursorIndexOfMacSupportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "macSupportStatus");
      final int _cursorIndexOfIosSupportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iosSupportStatus");
      final int _cursorIndexOfAndroidSupportStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "androidSupportStatus");
      final int _cursorIndexOfHasSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSubtitles");
      final int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCode");
      final int _cursorIndexOfShowOnlyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "showOnlyDownloaded");
      final int _cursorIndexOfDefaultVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultVideoLength");
      final int _cursorIndexOfDefaultMarkerDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMarkerDuration");
      final int _cursorIndexOfNonDefaultMarkerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nonDefaultMarkerCount");
      final int _cursorIndexOfCommunityEmbedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "communityEmbedUrl");
      final int _cursorIndexOfPercentCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentCompleted");
      final SyllabusRoom _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpElearningId;
        _tmpElearningId = _cursor.getInt(_cursorIndexOfElearningId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpLastAccessTopicId;
        _tmpLastAccessTopicId = _cursor.getInt(_cursorIndexOfLastAccessTopicId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final int _tmpWindowsSupportStatus;
        _tmpWindowsSupportStatus = _cursor.getInt(_cursorIndexOfWindowsSupportStatus);
        final int _tmpMacSupportStatus;
        _tmpMacSupportStatus = _cursor.getInt(_cursorIndexOfMacSupportStatus);
        final int _tmpIosSupportStatus;
        _tmpIosSupportStatus = _cursor.getInt(_cursorIndexOfIosSupportStatus);
        final int _tmpAndroidSupportStatus;
        _tmpAndroidSupportStatus = _cursor.getInt(_cursorIndexOfAndroidSupportStatus);
        final int _tmpHasSubtitles;
        _tmpHasSubtitles = _cursor.getInt(_cursorIndexOfHasSubtitles);
        final String _tmpHashCode;
        _tmpHashCode = _cursor.getString(_cursorIndexOfHashCode);
        final int _tmpShowOnlyDownloaded;
        _tmpShowOnlyDownloaded = _cursor.getInt(_cursorIndexOfShowOnlyDownloaded);
        final int _tmpDefaultVideoLength;
        _tmpDefaultVideoLength = _cursor.getInt(_cursorIndexOfDefaultVideoLength);
        final int _tmpDefaultMarkerDuration;
        _tmpDefaultMarkerDuration = _cursor.getInt(_cursorIndexOfDefaultMarkerDuration);
        final int _tmpNonDefaultMarkerCount;
        _tmpNonDefaultMarkerCount = _cursor.getInt(_cursorIndexOfNonDefaultMarkerCount);
        final String _tmpCommunityEmbedUrl;
        if (_cursor.isNull(_cursorIndexOfCommunityEmbedUrl)) {
          _tmpCommunityEmbedUrl = null;
        } else {
          _tmpCommunityEmbedUrl = _cursor.getString(_cursorIndexOfCommunityEmbedUrl);
        }
        // Read as a boxed Double so that SQL NULL stays null instead of turning into 0.0 through
        // getDouble.
        final Double _tmpPercentCompleted;
        if (_cursor.isNull(_cursorIndexOfPercentCompleted)) {
          _tmpPercentCompleted = null;
        } else {
          _tmpPercentCompleted = _cursor.getDouble(_cursorIndexOfPercentCompleted);
        }
        _result = new SyllabusRoom(_tmpElearningId, _tmpTitle, _tmpLastAccessTopicId, _tmpImageUrl, _tmpWindowsSupportStatus, _tmpMacSupportStatus, _tmpIosSupportStatus, _tmpAndroidSupportStatus, _tmpHasSubtitles, _tmpHashCode, _tmpShowOnlyDownloaded, _tmpDefaultVideoLength, _tmpDefaultMarkerDuration, _tmpNonDefaultMarkerCount, _tmpCommunityEmbedUrl, _tmpPercentCompleted);
      } else {
        // When no row matches, callers get null rather than an exception and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and this happens on both the found
      // and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
