/*
 * Implements the widget DAO over a RoomDatabase, using one reusable insertion adapter for writes
 * and a hand-mapped cursor for reads. insertWidget binds the ten entity fields to an INSERT OR
 * REPLACE statement inside its own transaction, so each write either commits whole or rolls back.
 * getWidgets runs the position-ordered select, looks up each column index once by name and builds
 * one HomeWidgetRoom per row in cursor order. The read always closes its cursor and releases its
 * pooled query, whether it returns or throws.
 */
package app.core.data.room.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mobile.newArch.model.room.home.HomeWidgetRoom;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link HomeWidgetDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeWidgetDaoImpl implements HomeWidgetDao {
  // Every statement and transaction in both methods runs against this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertWidget call; it holds the insert SQL
  // and the field binding.
  private final EntityInsertionAdapter<HomeWidgetRoom> __insertionAdapterOfHomeWidgetRoom;

  public HomeWidgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeWidgetRoom = new EntityInsertionAdapter<HomeWidgetRoom>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 10 in bind below, so adding or moving a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `home_widget_sequence` (`sequenceId`,`position`,`title`,`contentType`,`widgetType`,`lastUpdatedTimestamp`,`limitBy`,`isFree`,`widgetSubHeading`,`lastFetchedFromServer`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, HomeWidgetRoom entity) {
        statement.bindLong(1, entity.getSequenceId());
        statement.bindLong(2, entity.getPosition());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getContentType());
        statement.bindString(5, entity.getWidgetType());
        statement.bindLong(6, entity.getLastUpdatedTimestamp());
        statement.bindLong(7, entity.getLimitBy());
        // isFree is an integer column: it is bound with bindLong and read back with getInt.
        statement.bindLong(8, entity.isFree());
        // widgetSubHeading is the only bound field checked for null, so a missing subheading is
        // written as SQL NULL.
        if (entity.getWidgetSubHeading() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWidgetSubHeading());
        }
        statement.bindLong(10, entity.getLastFetchedFromServer());
      }
    };
  }

  @Override
  public void insertWidget(final HomeWidgetRoom homeWidgetRoom) {
    // Room throws here if a suspending transaction is active, since a blocking DAO call must not
    // run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeWidgetRoom.insert(homeWidgetRoom);
      // Without this mark endTransaction rolls the insert back, so an exception from insert leaves
      // the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HomeWidgetRoom> getWidgets() {
    final String _sql = "SELECT * FROM home_widget_sequence ORDER BY position";
    // Takes a pooled query with zero argument slots; the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name before the loop, and a column missing from the result
      // throws instead of reading the wrong field.
      final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetType");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTimestamp");
      final int _cursorIndexOfLimitBy = CursorUtil.getColumnIndexOrThrow(_cursor, "limitBy");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfWidgetSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetSubHeading");
      final int _cursorIndexOfLastFetchedFromServer = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetchedFromServer");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<HomeWidgetRoom> _result = new ArrayList<HomeWidgetRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomeWidgetRoom _item;
        final int _tmpSequenceId;
        _tmpSequenceId = _cursor.getInt(_cursorIndexOfSequenceId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final String _tmpWidgetType;
        _tmpWidgetType = _cursor.getString(_cursorIndexOfWidgetType);
        final long _tmpLastUpdatedTimestamp;
        _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final int _tmpLimitBy;
        _tmpLimitBy = _cursor.getInt(_cursorIndexOfLimitBy);
        final int _tmpIsFree;
        _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
        final String _tmpWidgetSubHeading;
        // The subheading is the only column null-checked on read, which mirrors the write side.
        if (_cursor.isNull(_cursorIndexOfWidgetSubHeading)) {
          _tmpWidgetSubHeading = null;
        } else {
          _tmpWidgetSubHeading = _cursor.getString(_cursorIndexOfWidgetSubHeading);
        }
        final long _tmpLastFetchedFromServer;
        _tmpLastFetchedFromServer = _cursor.getLong(_cursorIndexOfLastFetchedFromServer);
        _item = new HomeWidgetRoom(_tmpSequenceId, _tmpPosition, _tmpTitle, _tmpContentType, _tmpWidgetType, _tmpLastUpdatedTimestamp, _tmpLimitBy, _tmpIsFree, _tmpWidgetSubHeading, _tmpLastFetchedFromServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
