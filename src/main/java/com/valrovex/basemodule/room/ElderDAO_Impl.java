/*
 * Stores and reads ElderBean rows in the SQLite table ElderBean through Room, implementing the
 * ElderDAO operations. Each write is a suspend call that CoroutinesRoom runs inside a database
 * transaction. A write goes either through an entity adapter that binds all 21 columns from a
 * bean, or through a reusable fixed SQL statement. Reads come as one-shot suspend queries or as
 * Flows that re-run the same query whenever Room reports a change to the ElderBean table. Each
 * read maps cursor rows back to ElderBean by column name, and the nested subscription and contact
 * fields pass through one shared ElderRoomConvert instance: turned into strings on write and
 * parsed back on read.
 */
package com.valrovex.basemodule.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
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
 * The database handle, adapters and shared statements are created once in the constructor and used
 * by every call. Per-call state lives only in local statements and cursors, which each method
 * acquires and gives back itself.
 */
public final class ElderDAO_Impl implements ElderDAO {
  /**
   * Database that every adapter, statement and query runs against. It also supplies the
   * transaction calls and the table invalidation that makes the Flow methods re-query.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter used by insertElderBeans. Its SQL uses INSERT OR REPLACE, so a bean whose key
   * is already stored replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<ElderBean> __insertionAdapterOfElderBean;

  /**
   * Update adapter used by updateElderBean. Rows are matched by careObjectId, and a bean with no
   * matching row changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<ElderBean> __updateAdapterOfElderBean;

  /**
   * Reusable statement with no placeholders, used by the no-argument deleteElderBean to empty the
   * table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteElderBean;

  /**
   * Reusable statement for removing one row by careObjectId. Its single placeholder is bound again
   * on every call of the deleteElderBean overload that takes an id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteElderBean_1;

  /**
   * Reusable statement that clears isChoose on every row, run by updateAllElderChooseStatue.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllElderChooseStatue;

  /**
   * One converter instance is shared by both adapters and all five read methods. toString1 and
   * fromString1 handle the GuardianSubscriptionBean column, and toString and fromString handle
   * both ElderEmergencyBean list columns. Because this field builds the converter itself,
   * getRequiredConverters can report none.
   */
  private final ElderRoomConvert __elderRoomConvert = new ElderRoomConvert();

