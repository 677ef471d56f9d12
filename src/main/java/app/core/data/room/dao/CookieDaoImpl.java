/*
 * Implements cookie storage on SQLite. insertCookie writes one CookieRoom through a prepared
 * insert-or-replace statement inside a transaction; getCookie binds the path into a pooled query
 * and maps the first matching row back to a CookieRoom. Both assert that no suspending transaction
 * is open before touching the database.
 */
package app.core.data.room.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mobile.newArch.model.room.syllabus.CookieRoom;

/**
 * Implementation of {@link CookieDao} in the form Room generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CookieDaoImpl implements CookieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CookieRoom> __insertionAdapterOfCookieRoom;

  public CookieDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO, and Room reuses the statement compiled from createQuery
    // across inserts.
    this.__insertionAdapterOfCookieRoom = new EntityInsertionAdapter<CookieRoom>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cookies` (`path`,`policy`,`signature`,`keyPairId`,`createdAt`,`duration`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CookieRoom entity) {
        // Indices are 1-based and follow the column order in createQuery. SQLite's bindString does
        // not accept null, so every string field must be set before an insert.
        statement.bindString(1, entity.getPath());
        statement.bindString(2, entity.getPolicy());
        statement.bindString(3, entity.getSignature());
        statement.bindString(4, entity.getKeyPairId());
        // createdAt and duration are bound as 64-bit integers.
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getDuration());
      }
    };
  }

  @Override
  public void insertCookie(final CookieRoom cookieRoom) {
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful ran first, so an exception during
    // insert rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCookieRoom.insert(cookieRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CookieRoom getCookie(final String path) {
    final String _sql = "SELECT * FROM cookies WHERE path = ?";
    // acquire takes a statement from a shared pool sized for one argument; the release in the
    // finally block returns it, and every acquire needs one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, path);
    __db.assertNotSuspendingTransaction();
    // With false the cursor is not copied and reads the database directly, so it must be closed,
    // which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the table's column order; a
      // missing column throws.
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfKeyPairId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyPairId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final CookieRoom _result;
      // Only the first row is read; when none matches, the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpPolicy;
        _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        final String _tmpKeyPairId;
        _tmpKeyPairId = _cursor.getString(_cursorIndexOfKeyPairId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result = new CookieRoom(_tmpPath, _tmpPolicy, _tmpSignature, _tmpKeyPairId, _tmpCreatedAt, _tmpDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
