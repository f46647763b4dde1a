package com.valrovex.basemodule.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the RemindElderData table: a flow of all rows and a delete by remindId.
 */
public final class RemindDao_Impl extends RemindDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemindElderDataWithID;

  public RemindDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteRemindElderDataWithID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from RemindElderData WHERE remindId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteRemindElderDataWithID(final String remindId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemindElderDataWithID.acquire();
        int _argIndex = 1;
        if (remindId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remindId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRemindElderDataWithID.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RemindElderData>> findRemindElderDataFlow() {
    final String _sql = "select * from RemindElderData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RemindElderData"}, new Callable<List<RemindElderData>>() {
      @Override
      public List<RemindElderData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemindId = CursorUtil.getColumnIndexOrThrow(_cursor, "remindId");
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final List<RemindElderData> _result = new ArrayList<RemindElderData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpRemindId;
            if (_cursor.isNull(_cursorIndexOfRemindId)) {
              _tmpRemindId = null;
            } else {
              _tmpRemindId = _cursor.getString(_cursorIndexOfRemindId);
            }
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            _result.add(new RemindElderData(_tmpRemindId, _tmpCareObjectId));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