  /**
   * Only builds the adapter and statement objects. Each createQuery supplies the SQL text that its
   * statement compiles when it is first acquired, and that compiled form is then reused by later
   * calls.
   */
  public ElderDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound by position, so bind must follow the column list in createQuery
    // exactly: 1 is careObjectId, 14 is admin, 16 is isChoose and 21 is unReadMessNumber. A new
    // ElderBean column has to be added to the SQL, to bind and to all five read mappings at
    // matching positions.
    this.__insertionAdapterOfElderBean = new EntityInsertionAdapter<ElderBean>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, inserting a bean whose key already exists removes the old row and
        // writes the new one. Every column, including isChoose and both counters, takes the bean's
        // value; nothing from the stored row is kept.
        return "INSERT OR REPLACE INTO `ElderBean` (`careObjectId`,`name`,`gender`,`age`,`careObjectType`,`orgId`,`birthday`,`phoneNum`,`photo`,`relationId`,`emergencyPhone`,`emergencyName`,`centerExpireTime`,`admin`,`orgType`,`isChoose`,`unDealAlarmNumber`,`guardianSubscription`,`emergencyContacts`,`otherContacts`,`unReadMessNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable wrapper field is checked before binding. A null is written as SQL NULL,
      // while calling bindLong on a null Integer or Long would throw while unboxing.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ElderBean entity) {
        // careObjectId is the key that the update and delete statements match on. A null id is
        // still inserted, as NULL.
        if (entity.getCareObjectId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCareObjectId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getGender() == null) {
          statement.bindNull(3);
        } else {
          // Integer fields such as gender, age and careObjectType are widened to long for
          // bindLong. The reads take them back with getInt, so stored values are expected to fit
          // in an int.
          statement.bindLong(3, entity.getGender());
        }
        if (entity.getAge() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getAge());
        }
        if (entity.getCareObjectType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCareObjectType());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOrgId());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBirthday());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhoneNum());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhoto());
        }
        if (entity.getRelationId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRelationId());
        }
        if (entity.getEmergencyPhone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmergencyPhone());
        }
        if (entity.getEmergencyName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEmergencyName());
        }
        if (entity.getCenterExpireTime() == null) {
          statement.bindNull(13);
        } else {
          // centerExpireTime is the only Long field here. It is written with bindLong and read
          // back with getLong, so its full 64-bit range survives the round trip.
          statement.bindLong(13, entity.getCenterExpireTime());
        }
        // admin is a nullable Boolean kept as a three-state integer column. Null stays NULL, true
        // is stored as 1 and false as 0; the reads turn any non-zero value back into true.
        final Integer _tmp;
        if (entity.getAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        if (entity.getOrgType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getOrgType());
        }
        // isChoose and the two counters are primitives, so they are always bound as numbers and
        // never as NULL. A bean that is not chosen stores 0, and a chosen one stores exactly 1,
        // which is the value findChooseElder filters on.
        final int _tmp_1 = entity.isChoose() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        statement.bindLong(17, entity.getUnDealAlarmNumber());
        // What is stored is the converter's string, not the bean object. If the converter returns
        // null for a field, the column is written as NULL, and on read that NULL is handed back to
        // the matching from-method.
        final String _tmp_2 = __elderRoomConvert.toString1(entity.getGuardianSubscription());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        // Emergency and other contacts share one converter method, so both list columns use the
        // same string form and either one could be read back with fromString.
        final String _tmp_3 = __elderRoomConvert.toString(entity.getEmergencyContacts());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_3);
        }
        final String _tmp_4 = __elderRoomConvert.toString(entity.getOtherContacts());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        // unReadMessNumber is written like any other column. On read it is the one value applied
        // through a setter after construction instead of through the ElderBean constructor.
        statement.bindLong(21, entity.getUnReadMessNumber());
      }
    };
    // handleMultiple binds and runs this statement once for each bean in the array and sums the
    // changed-row counts.
    this.__updateAdapterOfElderBean = new EntityDeletionOrUpdateAdapter<ElderBean>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and undo its change. Inside
        // updateElderBean the thrown error also skips setTransactionSuccessful, so earlier beans
        // in the same array are rolled back too.
        return "UPDATE OR ABORT `ElderBean` SET `careObjectId` = ?,`name` = ?,`gender` = ?,`age` = ?,`careObjectType` = ?,`orgId` = ?,`birthday` = ?,`phoneNum` = ?,`photo` = ?,`relationId` = ?,`emergencyPhone` = ?,`emergencyName` = ?,`centerExpireTime` = ?,`admin` = ?,`orgType` = ?,`isChoose` = ?,`unDealAlarmNumber` = ?,`guardianSubscription` = ?,`emergencyContacts` = ?,`otherContacts` = ?,`unReadMessNumber` = ? WHERE `careObjectId` = ?";
      }

      // Placeholders 1 to 21 repeat the insert binding field for field; only placeholder 22, the
      // WHERE key, is extra.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ElderBean entity) {
        if (entity.getCareObjectId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCareObjectId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getGender() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getGender());
        }
        if (entity.getAge() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getAge());
        }
        if (entity.getCareObjectType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getCareObjectType());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOrgId());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBirthday());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPhoneNum());
        }
        if (entity.getPhoto() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPhoto());
        }
        if (entity.getRelationId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRelationId());
        }
        if (entity.getEmergencyPhone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEmergencyPhone());
        }
        if (entity.getEmergencyName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEmergencyName());
        }
        if (entity.getCenterExpireTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCenterExpireTime());
        }
        final Integer _tmp;
        if (entity.getAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp);
        }
        if (entity.getOrgType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getOrgType());
        }
        final int _tmp_1 = entity.isChoose() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        statement.bindLong(17, entity.getUnDealAlarmNumber());
        final String _tmp_2 = __elderRoomConvert.toString1(entity.getGuardianSubscription());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        final String _tmp_3 = __elderRoomConvert.toString(entity.getEmergencyContacts());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_3);
        }
        final String _tmp_4 = __elderRoomConvert.toString(entity.getOtherContacts());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        statement.bindLong(21, entity.getUnReadMessNumber());
        // The WHERE key is the bean's own careObjectId, the same value bound to placeholder 1, so
        // an update never moves a row to another key. A null id binds NULL, and because
        // careObjectId = NULL is never true in SQL, such a bean updates no row.
        if (entity.getCareObjectId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCareObjectId());
        }
      }
    };
    // Fixed SQL with no placeholders. While no other call holds the compiled statement, acquire
    // hands back that same statement instead of compiling it again.
    this.__preparedStmtOfDeleteElderBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ElderBean";
        return _query;
      }
    };
    // The one placeholder is the careObjectId passed to the deleteElderBean overload that takes an
    // id.
    this.__preparedStmtOfDeleteElderBean_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ElderBean  WHERE careObjectId = ?";
        return _query;
      }
    };
    // Resets the flag on all rows, including those already at 0. A single chosen row holds only if
    // callers clear with this before writing a bean with isChoose set; nothing in this class stops
    // several rows having isChoose = 1.
    this.__preparedStmtOfUpdateAllElderChooseStatue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ElderBean SET isChoose = 0";
        return _query;
      }
    };
  }

  /**
   * CoroutinesRoom.execute with true runs the callable on Room's transaction executor and suspends
   * the caller until it ends. The continuation then receives Unit or the thrown exception.
   */
  @Override
  public Object insertElderBeans(final List<ElderBean> elders, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If any insert throws, endTransaction runs without
        // setTransactionSuccessful and rolls back every row already written in this call. An empty
        // list commits a transaction with no writes.
        __db.beginTransaction();
        try {
          // insert(List) binds and executes once per element in list order. With duplicate keys
          // the later bean wins: two beans with careObjectId "a" leave only the second one stored.
          __insertionAdapterOfElderBean.insert(elders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates each bean in the array by its careObjectId, all in one transaction. Beans whose id
   * matches no row are passed over without error.
   */
  @Override
  public Object updateElderBean(final ElderBean[] elders,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handleMultiple is not passed on; the method returns Unit. A caller
          // therefore learns about a failure only through an exception, not about beans that
          // matched nothing.
          __updateAdapterOfElderBean.handleMultiple(elders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every ElderBean row in one transaction. It also wipes the chosen row, so
   * findChooseElder returns null afterwards.
   */
  @Override
  public Object deleteElderBean(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring before the transaction and releasing in the outer finally hands the statement
        // back for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteElderBean.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows went. On an empty table that is zero, and
            // the transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteElderBean.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes the one row whose careObjectId equals the argument, in one transaction.
   */
  @Override
  public Object deleteElderBean(final String careObjectId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteElderBean_1.acquire();
        int _argIndex = 1;
        // A null id binds NULL, which careObjectId = ? never matches, so the call deletes nothing
        // and still completes normally. Binding happens before the try blocks, so the statement
        // already carries this call's argument when the transaction starts.
        if (careObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, careObjectId);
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
          __preparedStmtOfDeleteElderBean_1.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears isChoose on all rows in one transaction. It follows the same acquire, transaction,
   * release order as the delete methods.
   */
  @Override
  public Object updateAllElderChooseStatue(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement goes back to the shared slot in the outer finally, so a failed update does
        // not leave it held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllElderChooseStatue.acquire();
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
          __preparedStmtOfUpdateAllElderChooseStatue.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns at once without touching the database. The query first runs when the Flow is collected
   * and runs again after each committed write to ElderBean through this database, emitting a fresh
   * list each time.
   */
  @Override
  public Flow<List<ElderBean>> findEldersListFlow() {
    final String _sql = "select * from ElderBean";
    // The query takes zero arguments and is shared by every re-run of the callable below, so it
    // cannot be released after one run; finalize releases it instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each re-query is not wrapped in a transaction. The table-name array tells Room
    // which table's changes trigger a new emission; a write to any row of ElderBean counts.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ElderBean"}, new Callable<List<ElderBean>>() {
      @Override
      public List<ElderBean> call() throws Exception {
        // false asks DBUtil not to copy the cursor before use, and no cancellation signal is
        // passed here, unlike the one-shot reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row.
          // getColumnIndexOrThrow throws when a name is missing, so a table lacking any of these
          // columns fails the read instead of producing half-filled beans.
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCareObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfCenterExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "centerExpireTime");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          final int _cursorIndexOfUnDealAlarmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unDealAlarmNumber");
          final int _cursorIndexOfGuardianSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubscription");
          final int _cursorIndexOfEmergencyContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContacts");
          final int _cursorIndexOfOtherContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "otherContacts");
          final int _cursorIndexOfUnReadMessNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMessNumber");
          // The list is sized to the row count up front. An empty table yields an empty list,
          // never null.
          final List<ElderBean> _result = new ArrayList<ElderBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ElderBean _item;
            final String _tmpCareObjectId;
            // Every nullable field checks isNull before reading, because getString, getInt and
            // getLong alone could not tell a stored NULL apart from a value.
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final Integer _tmpCareObjectType;
            if (_cursor.isNull(_cursorIndexOfCareObjectType)) {
              _tmpCareObjectType = null;
            } else {
              _tmpCareObjectType = _cursor.getInt(_cursorIndexOfCareObjectType);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            // centerExpireTime comes back with getLong, matching the bindLong used on write.
            final Long _tmpCenterExpireTime;
            if (_cursor.isNull(_cursorIndexOfCenterExpireTime)) {
              _tmpCenterExpireTime = null;
            } else {
              _tmpCenterExpireTime = _cursor.getLong(_cursorIndexOfCenterExpireTime);
            }
            // admin undoes the write mapping: NULL becomes null, 0 becomes false and any other
            // number becomes true. For example a stored 1 reads as true and a stored 0 reads as
            // false.
            final Boolean _tmpAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            }
            if (_tmp == null) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _tmp != 0;
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            // isChoose is read without a null check into a primitive boolean. Any non-zero number
            // reads as true, although the isChoose = 1 filters match only rows holding exactly 1.
            final boolean _tmpIsChoose;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp_1 != 0;
            final int _tmpUnDealAlarmNumber;
            _tmpUnDealAlarmNumber = _cursor.getInt(_cursorIndexOfUnDealAlarmNumber);
            final GuardianSubscriptionBean _tmpGuardianSubscription;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuardianSubscription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGuardianSubscription);
            }
            // When the column is NULL the converter receives null; what it returns then is up to
            // ElderRoomConvert.
            _tmpGuardianSubscription = __elderRoomConvert.fromString1(_tmp_2);
            final List<ElderEmergencyBean> _tmpEmergencyContacts;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEmergencyContacts)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEmergencyContacts);
            }
            _tmpEmergencyContacts = __elderRoomConvert.fromString(_tmp_3);
            final List<ElderEmergencyBean> _tmpOtherContacts;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOtherContacts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOtherContacts);
            }
            _tmpOtherContacts = __elderRoomConvert.fromString(_tmp_4);
            // The constructor takes 20 values in column order, ending with otherContacts;
            // unReadMessNumber is applied after construction.
            _item = new ElderBean(_tmpCareObjectId,_tmpName,_tmpGender,_tmpAge,_tmpCareObjectType,_tmpOrgId,_tmpBirthday,_tmpPhoneNum,_tmpPhoto,_tmpRelationId,_tmpEmergencyPhone,_tmpEmergencyName,_tmpCenterExpireTime,_tmpAdmin,_tmpOrgType,_tmpIsChoose,_tmpUnDealAlarmNumber,_tmpGuardianSubscription,_tmpEmergencyContacts,_tmpOtherContacts);
            final int _tmpUnReadMessNumber;
            _tmpUnReadMessNumber = _cursor.getInt(_cursorIndexOfUnReadMessNumber);
            // Without this setter call the bean would not carry the stored unread count, since the
            // constructor does not receive it.
            _item.setUnReadMessNumber(_tmpUnReadMessNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup, the mapping or a
          // converter throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized, because every emission
      // of the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs select * once and suspends until every row is mapped. A change written afterwards is not
   * reflected in the returned list.
   */
  @Override
  public Object findEldersList(final Continuation<? super List<ElderBean>> $completion) {
    final String _sql = "select * from ElderBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancellation of the calling coroutine cancel the SQLite query that is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction, on Room's query executor rather than the
    // transaction one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ElderBean>>() {
      @Override
      public List<ElderBean> call() throws Exception {
        // Same column lookup and row mapping as findEldersListFlow. Any change to how a column is
        // read must be made in all five read methods alike.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCareObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfCenterExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "centerExpireTime");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          final int _cursorIndexOfUnDealAlarmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unDealAlarmNumber");
          final int _cursorIndexOfGuardianSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubscription");
          final int _cursorIndexOfEmergencyContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContacts");
          final int _cursorIndexOfOtherContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "otherContacts");
          final int _cursorIndexOfUnReadMessNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMessNumber");
          final List<ElderBean> _result = new ArrayList<ElderBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ElderBean _item;
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final Integer _tmpCareObjectType;
            if (_cursor.isNull(_cursorIndexOfCareObjectType)) {
              _tmpCareObjectType = null;
            } else {
              _tmpCareObjectType = _cursor.getInt(_cursorIndexOfCareObjectType);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final Long _tmpCenterExpireTime;
            if (_cursor.isNull(_cursorIndexOfCenterExpireTime)) {
              _tmpCenterExpireTime = null;
            } else {
              _tmpCenterExpireTime = _cursor.getLong(_cursorIndexOfCenterExpireTime);
            }
            final Boolean _tmpAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            }
            if (_tmp == null) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _tmp != 0;
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final boolean _tmpIsChoose;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp_1 != 0;
            final int _tmpUnDealAlarmNumber;
            _tmpUnDealAlarmNumber = _cursor.getInt(_cursorIndexOfUnDealAlarmNumber);
            final GuardianSubscriptionBean _tmpGuardianSubscription;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuardianSubscription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGuardianSubscription);
            }
            _tmpGuardianSubscription = __elderRoomConvert.fromString1(_tmp_2);
            final List<ElderEmergencyBean> _tmpEmergencyContacts;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEmergencyContacts)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEmergencyContacts);
            }
            _tmpEmergencyContacts = __elderRoomConvert.fromString(_tmp_3);
            final List<ElderEmergencyBean> _tmpOtherContacts;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOtherContacts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOtherContacts);
            }
            _tmpOtherContacts = __elderRoomConvert.fromString(_tmp_4);
            _item = new ElderBean(_tmpCareObjectId,_tmpName,_tmpGender,_tmpAge,_tmpCareObjectType,_tmpOrgId,_tmpBirthday,_tmpPhoneNum,_tmpPhoto,_tmpRelationId,_tmpEmergencyPhone,_tmpEmergencyName,_tmpCenterExpireTime,_tmpAdmin,_tmpOrgType,_tmpIsChoose,_tmpUnDealAlarmNumber,_tmpGuardianSubscription,_tmpEmergencyContacts,_tmpOtherContacts);
            final int _tmpUnReadMessNumber;
            _tmpUnReadMessNumber = _cursor.getInt(_cursorIndexOfUnReadMessNumber);
            _item.setUnReadMessNumber(_tmpUnReadMessNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Here the query is released right after its single run, unlike the Flow versions. It
          // must not be used after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one bean by careObjectId. It suspends until the single query finishes and returns
   * null when no row matches.
   */
  @Override
  public Object findElderByCareObjectId(final String careObjectId,
      final Continuation<? super ElderBean> $completion) {
    final String _sql = "select * from ElderBean WHERE careObjectId = ?";
    // The query is acquired with room for one argument, and the id is bound on the caller's thread
    // before execute dispatches the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which the equality test never matches, so the result is null.
    if (careObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, careObjectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ElderBean>() {
      @Override
      public ElderBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCareObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfCenterExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "centerExpireTime");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          final int _cursorIndexOfUnDealAlarmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unDealAlarmNumber");
          final int _cursorIndexOfGuardianSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubscription");
          final int _cursorIndexOfEmergencyContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContacts");
          final int _cursorIndexOfOtherContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "otherContacts");
          final int _cursorIndexOfUnReadMessNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMessNumber");
          final ElderBean _result;
          // moveToFirst reads only the first row. If several rows share the id, the others are
          // ignored; an empty cursor takes the else branch and returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final Integer _tmpCareObjectType;
            if (_cursor.isNull(_cursorIndexOfCareObjectType)) {
              _tmpCareObjectType = null;
            } else {
              _tmpCareObjectType = _cursor.getInt(_cursorIndexOfCareObjectType);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final Long _tmpCenterExpireTime;
            if (_cursor.isNull(_cursorIndexOfCenterExpireTime)) {
              _tmpCenterExpireTime = null;
            } else {
              _tmpCenterExpireTime = _cursor.getLong(_cursorIndexOfCenterExpireTime);
            }
            final Boolean _tmpAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            }
            if (_tmp == null) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _tmp != 0;
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final boolean _tmpIsChoose;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp_1 != 0;
            final int _tmpUnDealAlarmNumber;
            _tmpUnDealAlarmNumber = _cursor.getInt(_cursorIndexOfUnDealAlarmNumber);
            final GuardianSubscriptionBean _tmpGuardianSubscription;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuardianSubscription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGuardianSubscription);
            }
            _tmpGuardianSubscription = __elderRoomConvert.fromString1(_tmp_2);
            final List<ElderEmergencyBean> _tmpEmergencyContacts;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEmergencyContacts)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEmergencyContacts);
            }
            _tmpEmergencyContacts = __elderRoomConvert.fromString(_tmp_3);
            final List<ElderEmergencyBean> _tmpOtherContacts;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOtherContacts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOtherContacts);
            }
            _tmpOtherContacts = __elderRoomConvert.fromString(_tmp_4);
            _result = new ElderBean(_tmpCareObjectId,_tmpName,_tmpGender,_tmpAge,_tmpCareObjectType,_tmpOrgId,_tmpBirthday,_tmpPhoneNum,_tmpPhoto,_tmpRelationId,_tmpEmergencyPhone,_tmpEmergencyName,_tmpCenterExpireTime,_tmpAdmin,_tmpOrgType,_tmpIsChoose,_tmpUnDealAlarmNumber,_tmpGuardianSubscription,_tmpEmergencyContacts,_tmpOtherContacts);
            final int _tmpUnReadMessNumber;
            _tmpUnReadMessNumber = _cursor.getInt(_cursorIndexOfUnReadMessNumber);
            _result.setUnReadMessNumber(_tmpUnReadMessNumber);
          } else {
            // Null tells the caller that no stored elder has this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches the chosen elder once and suspends until the query finishes. It returns null when no
   * row has isChoose = 1.
   */
  @Override
  public Object findChooseElder(final Continuation<? super ElderBean> $completion) {
    // The filter matches only rows holding exactly 1, which is what both adapters write for true.
    // The SQL has no ORDER BY, so with several chosen rows the one returned is whichever SQLite
    // yields first.
    final String _sql = "select * from ElderBean WHERE isChoose = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ElderBean>() {
      @Override
      public ElderBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCareObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfCenterExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "centerExpireTime");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          final int _cursorIndexOfUnDealAlarmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unDealAlarmNumber");
          final int _cursorIndexOfGuardianSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubscription");
          final int _cursorIndexOfEmergencyContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContacts");
          final int _cursorIndexOfOtherContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "otherContacts");
          final int _cursorIndexOfUnReadMessNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMessNumber");
          final ElderBean _result;
          // Only the first matching row is mapped; any other chosen rows stay unread.
          if (_cursor.moveToFirst()) {
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final Integer _tmpCareObjectType;
            if (_cursor.isNull(_cursorIndexOfCareObjectType)) {
              _tmpCareObjectType = null;
            } else {
              _tmpCareObjectType = _cursor.getInt(_cursorIndexOfCareObjectType);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final Long _tmpCenterExpireTime;
            if (_cursor.isNull(_cursorIndexOfCenterExpireTime)) {
              _tmpCenterExpireTime = null;
            } else {
              _tmpCenterExpireTime = _cursor.getLong(_cursorIndexOfCenterExpireTime);
            }
            final Boolean _tmpAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            }
            if (_tmp == null) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _tmp != 0;
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final boolean _tmpIsChoose;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp_1 != 0;
            final int _tmpUnDealAlarmNumber;
            _tmpUnDealAlarmNumber = _cursor.getInt(_cursorIndexOfUnDealAlarmNumber);
            final GuardianSubscriptionBean _tmpGuardianSubscription;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuardianSubscription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGuardianSubscription);
            }
            _tmpGuardianSubscription = __elderRoomConvert.fromString1(_tmp_2);
            final List<ElderEmergencyBean> _tmpEmergencyContacts;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEmergencyContacts)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEmergencyContacts);
            }
            _tmpEmergencyContacts = __elderRoomConvert.fromString(_tmp_3);
            final List<ElderEmergencyBean> _tmpOtherContacts;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOtherContacts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOtherContacts);
            }
            _tmpOtherContacts = __elderRoomConvert.fromString(_tmp_4);
            _result = new ElderBean(_tmpCareObjectId,_tmpName,_tmpGender,_tmpAge,_tmpCareObjectType,_tmpOrgId,_tmpBirthday,_tmpPhoneNum,_tmpPhoto,_tmpRelationId,_tmpEmergencyPhone,_tmpEmergencyName,_tmpCenterExpireTime,_tmpAdmin,_tmpOrgType,_tmpIsChoose,_tmpUnDealAlarmNumber,_tmpGuardianSubscription,_tmpEmergencyContacts,_tmpOtherContacts);
            final int _tmpUnReadMessNumber;
            _tmpUnReadMessNumber = _cursor.getInt(_cursorIndexOfUnReadMessNumber);
            _result.setUnReadMessNumber(_tmpUnReadMessNumber);
          } else {
            // Null means no row is chosen, as happens right after updateAllElderChooseStatue and
            // before a bean with isChoose set is written.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the current chosen elder, or null, on collection and again after each write to
   * ElderBean. Any write re-queries, even one to an unrelated row, so a collector may receive the
   * same bean again.
   */
  @Override
  public Flow<ElderBean> findChooseElderFlow() {
    final String _sql = "select * from ElderBean WHERE isChoose = 1";
    // This query object outlives each run; it is released in finalize, not in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation setup as findEldersListFlow, watching only the ElderBean table and not
    // using a transaction for each re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ElderBean"}, new Callable<ElderBean>() {
      @Override
      public ElderBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCareObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectType");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfCenterExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "centerExpireTime");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
          final int _cursorIndexOfUnDealAlarmNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unDealAlarmNumber");
          final int _cursorIndexOfGuardianSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianSubscription");
          final int _cursorIndexOfEmergencyContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyContacts");
          final int _cursorIndexOfOtherContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "otherContacts");
          final int _cursorIndexOfUnReadMessNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadMessNumber");
          final ElderBean _result;
          // Emitting null when nothing matches lets collectors see the chosen row being cleared.
          if (_cursor.moveToFirst()) {
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            }
            final Integer _tmpCareObjectType;
            if (_cursor.isNull(_cursorIndexOfCareObjectType)) {
              _tmpCareObjectType = null;
            } else {
              _tmpCareObjectType = _cursor.getInt(_cursorIndexOfCareObjectType);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRelationId;
            if (_cursor.isNull(_cursorIndexOfRelationId)) {
              _tmpRelationId = null;
            } else {
              _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final Long _tmpCenterExpireTime;
            if (_cursor.isNull(_cursorIndexOfCenterExpireTime)) {
              _tmpCenterExpireTime = null;
            } else {
              _tmpCenterExpireTime = _cursor.getLong(_cursorIndexOfCenterExpireTime);
            }
            final Boolean _tmpAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            }
            if (_tmp == null) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _tmp != 0;
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final boolean _tmpIsChoose;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoose);
            _tmpIsChoose = _tmp_1 != 0;
            final int _tmpUnDealAlarmNumber;
            _tmpUnDealAlarmNumber = _cursor.getInt(_cursorIndexOfUnDealAlarmNumber);
            final GuardianSubscriptionBean _tmpGuardianSubscription;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGuardianSubscription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGuardianSubscription);
            }
            _tmpGuardianSubscription = __elderRoomConvert.fromString1(_tmp_2);
            final List<ElderEmergencyBean> _tmpEmergencyContacts;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEmergencyContacts)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEmergencyContacts);
            }
            _tmpEmergencyContacts = __elderRoomConvert.fromString(_tmp_3);
            final List<ElderEmergencyBean> _tmpOtherContacts;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOtherContacts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOtherContacts);
            }
            _tmpOtherContacts = __elderRoomConvert.fromString(_tmp_4);
            _result = new ElderBean(_tmpCareObjectId,_tmpName,_tmpGender,_tmpAge,_tmpCareObjectType,_tmpOrgId,_tmpBirthday,_tmpPhoneNum,_tmpPhoto,_tmpRelationId,_tmpEmergencyPhone,_tmpEmergencyName,_tmpCenterExpireTime,_tmpAdmin,_tmpOrgType,_tmpIsChoose,_tmpUnDealAlarmNumber,_tmpGuardianSubscription,_tmpEmergencyContacts,_tmpOtherContacts);
            final int _tmpUnReadMessNumber;
            _tmpUnReadMessNumber = _cursor.getInt(_cursorIndexOfUnReadMessNumber);
            _result.setUnReadMessNumber(_tmpUnReadMessNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays alive for the next emission.
          _cursor.close();
        }
      }

      // Hands the shared query back to Room's pool once nothing can run this callable again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because the converter is created by the field initializer, so nothing
   * has to be handed to this DAO when the database is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
