/*
 * Implements NotificationDao on a RoomDatabase for the NotificationData table. Writes go through
 * an INSERT OR REPLACE adapter and two reusable delete statements, all built once in the
 * constructor. Each write runs in a transaction that is marked successful only after the statement
 * returns, and is ended in a finally block so a thrown exception rolls it back. Reads map each
 * cursor row field by field into a new NotificationData. created_date is stored as the text
 * TimestampConverter produces and is parsed back with the same converter.
 */
package allania.hindusthansamachar.repository.local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.utils.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every method goes through __db. The constructor must run before any call, because it builds the
 * adapter and both shared statements.
 */
@SuppressWarnings("unchecked")
public class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  /**
   * Under INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the stored
   * row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationData;

  /**
   * A SharedSQLiteStatement is compiled once and handed out by acquire, which is why every use
   * must be paired with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotification;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationData = new EntityInsertionAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 6 that bind uses below.
        return "INSERT OR REPLACE INTO `NotificationData`(`NewsId`,`LanguageId`,`Title`,`Image`,`Message`,`created_date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        // A null field is bound with bindNull, so the column stores SQL NULL.
        if (value.NewsId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.NewsId);
        }
        if (value.LanguageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.LanguageId);
        }
        if (value.Title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Title);
        }
        if (value.Image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Image);
        }
        if (value.Message == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.Message);
        }
        // The Date is stored as the converter's string. If the converter returns null, the column
        // is NULL.
        final String _tmp = TimestampConverter.dateToTimestamp(value.createDate);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteOlderNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // julianday gives fractional days, and 'now' is UTC. For example, a row stored 5.5 days
        // ago gives 5.5 > 5 and is deleted, while one stored exactly 5 days ago stays. If
        // julianday cannot parse the stored text it returns NULL, the comparison is not true, and
        // that row is never removed.
        final String _query = "DELETE FROM NotificationData WHERE julianday('now') - julianday(created_date) > 5";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationData";
        return _query;
      }
    };
  }

  @Override
  public void insertNotification(NotificationData notification) {
    // setTransactionSuccessful must come before endTransaction to commit. If insert throws, the
    // finally block ends the transaction uncommitted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationData.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllNotification(List<NotificationData> notifications) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. If any row fails, every row in the list is rolled
      // back.
      __insertionAdapterOfNotificationData.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderNotification() {
    // The statement is acquired before the transaction starts. It is released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderNotification.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, and that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderNotification.release(_stmt);
    }
  }

  @Override
  public void deleteAllNotification() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotification.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, for every language.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotification.release(_stmt);
    }
  }

  @Override
  public List<NotificationData> getAllNotification(String languageId) {
    // ORDER BY compares created_date as stored text. Rows come back newest first only if the
    // converter's strings sort in time order.
    final String _sql = "SELECT * FROM NotificationData WHERE LanguageId =? ORDER BY created_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null languageId binds NULL. In SQL, LanguageId = NULL is never true, so the result is then
    // an empty list.
    if (languageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageId);
    }
    // The read runs outside any transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the column is missing.
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("NewsId");
      final int _cursorIndexOfLanguageId = _cursor.getColumnIndexOrThrow("LanguageId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("Image");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("Message");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("created_date");
      // The list is presized to the cursor's row count. When there are no rows, the method returns
      // an empty list, not null.
      final List<NotificationData> _result = new ArrayList<NotificationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationData _item;
        _item = new NotificationData();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _item.NewsId = _tmpNewsId;
        final String _tmpLanguageId;
        _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
        _item.LanguageId = _tmpLanguageId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.Title = _tmpTitle;
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.Image = _tmpImage;
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.Message = _tmpMessage;
        final Date _tmpCreateDate;
        _tmpCreateDate = TimestampConverter.fromTimestamp(_cursor.getString(_cursorIndexOfCreateDate));
        _item.createDate = _tmpCreateDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally. Once released, the RoomSQLiteQuery
      // must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationData> getAllNotification() {
    // Uses the same mapping as the filtered query but has no placeholder, which is why acquire is
    // passed 0 arguments.
    final String _sql = "SELECT * FROM NotificationData ORDER BY created_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("NewsId");
      final int _cursorIndexOfLanguageId = _cursor.getColumnIndexOrThrow("LanguageId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("Image");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("Message");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("created_date");
      final List<NotificationData> _result = new ArrayList<NotificationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationData _item;
        _item = new NotificationData();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _item.NewsId = _tmpNewsId;
        final String _tmpLanguageId;
        _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
        _item.LanguageId = _tmpLanguageId;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.Title = _tmpTitle;
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.Image = _tmpImage;
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.Message = _tmpMessage;
        final Date _tmpCreateDate;
        _tmpCreateDate = TimestampConverter.fromTimestamp(_cursor.getString(_cursorIndexOfCreateDate));
        _item.createDate = _tmpCreateDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
