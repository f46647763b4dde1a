/*
 * Stores and retrieves alarm beans in a single Room table, JpushAlarmBean, whose 43 columns map
 * one to one onto the bean's properties, with id last. Every helper the writes need is built once
 * in the constructor: an insert-or-abort adapter, an upsert adapter made of an insert half and an
 * update-by-id half, and four shared DELETE statements. Each write method opens its own database
 * transaction inside a CoroutinesRoom Callable, so a batch either commits whole or rolls back
 * whole. Reads take a pooled RoomSQLiteQuery, map each cursor row to a bean with a null check per
 * column, and return a list, a single bean or null. Two reads return Flows that re-run their query
 * after every write to the table and keep their query object until the Callable is finalized.
 */
package com.valrovex.basemodule.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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
 * All fields are final and set once in the constructor, and no method changes them afterwards.
 * Per-call state lives only in locals and in the anonymous Callables, so the object holds no state
 * that changes between calls. The DAO stays tied to the one RoomDatabase it was built with for its
 * whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDao_Impl implements AlarmDao {
  // The database every adapter, shared statement and pooled query here is bound to. The write
  // methods use it for beginTransaction, setTransactionSuccessful and endTransaction. Every method
  // passes it to CoroutinesRoom so Room chooses the executor, and it is passed to DBUtil.query to
  // open cursors.
  private final RoomDatabase __db;

  // Used only by insertAlarm. Its statement is INSERT OR ABORT, so a row that breaks a constraint,
  // such as a duplicate key, makes the insert throw instead of replacing or skipping the existing
  // row. The exception then unwinds through the caller's transaction.
  private final EntityInsertionAdapter<JpushAlarmBean> __insertionAdapter;

  // Used only by updateElderBean. For each bean it first tries the plain insert half. If SQLite
  // rejects that insert with a uniqueness conflict, Room's upsertion adapter retries the same bean
  // with the update half, which matches on id. Other failures are rethrown unchanged.
  private final EntityUpsertionAdapter<JpushAlarmBean> __upsertionAdapter;

  // Cached compiled statement for deleteAll. A SharedSQLiteStatement hands out its cached
  // statement through acquire when it is free and compiles a fresh one when it is in use. The
  // cached one becomes free again only through release, so every delete method below releases in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared DELETE keyed on alarmId with one bound argument. It backs deleteOne and removes every
  // row whose alarmId matches, not just the first.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOne;

  // Shared DELETE keyed only on careObjectId. It backs deleteElderAllAlarm and removes that care
  // object's rows whatever their device or alarm type.
  private final SharedSQLiteStatement __preparedStmtOfDeleteElderAllAlarm;

  // Shared DELETE that needs careObjectId, iotDeviceId and alarmType to match together, a narrower
  // cut than the statement above. It backs deleteElderAlarm and takes three bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteElderAlarm;

  // Builds every adapter and shared statement but compiles none of them. Each createQuery runs
  // only when its helper first needs a statement, so constructing the DAO touches no database
  // file. The same database instance is handed to all helpers so they share its connection and
  // transactions.
  public AlarmDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter for insertAlarm. Room compiles createQuery once, then for each entity
    // calls bind and executes. The placeholder order in createQuery and the indexes used in bind
    // must list the columns in the same order, or values are written into the wrong columns
    // without any error.
    this.__insertionAdapter = new EntityInsertionAdapter<JpushAlarmBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Forty-three placeholders, the last being id wrapped in nullif(?, 0). A bean with id 0 is
        // therefore written with a NULL id, while an id of 17 is written as 17. OR ABORT makes a
        // constraint conflict stop the statement and throw rather than silently replace the row.
        return "INSERT OR ABORT INTO `JpushAlarmBean` (`alarmId`,`alarmTime`,`alarmType`,`isAutomaticDispose`,`alarmTypeDesc`,`breath`,`breathIsShow`,`careObjectId`,`careObjectName`,`coordsys`,`deviceCategory`,`startTime`,`deviceIterationNumber`,`devicePhone`,`deviceStatus`,`highestHeartRate`,`lowestBreath`,`highestBreath`,`deviceStatusDuration`,`deviceStatusIsShow`,`duration`,`lat`,`lng`,`deviceTypeDesc`,`emergencyName`,`emergencyPhone`,`gpsIsDetail`,`positionIsShow`,`heartRate`,`heartRateIsShow`,`iotDeviceId`,`isIntact`,`isPositionIntact`,`orgId`,`orgType`,`lowestHeartRate`,`phoneNum`,`positionDesc`,`positionStatus`,`positionType`,`power`,`recordId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Copies one bean into the compiled statement at indexes 1 through 43, in the column order
      // above. Each nullable property is bound as SQL NULL when it is absent, because the typed
      // bind calls take primitives or non-null strings and cannot carry a Java null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JpushAlarmBean entity) {
        // This null-then-bind pattern repeats for every nullable property. Dropping the check
        // would pass null to bindString or unbox a null wrapper, which fails for that bean. Within
        // insertAlarm's transaction, that failure rolls back the whole batch.
        if (entity.getAlarmId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlarmId());
        }
        if (entity.getAlarmTime() == null) {
          statement.bindNull(2);
        } else {
          // Integer-valued properties are widened with longValue because SupportSQLiteStatement
          // offers only bindLong for whole numbers. An alarmTime of 1200, for example, is bound as
          // the long 1200.
          statement.bindLong(2, entity.getAlarmTime().longValue());
        }
        if (entity.getAlarmType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getAlarmType().longValue());
        }
        // isAutomaticDispose is an Integer, not a boolean. A stored NULL therefore stays distinct
        // from 0, and the read methods restore that difference with their isNull checks.
        if (entity.isAutomaticDispose() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.isAutomaticDispose().longValue());
        }
        if (entity.getAlarmTypeDesc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAlarmTypeDesc());
        }
        if (entity.getBreath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBreath().longValue());
        }
        if (entity.getBreathIsShow() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBreathIsShow().longValue());
        }
        if (entity.getCareObjectId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCareObjectId());
        }
        if (entity.getCareObjectName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCareObjectName());
        }
        if (entity.getCoordsys() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCoordsys().longValue());
        }
        if (entity.getDeviceCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDeviceCategory().longValue());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(12);
        } else {
          // startTime is already a Long, so it is auto-unboxed into bindLong here. The null check
          // just above is what keeps that unboxing from throwing a NullPointerException.
          statement.bindLong(12, entity.getStartTime());
        }
        if (entity.getDeviceIterationNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeviceIterationNumber().longValue());
        }
        if (entity.getDevicePhone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDevicePhone());
        }
        if (entity.getDeviceStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDeviceStatus().longValue());
        }
        if (entity.getHighestHeartRate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getHighestHeartRate().longValue());
        }
        if (entity.getLowestBreath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getLowestBreath().longValue());
        }
        if (entity.getHighestBreath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getHighestBreath().longValue());
        }
        if (entity.getDeviceStatusDuration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getDeviceStatusDuration().longValue());
        }
        if (entity.getDeviceStatusIsShow() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getDeviceStatusIsShow().longValue());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(21);
        } else {
          // duration is the only floating-point column and the only one bound with bindDouble. The
          // read paths restore it with getDouble into a Double.
          statement.bindDouble(21, entity.getDuration());
        }
        if (entity.getLat() == null) {
          statement.bindNull(22);
        } else {
          // lat and lng are bound as text, not as numbers. They are stored exactly as the bean's
          // strings, and any numeric parsing of coordinates happens outside this class.
          statement.bindString(22, entity.getLat());
        }
        if (entity.getLng() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLng());
        }
        if (entity.getDeviceTypeDesc() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getDeviceTypeDesc());
        }
        if (entity.getEmergencyName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEmergencyName());
        }
        if (entity.getEmergencyPhone() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEmergencyPhone());
        }
        if (entity.getGpsIsDetail() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getGpsIsDetail().longValue());
        }
        if (entity.getPositionIsShow() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getPositionIsShow().longValue());
        }
        if (entity.getHeartRate() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getHeartRate().longValue());
        }
        if (entity.getHeartRateIsShow() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getHeartRateIsShow().longValue());
        }
        if (entity.getIotDeviceId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getIotDeviceId());
        }
        if (entity.isIntact() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.isIntact().longValue());
        }
        if (entity.isPositionIntact() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.isPositionIntact().longValue());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getOrgId());
        }
        if (entity.getOrgType() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getOrgType().longValue());
        }
        if (entity.getLowestHeartRate() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getLowestHeartRate().longValue());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getPhoneNum());
        }
        if (entity.getPositionDesc() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getPositionDesc());
        }
        if (entity.getPositionStatus() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getPositionStatus());
        }
        if (entity.getPositionType() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getPositionType().longValue());
        }
        if (entity.getPower() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.getPower().longValue());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getRecordId());
        }
        // id is a primitive long, so it has no null branch. Its value feeds the nullif(?, 0)
        // placeholder: a value of 0 becomes NULL in the row, and any other number is stored as
        // given.
        statement.bindLong(43, entity.getId());
      }
    };
    // Statement for deleteAll. It has no WHERE clause, so executing it empties the table. Keeping
    // it in a SharedSQLiteStatement lets repeated calls reuse one compiled statement instead of
    // recompiling each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from JpushAlarmBean ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOne = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The filter is the alarmId column, not the id column. If several rows share one alarmId,
        // a single call removes all of them.
        final String _query = "DELETE from JpushAlarmBean  where alarmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteElderAllAlarm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // careObjectId is the only condition. One call clears every alarm of that care object
        // across all devices and alarm types.
        final String _query = "DELETE from JpushAlarmBean  where careObjectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteElderAlarm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three conditions must hold. With careObjectId A, device D1 and alarmType 2, the rows
        // of A for type 1, and the rows of A from other devices, stay in the table.
        final String _query = "DELETE from JpushAlarmBean  where careObjectId = ? and iotDeviceId = ? and alarmType = ?";
        return _query;
      }
    };
    // Upsertion adapter composed of two inner adapters over the same database: the insertion half
    // below and the update half after it. Both bind the same 43 values in the same order. The
    // update half only adds the WHERE id argument at index 44.
    this.__upsertionAdapter = new EntityUpsertionAdapter<JpushAlarmBean>(new EntityInsertionAdapter<JpushAlarmBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT, whose default conflict handling in SQLite is ABORT. The constraint
        // exception it throws is what the upsertion adapter inspects to decide whether to retry
        // the bean as an update. The id again passes through nullif, so 0 becomes NULL.
        return "INSERT INTO `JpushAlarmBean` (`alarmId`,`alarmTime`,`alarmType`,`isAutomaticDispose`,`alarmTypeDesc`,`breath`,`breathIsShow`,`careObjectId`,`careObjectName`,`coordsys`,`deviceCategory`,`startTime`,`deviceIterationNumber`,`devicePhone`,`deviceStatus`,`highestHeartRate`,`lowestBreath`,`highestBreath`,`deviceStatusDuration`,`deviceStatusIsShow`,`duration`,`lat`,`lng`,`deviceTypeDesc`,`emergencyName`,`emergencyPhone`,`gpsIsDetail`,`positionIsShow`,`heartRate`,`heartRateIsShow`,`iotDeviceId`,`isIntact`,`isPositionIntact`,`orgId`,`orgType`,`lowestHeartRate`,`phoneNum`,`positionDesc`,`positionStatus`,`positionType`,`power`,`recordId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Same binding order as the insertion adapter's bind. Adding a column to the table means
      // adding it at the matching index in all three bind methods in this constructor and in each
      // read path's constructor call.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JpushAlarmBean entity) {
        if (entity.getAlarmId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlarmId());
        }
        if (entity.getAlarmTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAlarmTime().longValue());
        }
        if (entity.getAlarmType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getAlarmType().longValue());
        }
        if (entity.isAutomaticDispose() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.isAutomaticDispose().longValue());
        }
        if (entity.getAlarmTypeDesc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAlarmTypeDesc());
        }
        if (entity.getBreath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBreath().longValue());
        }
        if (entity.getBreathIsShow() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBreathIsShow().longValue());
        }
        if (entity.getCareObjectId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCareObjectId());
        }
        if (entity.getCareObjectName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCareObjectName());
        }
        if (entity.getCoordsys() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCoordsys().longValue());
        }
        if (entity.getDeviceCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDeviceCategory().longValue());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStartTime());
        }
        if (entity.getDeviceIterationNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeviceIterationNumber().longValue());
        }
        if (entity.getDevicePhone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDevicePhone());
        }
        if (entity.getDeviceStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDeviceStatus().longValue());
        }
        if (entity.getHighestHeartRate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getHighestHeartRate().longValue());
        }
        if (entity.getLowestBreath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getLowestBreath().longValue());
        }
        if (entity.getHighestBreath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getHighestBreath().longValue());
        }
        if (entity.getDeviceStatusDuration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getDeviceStatusDuration().longValue());
        }
        if (entity.getDeviceStatusIsShow() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getDeviceStatusIsShow().longValue());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(21);
        } else {
          // duration is bound as a double on the upsert's insert path too, so a value such as 12.5
          // is stored the same way whichever write method stores it.
          statement.bindDouble(21, entity.getDuration());
        }
        if (entity.getLat() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLat());
        }
        if (entity.getLng() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLng());
        }
        if (entity.getDeviceTypeDesc() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getDeviceTypeDesc());
        }
        if (entity.getEmergencyName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEmergencyName());
        }
        if (entity.getEmergencyPhone() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEmergencyPhone());
        }
        if (entity.getGpsIsDetail() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getGpsIsDetail().longValue());
        }
        if (entity.getPositionIsShow() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getPositionIsShow().longValue());
        }
        if (entity.getHeartRate() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getHeartRate().longValue());
        }
        if (entity.getHeartRateIsShow() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getHeartRateIsShow().longValue());
        }
        if (entity.getIotDeviceId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getIotDeviceId());
        }
        if (entity.isIntact() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.isIntact().longValue());
        }
        if (entity.isPositionIntact() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.isPositionIntact().longValue());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getOrgId());
        }
        if (entity.getOrgType() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getOrgType().longValue());
        }
        if (entity.getLowestHeartRate() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getLowestHeartRate().longValue());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getPhoneNum());
        }
        if (entity.getPositionDesc() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getPositionDesc());
        }
        if (entity.getPositionStatus() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getPositionStatus());
        }
        if (entity.getPositionType() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getPositionType().longValue());
        }
        if (entity.getPower() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.getPower().longValue());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getRecordId());
        }
        // As on the insertAlarm path, an id of 0 reaches SQLite as NULL through nullif. Any other
        // id is inserted as given and can collide with an existing row.
        statement.bindLong(43, entity.getId());
      }
    }, new EntityDeletionOrUpdateAdapter<JpushAlarmBean>(__db) {
      // Update half of the upsert. It rewrites every column, including id, on the row whose id
      // equals the bean's id. Properties that are null in the bean overwrite the stored values
      // with NULL instead of keeping them.
      @Override
      @NonNull
      protected String createQuery() {
        // Forty-three SET assignments followed by WHERE id = ?, giving 44 placeholders in total.
        // Unlike the two insert statements, the id here does not pass through nullif, so a bean
        // with id 0 updates only a row whose id is literally 0.
        return "UPDATE `JpushAlarmBean` SET `alarmId` = ?,`alarmTime` = ?,`alarmType` = ?,`isAutomaticDispose` = ?,`alarmTypeDesc` = ?,`breath` = ?,`breathIsShow` = ?,`careObjectId` = ?,`careObjectName` = ?,`coordsys` = ?,`deviceCategory` = ?,`startTime` = ?,`deviceIterationNumber` = ?,`devicePhone` = ?,`deviceStatus` = ?,`highestHeartRate` = ?,`lowestBreath` = ?,`highestBreath` = ?,`deviceStatusDuration` = ?,`deviceStatusIsShow` = ?,`duration` = ?,`lat` = ?,`lng` = ?,`deviceTypeDesc` = ?,`emergencyName` = ?,`emergencyPhone` = ?,`gpsIsDetail` = ?,`positionIsShow` = ?,`heartRate` = ?,`heartRateIsShow` = ?,`iotDeviceId` = ?,`isIntact` = ?,`isPositionIntact` = ?,`orgId` = ?,`orgType` = ?,`lowestHeartRate` = ?,`phoneNum` = ?,`positionDesc` = ?,`positionStatus` = ?,`positionType` = ?,`power` = ?,`recordId` = ?,`id` = ? WHERE `id` = ?";
      }

      // Indexes 1 to 43 fill the SET list in the same order as the insert statements. Only the
      // trailing WHERE argument is extra, and it is bound last.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final JpushAlarmBean entity) {
        if (entity.getAlarmId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getAlarmId());
        }
        if (entity.getAlarmTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAlarmTime().longValue());
        }
        if (entity.getAlarmType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getAlarmType().longValue());
        }
        if (entity.isAutomaticDispose() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.isAutomaticDispose().longValue());
        }
        if (entity.getAlarmTypeDesc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAlarmTypeDesc());
        }
        if (entity.getBreath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBreath().longValue());
        }
        if (entity.getBreathIsShow() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBreathIsShow().longValue());
        }
        if (entity.getCareObjectId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCareObjectId());
        }
        if (entity.getCareObjectName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCareObjectName());
        }
        if (entity.getCoordsys() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCoordsys().longValue());
        }
        if (entity.getDeviceCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDeviceCategory().longValue());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(12);
        } else {
          // startTime is unboxed under a null check here as well. The update writes NULL for a
          // missing start time rather than keeping the stored one.
          statement.bindLong(12, entity.getStartTime());
        }
        if (entity.getDeviceIterationNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDeviceIterationNumber().longValue());
        }
        if (entity.getDevicePhone() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDevicePhone());
        }
        if (entity.getDeviceStatus() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getDeviceStatus().longValue());
        }
        if (entity.getHighestHeartRate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getHighestHeartRate().longValue());
        }
        if (entity.getLowestBreath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getLowestBreath().longValue());
        }
        if (entity.getHighestBreath() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getHighestBreath().longValue());
        }
        if (entity.getDeviceStatusDuration() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getDeviceStatusDuration().longValue());
        }
        if (entity.getDeviceStatusIsShow() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getDeviceStatusIsShow().longValue());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getDuration());
        }
        if (entity.getLat() == null) {
          statement.bindNull(22);
        } else {
          // Coordinates are overwritten as text. A null lat in the bean clears the stored
          // latitude, because the update sets every column.
          statement.bindString(22, entity.getLat());
        }
        if (entity.getLng() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLng());
        }
        if (entity.getDeviceTypeDesc() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getDeviceTypeDesc());
        }
        if (entity.getEmergencyName() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEmergencyName());
        }
        if (entity.getEmergencyPhone() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getEmergencyPhone());
        }
        if (entity.getGpsIsDetail() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getGpsIsDetail().longValue());
        }
        if (entity.getPositionIsShow() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getPositionIsShow().longValue());
        }
        if (entity.getHeartRate() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getHeartRate().longValue());
        }
        if (entity.getHeartRateIsShow() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getHeartRateIsShow().longValue());
        }
        if (entity.getIotDeviceId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getIotDeviceId());
        }
        if (entity.isIntact() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.isIntact().longValue());
        }
        if (entity.isPositionIntact() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.isPositionIntact().longValue());
        }
        if (entity.getOrgId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getOrgId());
        }
        if (entity.getOrgType() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getOrgType().longValue());
        }
        if (entity.getLowestHeartRate() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getLowestHeartRate().longValue());
        }
        if (entity.getPhoneNum() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getPhoneNum());
        }
        if (entity.getPositionDesc() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getPositionDesc());
        }
        if (entity.getPositionStatus() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getPositionStatus());
        }
        if (entity.getPositionType() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getPositionType().longValue());
        }
        if (entity.getPower() == null) {
          statement.bindNull(41);
        } else {
          statement.bindLong(41, entity.getPower().longValue());
        }
        if (entity.getRecordId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getRecordId());
        }
        // Index 43 sets the id column itself. It leaves the id unchanged, because the WHERE clause
        // binds the same value.
        statement.bindLong(43, entity.getId());
        // Index 44 is the WHERE id = ? argument that selects the row. For a bean with id 12, both
        // index 43 and index 44 carry 12.
        statement.bindLong(44, entity.getId());
      }
    });
  }

  // Inserts all given beans as one unit. The Kotlin suspend signature appears in Java as a method
  // taking a Continuation and returning Object, which is either Unit or the suspension marker that
  // CoroutinesRoom.execute hands back while the work is pending.
  @Override
  public Object insertAlarm(final JpushAlarmBean[] alarm,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the work as a transaction. Room runs the Callable on its transaction
    // dispatcher, and the calling coroutine suspends until it completes or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Transaction around the batch. If the second of three beans hits a conflict under OR
        // ABORT, setTransactionSuccessful is never reached and endTransaction rolls back the first
        // bean too. The table therefore never keeps a partial batch.
        __db.beginTransaction();
        try {
          // The array overload binds and executes the compiled statement once per bean, in array
          // order. An empty array executes nothing, and the transaction then commits with no
          // change.
          __insertionAdapter.insert(alarm);
          // Marks the transaction for commit. It must be the last step in the try, because
          // anything executed after it and before endTransaction would be committed along with the
          // inserts.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both the normal and the exceptional path. It commits if the flag above was set
          // and rolls back otherwise. An exception from the try still propagates to the suspended
          // caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the table in one transaction. Flows from findLatestOne and findOneByAlarmIdFlow watch
  // this table, so they re-run their queries after the commit and emit null.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled DELETE. The transaction nests inside the outer try, so the
        // statement is returned to the SharedSQLiteStatement only after the transaction has ended,
        // whether it committed or rolled back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, and that count is discarded.
            // The method completes the same way whether zero rows or many were deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release must follow every acquire, including after a failure. Otherwise the cached
          // statement stays marked as in use, and every later deleteAll compiles a fresh statement
          // instead of reusing it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes rows by alarmId in their own transaction. The caller gets Unit back and no indication
  // of how many rows matched, so an unknown alarmId completes the same as a known one.
  @Override
  public Object deleteOne(final String alarmId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The alarmId is bound onto the acquired statement before the transaction opens. It
        // overwrites whatever an earlier call left at index 1, so a reused cached statement never
        // carries a stale argument into this DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOne.acquire();
        int _argIndex = 1;
        // A null alarmId is bound as SQL NULL. Because alarmId = NULL is never true in SQL,
        // deleteOne(null) removes nothing rather than the rows whose alarmId is missing.
        if (alarmId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, alarmId);
        }
        try {
          // Even a single DELETE is wrapped in a transaction. This method therefore follows the
          // same commit-or-rollback path as the batch writes and triggers the same table
          // invalidation on commit.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOne.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every alarm of one care object. With careObjectId null, the comparison careObjectId =
  // NULL matches no row, so nothing is deleted.
  @Override
  public Object deleteElderAllAlarm(final String careObjectId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, transaction and release sequence as deleteOne, run on the statement
        // filtered by careObjectId. Only index 1 is bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteElderAllAlarm.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteElderAllAlarm.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the alarms that share one care object, one device and one alarm type. The arguments
  // bind to indexes 1 to 3 in the WHERE order careObjectId, iotDeviceId, alarmType. A null in any
  // of them makes its comparison unknown in SQL, so no row is removed.
  @Override
  public Object deleteElderAlarm(final String careObjectId, final String iotDeviceId,
      final Integer alarmType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All three indexes are set on every call before executing, so values left on the cached
        // statement by the previous call cannot leak into this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteElderAlarm.acquire();
        int _argIndex = 1;
        if (careObjectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, careObjectId);
        }
        // _argIndex is reassigned to literal values rather than incremented. These literals must
        // follow the placeholder order in the DELETE text, or the wrong column is compared with
        // each argument.
        _argIndex = 2;
        if (iotDeviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, iotDeviceId);
        }
        _argIndex = 3;
        if (alarmType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // alarmType is an Integer widened to long for binding. An alarmType of 2 is bound as 2L
          // and compared numerically with the stored integer column.
          _stmt.bindLong(_argIndex, alarmType.longValue());
        }
        try {
          __db.beginTransaction();
          try {
            // Deletes every row that meets all three conditions. That can be more than one row
            // when several alarms were stored for the same care object, device and type.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteElderAlarm.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes through the upsertion adapter. Each bean is inserted, or updated by id when its insert
  // hits a uniqueness conflict, and the whole array commits or rolls back together.
  @Override
  public Object updateElderBean(final JpushAlarmBean[] alarm,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers every bean's insert attempt and any fallback update. Observers of
        // the table therefore see the batch only after it has fully committed.
        __db.beginTransaction();
        try {
          // Beans are handled one at a time in array order. A failure other than a uniqueness
          // conflict is rethrown, and the surrounding transaction then discards the beans already
          // written in this call.
          __upsertionAdapter.upsert(alarm);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every row of the table. The query has no ORDER BY, so the order is whatever SQLite
  // returns and callers must not rely on it. An empty table yields an empty list, never null.
  @Override
  public Object findAll(final Continuation<? super List<JpushAlarmBean>> $completion) {
    final String _sql = "select * from JpushAlarmBean ";
    // Takes a pooled query object sized for zero arguments. It serves this one read and goes back
    // to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled while the
    // read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: the read runs on Room's query dispatcher. The list returned by
    // call becomes the suspend function's result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<JpushAlarmBean>>() {
      @Override
      @NonNull
      public List<JpushAlarmBean> call() throws Exception {
        // Opens a cursor over the pooled query. The cursor and the query are both freed in the
        // finally block below, whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop, and reused for every row.
          // getColumnIndexOrThrow throws if the result lacks any of these 43 columns, so a
          // mismatched schema fails at once rather than reading the wrong column.
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfIsAutomaticDispose = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomaticDispose");
          final int _cursorIndexOfAlarmTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeDesc");
          final int _cursorIndexOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "breath");
          final int _cursorIndexOfBreathIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "breathIsShow");
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfCareObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectName");
          final int _cursorIndexOfCoordsys = CursorUtil.getColumnIndexOrThrow(_cursor, "coordsys");
          final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDeviceIterationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIterationNumber");
          final int _cursorIndexOfDevicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePhone");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
          final int _cursorIndexOfHighestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "highestHeartRate");
          final int _cursorIndexOfLowestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestBreath");
          final int _cursorIndexOfHighestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "highestBreath");
          final int _cursorIndexOfDeviceStatusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDuration");
          final int _cursorIndexOfDeviceStatusIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusIsShow");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfDeviceTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeDesc");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfGpsIsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsIsDetail");
          final int _cursorIndexOfPositionIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIsShow");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfHeartRateIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateIsShow");
          final int _cursorIndexOfIotDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotDeviceId");
          final int _cursorIndexOfIsIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isIntact");
          final int _cursorIndexOfIsPositionIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isPositionIntact");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfLowestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestHeartRate");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPositionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDesc");
          final int _cursorIndexOfPositionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "positionStatus");
          final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "positionType");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity comes from getCount, so the list does not grow during the loop. A table of 5
          // rows starts with capacity 5.
          final List<JpushAlarmBean> _result = new ArrayList<JpushAlarmBean>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row, including the
          // first, exactly once. An empty cursor skips the loop entirely.
          while (_cursor.moveToNext()) {
            final JpushAlarmBean _item;
            final String _tmpAlarmId;
            // Each column is tested with isNull before reading, because the typed getters return a
            // primitive or a string and cannot express SQL NULL. A NULL alarmId stays null in the
            // bean.
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            final Integer _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              // Integer columns are read with getInt into boxed Integers. A stored 3 becomes
              // Integer 3, and a NULL becomes null, keeping the three-way distinction the binds
              // preserved.
              _tmpAlarmTime = _cursor.getInt(_cursorIndexOfAlarmTime);
            }
            final Integer _tmpAlarmType;
            if (_cursor.isNull(_cursorIndexOfAlarmType)) {
              _tmpAlarmType = null;
            } else {
              _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            }
            final Integer _tmpIsAutomaticDispose;
            if (_cursor.isNull(_cursorIndexOfIsAutomaticDispose)) {
              _tmpIsAutomaticDispose = null;
            } else {
              _tmpIsAutomaticDispose = _cursor.getInt(_cursorIndexOfIsAutomaticDispose);
            }
            final String _tmpAlarmTypeDesc;
            if (_cursor.isNull(_cursorIndexOfAlarmTypeDesc)) {
              _tmpAlarmTypeDesc = null;
            } else {
              _tmpAlarmTypeDesc = _cursor.getString(_cursorIndexOfAlarmTypeDesc);
            }
            final Integer _tmpBreath;
            if (_cursor.isNull(_cursorIndexOfBreath)) {
              _tmpBreath = null;
            } else {
              _tmpBreath = _cursor.getInt(_cursorIndexOfBreath);
            }
            final Integer _tmpBreathIsShow;
            if (_cursor.isNull(_cursorIndexOfBreathIsShow)) {
              _tmpBreathIsShow = null;
            } else {
              _tmpBreathIsShow = _cursor.getInt(_cursorIndexOfBreathIsShow);
            }
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpCareObjectName;
            if (_cursor.isNull(_cursorIndexOfCareObjectName)) {
              _tmpCareObjectName = null;
            } else {
              _tmpCareObjectName = _cursor.getString(_cursorIndexOfCareObjectName);
            }
            final Integer _tmpCoordsys;
            if (_cursor.isNull(_cursorIndexOfCoordsys)) {
              _tmpCoordsys = null;
            } else {
              _tmpCoordsys = _cursor.getInt(_cursorIndexOfCoordsys);
            }
            final Integer _tmpDeviceCategory;
            if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
              _tmpDeviceCategory = null;
            } else {
              _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              // startTime is read with getLong to match its Long property. Most of the other
              // numeric properties are read with getInt.
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmpDeviceIterationNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceIterationNumber)) {
              _tmpDeviceIterationNumber = null;
            } else {
              _tmpDeviceIterationNumber = _cursor.getInt(_cursorIndexOfDeviceIterationNumber);
            }
            final String _tmpDevicePhone;
            if (_cursor.isNull(_cursorIndexOfDevicePhone)) {
              _tmpDevicePhone = null;
            } else {
              _tmpDevicePhone = _cursor.getString(_cursorIndexOfDevicePhone);
            }
            final Integer _tmpDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
              _tmpDeviceStatus = null;
            } else {
              _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
            }
            final Integer _tmpHighestHeartRate;
            if (_cursor.isNull(_cursorIndexOfHighestHeartRate)) {
              _tmpHighestHeartRate = null;
            } else {
              _tmpHighestHeartRate = _cursor.getInt(_cursorIndexOfHighestHeartRate);
            }
            final Integer _tmpLowestBreath;
            if (_cursor.isNull(_cursorIndexOfLowestBreath)) {
              _tmpLowestBreath = null;
            } else {
              _tmpLowestBreath = _cursor.getInt(_cursorIndexOfLowestBreath);
            }
            final Integer _tmpHighestBreath;
            if (_cursor.isNull(_cursorIndexOfHighestBreath)) {
              _tmpHighestBreath = null;
            } else {
              _tmpHighestBreath = _cursor.getInt(_cursorIndexOfHighestBreath);
            }
            final Integer _tmpDeviceStatusDuration;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusDuration)) {
              _tmpDeviceStatusDuration = null;
            } else {
              _tmpDeviceStatusDuration = _cursor.getInt(_cursorIndexOfDeviceStatusDuration);
            }
            final Integer _tmpDeviceStatusIsShow;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusIsShow)) {
              _tmpDeviceStatusIsShow = null;
            } else {
              _tmpDeviceStatusIsShow = _cursor.getInt(_cursorIndexOfDeviceStatusIsShow);
            }
            final Double _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              // duration comes back as a Double, mirroring the bindDouble used on every write
              // path.
              _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              // lat is returned as the stored string. Any conversion to a number is left to the
              // code that uses the bean.
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpDeviceTypeDesc;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDesc)) {
              _tmpDeviceTypeDesc = null;
            } else {
              _tmpDeviceTypeDesc = _cursor.getString(_cursorIndexOfDeviceTypeDesc);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final Integer _tmpGpsIsDetail;
            if (_cursor.isNull(_cursorIndexOfGpsIsDetail)) {
              _tmpGpsIsDetail = null;
            } else {
              _tmpGpsIsDetail = _cursor.getInt(_cursorIndexOfGpsIsDetail);
            }
            final Integer _tmpPositionIsShow;
            if (_cursor.isNull(_cursorIndexOfPositionIsShow)) {
              _tmpPositionIsShow = null;
            } else {
              _tmpPositionIsShow = _cursor.getInt(_cursorIndexOfPositionIsShow);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            final Integer _tmpHeartRateIsShow;
            if (_cursor.isNull(_cursorIndexOfHeartRateIsShow)) {
              _tmpHeartRateIsShow = null;
            } else {
              _tmpHeartRateIsShow = _cursor.getInt(_cursorIndexOfHeartRateIsShow);
            }
            final String _tmpIotDeviceId;
            if (_cursor.isNull(_cursorIndexOfIotDeviceId)) {
              _tmpIotDeviceId = null;
            } else {
              _tmpIotDeviceId = _cursor.getString(_cursorIndexOfIotDeviceId);
            }
            final Integer _tmpIsIntact;
            if (_cursor.isNull(_cursorIndexOfIsIntact)) {
              _tmpIsIntact = null;
            } else {
              _tmpIsIntact = _cursor.getInt(_cursorIndexOfIsIntact);
            }
            final Integer _tmpIsPositionIntact;
            if (_cursor.isNull(_cursorIndexOfIsPositionIntact)) {
              _tmpIsPositionIntact = null;
            } else {
              _tmpIsPositionIntact = _cursor.getInt(_cursorIndexOfIsPositionIntact);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final Integer _tmpLowestHeartRate;
            if (_cursor.isNull(_cursorIndexOfLowestHeartRate)) {
              _tmpLowestHeartRate = null;
            } else {
              _tmpLowestHeartRate = _cursor.getInt(_cursorIndexOfLowestHeartRate);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPositionDesc;
            if (_cursor.isNull(_cursorIndexOfPositionDesc)) {
              _tmpPositionDesc = null;
            } else {
              _tmpPositionDesc = _cursor.getString(_cursorIndexOfPositionDesc);
            }
            final String _tmpPositionStatus;
            if (_cursor.isNull(_cursorIndexOfPositionStatus)) {
              _tmpPositionStatus = null;
            } else {
              _tmpPositionStatus = _cursor.getString(_cursorIndexOfPositionStatus);
            }
            final Integer _tmpPositionType;
            if (_cursor.isNull(_cursorIndexOfPositionType)) {
              _tmpPositionType = null;
            } else {
              _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            }
            final Integer _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getInt(_cursorIndexOfPower);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            // The constructor takes 42 values in column order, without id. Swapping two arguments
            // of the same type here would still compile yet mix fields, so this order must track
            // the bean's constructor.
            _item = new JpushAlarmBean(_tmpAlarmId,_tmpAlarmTime,_tmpAlarmType,_tmpIsAutomaticDispose,_tmpAlarmTypeDesc,_tmpBreath,_tmpBreathIsShow,_tmpCareObjectId,_tmpCareObjectName,_tmpCoordsys,_tmpDeviceCategory,_tmpStartTime,_tmpDeviceIterationNumber,_tmpDevicePhone,_tmpDeviceStatus,_tmpHighestHeartRate,_tmpLowestBreath,_tmpHighestBreath,_tmpDeviceStatusDuration,_tmpDeviceStatusIsShow,_tmpDuration,_tmpLat,_tmpLng,_tmpDeviceTypeDesc,_tmpEmergencyName,_tmpEmergencyPhone,_tmpGpsIsDetail,_tmpPositionIsShow,_tmpHeartRate,_tmpHeartRateIsShow,_tmpIotDeviceId,_tmpIsIntact,_tmpIsPositionIntact,_tmpOrgId,_tmpOrgType,_tmpLowestHeartRate,_tmpPhoneNum,_tmpPositionDesc,_tmpPositionStatus,_tmpPositionType,_tmpPower,_tmpRecordId);
            // id is not a constructor argument, so it is set afterwards. It is read with getLong
            // directly into the primitive, with no isNull check.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          // Holds one bean per row in cursor order. With no rows it is the empty ArrayList created
          // above.
          return _result;
        } finally {
          // Closing the cursor frees its row window. Releasing the statement returns it to
          // RoomSQLiteQuery's pool, which is possible here because this query runs only once per
          // call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Exposes the single most relevant alarm as a Flow. Alarms of type 1 come first, and among those
  // the largest alarmTime wins. The Flow emits when collected and again after each write to the
  // table, and it emits null while the table is empty.
  @Override
  public Flow<JpushAlarmBean> findLatestOne() {
    // The sort key is 1 for alarmType 1 and 2 for everything else, including a NULL alarmType.
    // Rows (type 2, time 300), (type 1, time 100) and (type 1, time 200) get keys 2, 1 and 1. The
    // type-1 rows sort first, then by time descending, so the type-1 row with time 200 is
    // returned. In SQLite, NULL alarmTime sorts last under DESC.
    final String _sql = "\n"
            + "    SELECT * FROM JpushAlarmBean \n"
            + "    ORDER BY \n"
            + "        CASE WHEN alarmType = 1 THEN 1 ELSE 2 END,\n"
            + "        alarmTime DESC\n"
            + "    LIMIT 1\n";
    // Acquired once for the lifetime of the Flow rather than once per emission, because the
    // Callable below re-runs this same query after every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the named table through Room's invalidation tracker and re-invokes the
    // Callable after each change. false means each run is a plain read, not a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"JpushAlarmBean"}, new Callable<JpushAlarmBean>() {
      @Override
      @Nullable
      public JpushAlarmBean call() throws Exception {
        // Each emission opens a new cursor over the same retained query and reads the database
        // state after the latest commit.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up again on every emission, because each run has a new
          // cursor.
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfIsAutomaticDispose = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomaticDispose");
          final int _cursorIndexOfAlarmTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeDesc");
          final int _cursorIndexOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "breath");
          final int _cursorIndexOfBreathIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "breathIsShow");
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfCareObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectName");
          final int _cursorIndexOfCoordsys = CursorUtil.getColumnIndexOrThrow(_cursor, "coordsys");
          final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDeviceIterationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIterationNumber");
          final int _cursorIndexOfDevicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePhone");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
          final int _cursorIndexOfHighestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "highestHeartRate");
          final int _cursorIndexOfLowestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestBreath");
          final int _cursorIndexOfHighestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "highestBreath");
          final int _cursorIndexOfDeviceStatusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDuration");
          final int _cursorIndexOfDeviceStatusIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusIsShow");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfDeviceTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeDesc");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfGpsIsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsIsDetail");
          final int _cursorIndexOfPositionIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIsShow");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfHeartRateIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateIsShow");
          final int _cursorIndexOfIotDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotDeviceId");
          final int _cursorIndexOfIsIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isIntact");
          final int _cursorIndexOfIsPositionIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isPositionIntact");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfLowestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestHeartRate");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPositionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDesc");
          final int _cursorIndexOfPositionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "positionStatus");
          final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "positionType");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final JpushAlarmBean _result;
          // moveToFirst returns false when no row matched, which leads to the null result below.
          // With LIMIT 1 there is at most one row to read.
          if (_cursor.moveToFirst()) {
            final String _tmpAlarmId;
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            final Integer _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              _tmpAlarmTime = _cursor.getInt(_cursorIndexOfAlarmTime);
            }
            final Integer _tmpAlarmType;
            if (_cursor.isNull(_cursorIndexOfAlarmType)) {
              _tmpAlarmType = null;
            } else {
              _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            }
            final Integer _tmpIsAutomaticDispose;
            if (_cursor.isNull(_cursorIndexOfIsAutomaticDispose)) {
              _tmpIsAutomaticDispose = null;
            } else {
              _tmpIsAutomaticDispose = _cursor.getInt(_cursorIndexOfIsAutomaticDispose);
            }
            final String _tmpAlarmTypeDesc;
            if (_cursor.isNull(_cursorIndexOfAlarmTypeDesc)) {
              _tmpAlarmTypeDesc = null;
            } else {
              _tmpAlarmTypeDesc = _cursor.getString(_cursorIndexOfAlarmTypeDesc);
            }
            final Integer _tmpBreath;
            if (_cursor.isNull(_cursorIndexOfBreath)) {
              _tmpBreath = null;
            } else {
              _tmpBreath = _cursor.getInt(_cursorIndexOfBreath);
            }
            final Integer _tmpBreathIsShow;
            if (_cursor.isNull(_cursorIndexOfBreathIsShow)) {
              _tmpBreathIsShow = null;
            } else {
              _tmpBreathIsShow = _cursor.getInt(_cursorIndexOfBreathIsShow);
            }
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpCareObjectName;
            if (_cursor.isNull(_cursorIndexOfCareObjectName)) {
              _tmpCareObjectName = null;
            } else {
              _tmpCareObjectName = _cursor.getString(_cursorIndexOfCareObjectName);
            }
            final Integer _tmpCoordsys;
            if (_cursor.isNull(_cursorIndexOfCoordsys)) {
              _tmpCoordsys = null;
            } else {
              _tmpCoordsys = _cursor.getInt(_cursorIndexOfCoordsys);
            }
            final Integer _tmpDeviceCategory;
            if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
              _tmpDeviceCategory = null;
            } else {
              _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmpDeviceIterationNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceIterationNumber)) {
              _tmpDeviceIterationNumber = null;
            } else {
              _tmpDeviceIterationNumber = _cursor.getInt(_cursorIndexOfDeviceIterationNumber);
            }
            final String _tmpDevicePhone;
            if (_cursor.isNull(_cursorIndexOfDevicePhone)) {
              _tmpDevicePhone = null;
            } else {
              _tmpDevicePhone = _cursor.getString(_cursorIndexOfDevicePhone);
            }
            final Integer _tmpDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
              _tmpDeviceStatus = null;
            } else {
              _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
            }
            final Integer _tmpHighestHeartRate;
            if (_cursor.isNull(_cursorIndexOfHighestHeartRate)) {
              _tmpHighestHeartRate = null;
            } else {
              _tmpHighestHeartRate = _cursor.getInt(_cursorIndexOfHighestHeartRate);
            }
            final Integer _tmpLowestBreath;
            if (_cursor.isNull(_cursorIndexOfLowestBreath)) {
              _tmpLowestBreath = null;
            } else {
              _tmpLowestBreath = _cursor.getInt(_cursorIndexOfLowestBreath);
            }
            final Integer _tmpHighestBreath;
            if (_cursor.isNull(_cursorIndexOfHighestBreath)) {
              _tmpHighestBreath = null;
            } else {
              _tmpHighestBreath = _cursor.getInt(_cursorIndexOfHighestBreath);
            }
            final Integer _tmpDeviceStatusDuration;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusDuration)) {
              _tmpDeviceStatusDuration = null;
            } else {
              _tmpDeviceStatusDuration = _cursor.getInt(_cursorIndexOfDeviceStatusDuration);
            }
            final Integer _tmpDeviceStatusIsShow;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusIsShow)) {
              _tmpDeviceStatusIsShow = null;
            } else {
              _tmpDeviceStatusIsShow = _cursor.getInt(_cursorIndexOfDeviceStatusIsShow);
            }
            final Double _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpDeviceTypeDesc;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDesc)) {
              _tmpDeviceTypeDesc = null;
            } else {
              _tmpDeviceTypeDesc = _cursor.getString(_cursorIndexOfDeviceTypeDesc);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final Integer _tmpGpsIsDetail;
            if (_cursor.isNull(_cursorIndexOfGpsIsDetail)) {
              _tmpGpsIsDetail = null;
            } else {
              _tmpGpsIsDetail = _cursor.getInt(_cursorIndexOfGpsIsDetail);
            }
            final Integer _tmpPositionIsShow;
            if (_cursor.isNull(_cursorIndexOfPositionIsShow)) {
              _tmpPositionIsShow = null;
            } else {
              _tmpPositionIsShow = _cursor.getInt(_cursorIndexOfPositionIsShow);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            final Integer _tmpHeartRateIsShow;
            if (_cursor.isNull(_cursorIndexOfHeartRateIsShow)) {
              _tmpHeartRateIsShow = null;
            } else {
              _tmpHeartRateIsShow = _cursor.getInt(_cursorIndexOfHeartRateIsShow);
            }
            final String _tmpIotDeviceId;
            if (_cursor.isNull(_cursorIndexOfIotDeviceId)) {
              _tmpIotDeviceId = null;
            } else {
              _tmpIotDeviceId = _cursor.getString(_cursorIndexOfIotDeviceId);
            }
            final Integer _tmpIsIntact;
            if (_cursor.isNull(_cursorIndexOfIsIntact)) {
              _tmpIsIntact = null;
            } else {
              _tmpIsIntact = _cursor.getInt(_cursorIndexOfIsIntact);
            }
            final Integer _tmpIsPositionIntact;
            if (_cursor.isNull(_cursorIndexOfIsPositionIntact)) {
              _tmpIsPositionIntact = null;
            } else {
              _tmpIsPositionIntact = _cursor.getInt(_cursorIndexOfIsPositionIntact);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final Integer _tmpLowestHeartRate;
            if (_cursor.isNull(_cursorIndexOfLowestHeartRate)) {
              _tmpLowestHeartRate = null;
            } else {
              _tmpLowestHeartRate = _cursor.getInt(_cursorIndexOfLowestHeartRate);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPositionDesc;
            if (_cursor.isNull(_cursorIndexOfPositionDesc)) {
              _tmpPositionDesc = null;
            } else {
              _tmpPositionDesc = _cursor.getString(_cursorIndexOfPositionDesc);
            }
            final String _tmpPositionStatus;
            if (_cursor.isNull(_cursorIndexOfPositionStatus)) {
              _tmpPositionStatus = null;
            } else {
              _tmpPositionStatus = _cursor.getString(_cursorIndexOfPositionStatus);
            }
            final Integer _tmpPositionType;
            if (_cursor.isNull(_cursorIndexOfPositionType)) {
              _tmpPositionType = null;
            } else {
              _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            }
            final Integer _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getInt(_cursorIndexOfPower);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            // Same 42-argument constructor order as in findAll, with id set separately right
            // after.
            _result = new JpushAlarmBean(_tmpAlarmId,_tmpAlarmTime,_tmpAlarmType,_tmpIsAutomaticDispose,_tmpAlarmTypeDesc,_tmpBreath,_tmpBreathIsShow,_tmpCareObjectId,_tmpCareObjectName,_tmpCoordsys,_tmpDeviceCategory,_tmpStartTime,_tmpDeviceIterationNumber,_tmpDevicePhone,_tmpDeviceStatus,_tmpHighestHeartRate,_tmpLowestBreath,_tmpHighestBreath,_tmpDeviceStatusDuration,_tmpDeviceStatusIsShow,_tmpDuration,_tmpLat,_tmpLng,_tmpDeviceTypeDesc,_tmpEmergencyName,_tmpEmergencyPhone,_tmpGpsIsDetail,_tmpPositionIsShow,_tmpHeartRate,_tmpHeartRateIsShow,_tmpIotDeviceId,_tmpIsIntact,_tmpIsPositionIntact,_tmpOrgId,_tmpOrgType,_tmpLowestHeartRate,_tmpPhoneNum,_tmpPositionDesc,_tmpPositionStatus,_tmpPositionType,_tmpPower,_tmpRecordId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            // null is emitted when the table is empty, so collectors must handle the case of no
            // current alarm.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query stays held because the next invalidation
          // reuses it.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the Callable is garbage-collected, after the Flow and
      // everything holding it are gone. Releasing inside call would leave later re-runs without
      // their query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup by alarmId that returns the first matching bean, or null when none matches.
  // The argument is bound before the work is dispatched, so the query is complete by the time the
  // Callable runs.
  @Override
  public Object findOneByAlarmId(final String alarmId,
      final Continuation<? super JpushAlarmBean> $completion) {
    // LIMIT 1 with no ORDER BY: if several rows share this alarmId, SQLite decides which one is
    // returned.
    final String _sql = "   SELECT * FROM JpushAlarmBean  where alarmId =? LIMIT 1";
    // Pooled query sized for exactly one argument, which index 1 below fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null alarmId is bound as SQL NULL. Because alarmId = NULL matches no row, the call returns
    // null rather than a row whose alarmId is missing.
    if (alarmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alarmId);
    }
    // Cancelled by CoroutinesRoom if the caller's coroutine is cancelled before the lookup
    // completes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside any transaction on Room's query dispatcher. The bean, or null, returned by call
    // is what the suspend function resumes with.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JpushAlarmBean>() {
      @Override
      @Nullable
      public JpushAlarmBean call() throws Exception {
        // Reads with the query bound before dispatch, so the lookup uses the alarmId captured when
        // the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfIsAutomaticDispose = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomaticDispose");
          final int _cursorIndexOfAlarmTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeDesc");
          final int _cursorIndexOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "breath");
          final int _cursorIndexOfBreathIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "breathIsShow");
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfCareObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectName");
          final int _cursorIndexOfCoordsys = CursorUtil.getColumnIndexOrThrow(_cursor, "coordsys");
          final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDeviceIterationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIterationNumber");
          final int _cursorIndexOfDevicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePhone");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
          final int _cursorIndexOfHighestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "highestHeartRate");
          final int _cursorIndexOfLowestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestBreath");
          final int _cursorIndexOfHighestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "highestBreath");
          final int _cursorIndexOfDeviceStatusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDuration");
          final int _cursorIndexOfDeviceStatusIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusIsShow");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfDeviceTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeDesc");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfGpsIsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsIsDetail");
          final int _cursorIndexOfPositionIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIsShow");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfHeartRateIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateIsShow");
          final int _cursorIndexOfIotDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotDeviceId");
          final int _cursorIndexOfIsIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isIntact");
          final int _cursorIndexOfIsPositionIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isPositionIntact");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfLowestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestHeartRate");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPositionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDesc");
          final int _cursorIndexOfPositionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "positionStatus");
          final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "positionType");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final JpushAlarmBean _result;
          // No row means no match, and the branch below falls through to null.
          if (_cursor.moveToFirst()) {
            final String _tmpAlarmId;
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            final Integer _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              _tmpAlarmTime = _cursor.getInt(_cursorIndexOfAlarmTime);
            }
            final Integer _tmpAlarmType;
            if (_cursor.isNull(_cursorIndexOfAlarmType)) {
              _tmpAlarmType = null;
            } else {
              _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            }
            final Integer _tmpIsAutomaticDispose;
            if (_cursor.isNull(_cursorIndexOfIsAutomaticDispose)) {
              _tmpIsAutomaticDispose = null;
            } else {
              _tmpIsAutomaticDispose = _cursor.getInt(_cursorIndexOfIsAutomaticDispose);
            }
            final String _tmpAlarmTypeDesc;
            if (_cursor.isNull(_cursorIndexOfAlarmTypeDesc)) {
              _tmpAlarmTypeDesc = null;
            } else {
              _tmpAlarmTypeDesc = _cursor.getString(_cursorIndexOfAlarmTypeDesc);
            }
            final Integer _tmpBreath;
            if (_cursor.isNull(_cursorIndexOfBreath)) {
              _tmpBreath = null;
            } else {
              _tmpBreath = _cursor.getInt(_cursorIndexOfBreath);
            }
            final Integer _tmpBreathIsShow;
            if (_cursor.isNull(_cursorIndexOfBreathIsShow)) {
              _tmpBreathIsShow = null;
            } else {
              _tmpBreathIsShow = _cursor.getInt(_cursorIndexOfBreathIsShow);
            }
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpCareObjectName;
            if (_cursor.isNull(_cursorIndexOfCareObjectName)) {
              _tmpCareObjectName = null;
            } else {
              _tmpCareObjectName = _cursor.getString(_cursorIndexOfCareObjectName);
            }
            final Integer _tmpCoordsys;
            if (_cursor.isNull(_cursorIndexOfCoordsys)) {
              _tmpCoordsys = null;
            } else {
              _tmpCoordsys = _cursor.getInt(_cursorIndexOfCoordsys);
            }
            final Integer _tmpDeviceCategory;
            if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
              _tmpDeviceCategory = null;
            } else {
              _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmpDeviceIterationNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceIterationNumber)) {
              _tmpDeviceIterationNumber = null;
            } else {
              _tmpDeviceIterationNumber = _cursor.getInt(_cursorIndexOfDeviceIterationNumber);
            }
            final String _tmpDevicePhone;
            if (_cursor.isNull(_cursorIndexOfDevicePhone)) {
              _tmpDevicePhone = null;
            } else {
              _tmpDevicePhone = _cursor.getString(_cursorIndexOfDevicePhone);
            }
            final Integer _tmpDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
              _tmpDeviceStatus = null;
            } else {
              _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
            }
            final Integer _tmpHighestHeartRate;
            if (_cursor.isNull(_cursorIndexOfHighestHeartRate)) {
              _tmpHighestHeartRate = null;
            } else {
              _tmpHighestHeartRate = _cursor.getInt(_cursorIndexOfHighestHeartRate);
            }
            final Integer _tmpLowestBreath;
            if (_cursor.isNull(_cursorIndexOfLowestBreath)) {
              _tmpLowestBreath = null;
            } else {
              _tmpLowestBreath = _cursor.getInt(_cursorIndexOfLowestBreath);
            }
            final Integer _tmpHighestBreath;
            if (_cursor.isNull(_cursorIndexOfHighestBreath)) {
              _tmpHighestBreath = null;
            } else {
              _tmpHighestBreath = _cursor.getInt(_cursorIndexOfHighestBreath);
            }
            final Integer _tmpDeviceStatusDuration;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusDuration)) {
              _tmpDeviceStatusDuration = null;
            } else {
              _tmpDeviceStatusDuration = _cursor.getInt(_cursorIndexOfDeviceStatusDuration);
            }
            final Integer _tmpDeviceStatusIsShow;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusIsShow)) {
              _tmpDeviceStatusIsShow = null;
            } else {
              _tmpDeviceStatusIsShow = _cursor.getInt(_cursorIndexOfDeviceStatusIsShow);
            }
            final Double _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpDeviceTypeDesc;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDesc)) {
              _tmpDeviceTypeDesc = null;
            } else {
              _tmpDeviceTypeDesc = _cursor.getString(_cursorIndexOfDeviceTypeDesc);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final Integer _tmpGpsIsDetail;
            if (_cursor.isNull(_cursorIndexOfGpsIsDetail)) {
              _tmpGpsIsDetail = null;
            } else {
              _tmpGpsIsDetail = _cursor.getInt(_cursorIndexOfGpsIsDetail);
            }
            final Integer _tmpPositionIsShow;
            if (_cursor.isNull(_cursorIndexOfPositionIsShow)) {
              _tmpPositionIsShow = null;
            } else {
              _tmpPositionIsShow = _cursor.getInt(_cursorIndexOfPositionIsShow);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            final Integer _tmpHeartRateIsShow;
            if (_cursor.isNull(_cursorIndexOfHeartRateIsShow)) {
              _tmpHeartRateIsShow = null;
            } else {
              _tmpHeartRateIsShow = _cursor.getInt(_cursorIndexOfHeartRateIsShow);
            }
            final String _tmpIotDeviceId;
            if (_cursor.isNull(_cursorIndexOfIotDeviceId)) {
              _tmpIotDeviceId = null;
            } else {
              _tmpIotDeviceId = _cursor.getString(_cursorIndexOfIotDeviceId);
            }
            final Integer _tmpIsIntact;
            if (_cursor.isNull(_cursorIndexOfIsIntact)) {
              _tmpIsIntact = null;
            } else {
              _tmpIsIntact = _cursor.getInt(_cursorIndexOfIsIntact);
            }
            final Integer _tmpIsPositionIntact;
            if (_cursor.isNull(_cursorIndexOfIsPositionIntact)) {
              _tmpIsPositionIntact = null;
            } else {
              _tmpIsPositionIntact = _cursor.getInt(_cursorIndexOfIsPositionIntact);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final Integer _tmpLowestHeartRate;
            if (_cursor.isNull(_cursorIndexOfLowestHeartRate)) {
              _tmpLowestHeartRate = null;
            } else {
              _tmpLowestHeartRate = _cursor.getInt(_cursorIndexOfLowestHeartRate);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPositionDesc;
            if (_cursor.isNull(_cursorIndexOfPositionDesc)) {
              _tmpPositionDesc = null;
            } else {
              _tmpPositionDesc = _cursor.getString(_cursorIndexOfPositionDesc);
            }
            final String _tmpPositionStatus;
            if (_cursor.isNull(_cursorIndexOfPositionStatus)) {
              _tmpPositionStatus = null;
            } else {
              _tmpPositionStatus = _cursor.getString(_cursorIndexOfPositionStatus);
            }
            final Integer _tmpPositionType;
            if (_cursor.isNull(_cursorIndexOfPositionType)) {
              _tmpPositionType = null;
            } else {
              _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            }
            final Integer _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getInt(_cursorIndexOfPower);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            _result = new JpushAlarmBean(_tmpAlarmId,_tmpAlarmTime,_tmpAlarmType,_tmpIsAutomaticDispose,_tmpAlarmTypeDesc,_tmpBreath,_tmpBreathIsShow,_tmpCareObjectId,_tmpCareObjectName,_tmpCoordsys,_tmpDeviceCategory,_tmpStartTime,_tmpDeviceIterationNumber,_tmpDevicePhone,_tmpDeviceStatus,_tmpHighestHeartRate,_tmpLowestBreath,_tmpHighestBreath,_tmpDeviceStatusDuration,_tmpDeviceStatusIsShow,_tmpDuration,_tmpLat,_tmpLng,_tmpDeviceTypeDesc,_tmpEmergencyName,_tmpEmergencyPhone,_tmpGpsIsDetail,_tmpPositionIsShow,_tmpHeartRate,_tmpHeartRateIsShow,_tmpIotDeviceId,_tmpIsIntact,_tmpIsPositionIntact,_tmpOrgId,_tmpOrgType,_tmpLowestHeartRate,_tmpPhoneNum,_tmpPositionDesc,_tmpPositionStatus,_tmpPositionType,_tmpPower,_tmpRecordId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            // Returned as null for an unknown alarmId, so callers must check the result before
            // use.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow variants, this query is released right after its single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observable form of findOneByAlarmId. It emits the matching bean when collected and again after
  // each write to the table. It emits null once the row is gone, for instance after deleteOne with
  // the same alarmId or after deleteAll.
  @Override
  public Flow<JpushAlarmBean> findOneByAlarmIdFlow(final String alarmId) {
    final String _sql = "   SELECT * FROM JpushAlarmBean  where alarmId =? LIMIT 1";
    // Bound once below and kept for the Flow's lifetime, so every re-run uses the alarmId given
    // when the Flow was created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (alarmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alarmId);
    }
    // Re-runs after any change to JpushAlarmBean, not only after changes to the matching row, so
    // collectors can receive an unchanged bean more than once.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"JpushAlarmBean"}, new Callable<JpushAlarmBean>() {
      @Override
      @Nullable
      public JpushAlarmBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
          final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfIsAutomaticDispose = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutomaticDispose");
          final int _cursorIndexOfAlarmTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTypeDesc");
          final int _cursorIndexOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "breath");
          final int _cursorIndexOfBreathIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "breathIsShow");
          final int _cursorIndexOfCareObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectId");
          final int _cursorIndexOfCareObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "careObjectName");
          final int _cursorIndexOfCoordsys = CursorUtil.getColumnIndexOrThrow(_cursor, "coordsys");
          final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfDeviceIterationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIterationNumber");
          final int _cursorIndexOfDevicePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePhone");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
          final int _cursorIndexOfHighestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "highestHeartRate");
          final int _cursorIndexOfLowestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestBreath");
          final int _cursorIndexOfHighestBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "highestBreath");
          final int _cursorIndexOfDeviceStatusDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusDuration");
          final int _cursorIndexOfDeviceStatusIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusIsShow");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfDeviceTypeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeDesc");
          final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
          final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
          final int _cursorIndexOfGpsIsDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsIsDetail");
          final int _cursorIndexOfPositionIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "positionIsShow");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfHeartRateIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRateIsShow");
          final int _cursorIndexOfIotDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iotDeviceId");
          final int _cursorIndexOfIsIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isIntact");
          final int _cursorIndexOfIsPositionIntact = CursorUtil.getColumnIndexOrThrow(_cursor, "isPositionIntact");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
          final int _cursorIndexOfLowestHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "lowestHeartRate");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNum");
          final int _cursorIndexOfPositionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDesc");
          final int _cursorIndexOfPositionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "positionStatus");
          final int _cursorIndexOfPositionType = CursorUtil.getColumnIndexOrThrow(_cursor, "positionType");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final JpushAlarmBean _result;
          // Same single-row mapping as the one-shot lookup: at most one row, mapped column by
          // column with null checks.
          if (_cursor.moveToFirst()) {
            final String _tmpAlarmId;
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _tmpAlarmId = null;
            } else {
              _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            final Integer _tmpAlarmTime;
            if (_cursor.isNull(_cursorIndexOfAlarmTime)) {
              _tmpAlarmTime = null;
            } else {
              _tmpAlarmTime = _cursor.getInt(_cursorIndexOfAlarmTime);
            }
            final Integer _tmpAlarmType;
            if (_cursor.isNull(_cursorIndexOfAlarmType)) {
              _tmpAlarmType = null;
            } else {
              _tmpAlarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            }
            final Integer _tmpIsAutomaticDispose;
            if (_cursor.isNull(_cursorIndexOfIsAutomaticDispose)) {
              _tmpIsAutomaticDispose = null;
            } else {
              _tmpIsAutomaticDispose = _cursor.getInt(_cursorIndexOfIsAutomaticDispose);
            }
            final String _tmpAlarmTypeDesc;
            if (_cursor.isNull(_cursorIndexOfAlarmTypeDesc)) {
              _tmpAlarmTypeDesc = null;
            } else {
              _tmpAlarmTypeDesc = _cursor.getString(_cursorIndexOfAlarmTypeDesc);
            }
            final Integer _tmpBreath;
            if (_cursor.isNull(_cursorIndexOfBreath)) {
              _tmpBreath = null;
            } else {
              _tmpBreath = _cursor.getInt(_cursorIndexOfBreath);
            }
            final Integer _tmpBreathIsShow;
            if (_cursor.isNull(_cursorIndexOfBreathIsShow)) {
              _tmpBreathIsShow = null;
            } else {
              _tmpBreathIsShow = _cursor.getInt(_cursorIndexOfBreathIsShow);
            }
            final String _tmpCareObjectId;
            if (_cursor.isNull(_cursorIndexOfCareObjectId)) {
              _tmpCareObjectId = null;
            } else {
              _tmpCareObjectId = _cursor.getString(_cursorIndexOfCareObjectId);
            }
            final String _tmpCareObjectName;
            if (_cursor.isNull(_cursorIndexOfCareObjectName)) {
              _tmpCareObjectName = null;
            } else {
              _tmpCareObjectName = _cursor.getString(_cursorIndexOfCareObjectName);
            }
            final Integer _tmpCoordsys;
            if (_cursor.isNull(_cursorIndexOfCoordsys)) {
              _tmpCoordsys = null;
            } else {
              _tmpCoordsys = _cursor.getInt(_cursorIndexOfCoordsys);
            }
            final Integer _tmpDeviceCategory;
            if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
              _tmpDeviceCategory = null;
            } else {
              _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
            }
            final Long _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Integer _tmpDeviceIterationNumber;
            if (_cursor.isNull(_cursorIndexOfDeviceIterationNumber)) {
              _tmpDeviceIterationNumber = null;
            } else {
              _tmpDeviceIterationNumber = _cursor.getInt(_cursorIndexOfDeviceIterationNumber);
            }
            final String _tmpDevicePhone;
            if (_cursor.isNull(_cursorIndexOfDevicePhone)) {
              _tmpDevicePhone = null;
            } else {
              _tmpDevicePhone = _cursor.getString(_cursorIndexOfDevicePhone);
            }
            final Integer _tmpDeviceStatus;
            if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
              _tmpDeviceStatus = null;
            } else {
              _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
            }
            final Integer _tmpHighestHeartRate;
            if (_cursor.isNull(_cursorIndexOfHighestHeartRate)) {
              _tmpHighestHeartRate = null;
            } else {
              _tmpHighestHeartRate = _cursor.getInt(_cursorIndexOfHighestHeartRate);
            }
            final Integer _tmpLowestBreath;
            if (_cursor.isNull(_cursorIndexOfLowestBreath)) {
              _tmpLowestBreath = null;
            } else {
              _tmpLowestBreath = _cursor.getInt(_cursorIndexOfLowestBreath);
            }
            final Integer _tmpHighestBreath;
            if (_cursor.isNull(_cursorIndexOfHighestBreath)) {
              _tmpHighestBreath = null;
            } else {
              _tmpHighestBreath = _cursor.getInt(_cursorIndexOfHighestBreath);
            }
            final Integer _tmpDeviceStatusDuration;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusDuration)) {
              _tmpDeviceStatusDuration = null;
            } else {
              _tmpDeviceStatusDuration = _cursor.getInt(_cursorIndexOfDeviceStatusDuration);
            }
            final Integer _tmpDeviceStatusIsShow;
            if (_cursor.isNull(_cursorIndexOfDeviceStatusIsShow)) {
              _tmpDeviceStatusIsShow = null;
            } else {
              _tmpDeviceStatusIsShow = _cursor.getInt(_cursorIndexOfDeviceStatusIsShow);
            }
            final Double _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getString(_cursorIndexOfLng);
            }
            final String _tmpDeviceTypeDesc;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDesc)) {
              _tmpDeviceTypeDesc = null;
            } else {
              _tmpDeviceTypeDesc = _cursor.getString(_cursorIndexOfDeviceTypeDesc);
            }
            final String _tmpEmergencyName;
            if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
              _tmpEmergencyName = null;
            } else {
              _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
            }
            final String _tmpEmergencyPhone;
            if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
              _tmpEmergencyPhone = null;
            } else {
              _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
            }
            final Integer _tmpGpsIsDetail;
            if (_cursor.isNull(_cursorIndexOfGpsIsDetail)) {
              _tmpGpsIsDetail = null;
            } else {
              _tmpGpsIsDetail = _cursor.getInt(_cursorIndexOfGpsIsDetail);
            }
            final Integer _tmpPositionIsShow;
            if (_cursor.isNull(_cursorIndexOfPositionIsShow)) {
              _tmpPositionIsShow = null;
            } else {
              _tmpPositionIsShow = _cursor.getInt(_cursorIndexOfPositionIsShow);
            }
            final Integer _tmpHeartRate;
            if (_cursor.isNull(_cursorIndexOfHeartRate)) {
              _tmpHeartRate = null;
            } else {
              _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            }
            final Integer _tmpHeartRateIsShow;
            if (_cursor.isNull(_cursorIndexOfHeartRateIsShow)) {
              _tmpHeartRateIsShow = null;
            } else {
              _tmpHeartRateIsShow = _cursor.getInt(_cursorIndexOfHeartRateIsShow);
            }
            final String _tmpIotDeviceId;
            if (_cursor.isNull(_cursorIndexOfIotDeviceId)) {
              _tmpIotDeviceId = null;
            } else {
              _tmpIotDeviceId = _cursor.getString(_cursorIndexOfIotDeviceId);
            }
            final Integer _tmpIsIntact;
            if (_cursor.isNull(_cursorIndexOfIsIntact)) {
              _tmpIsIntact = null;
            } else {
              _tmpIsIntact = _cursor.getInt(_cursorIndexOfIsIntact);
            }
            final Integer _tmpIsPositionIntact;
            if (_cursor.isNull(_cursorIndexOfIsPositionIntact)) {
              _tmpIsPositionIntact = null;
            } else {
              _tmpIsPositionIntact = _cursor.getInt(_cursorIndexOfIsPositionIntact);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final Integer _tmpOrgType;
            if (_cursor.isNull(_cursorIndexOfOrgType)) {
              _tmpOrgType = null;
            } else {
              _tmpOrgType = _cursor.getInt(_cursorIndexOfOrgType);
            }
            final Integer _tmpLowestHeartRate;
            if (_cursor.isNull(_cursorIndexOfLowestHeartRate)) {
              _tmpLowestHeartRate = null;
            } else {
              _tmpLowestHeartRate = _cursor.getInt(_cursorIndexOfLowestHeartRate);
            }
            final String _tmpPhoneNum;
            if (_cursor.isNull(_cursorIndexOfPhoneNum)) {
              _tmpPhoneNum = null;
            } else {
              _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            }
            final String _tmpPositionDesc;
            if (_cursor.isNull(_cursorIndexOfPositionDesc)) {
              _tmpPositionDesc = null;
            } else {
              _tmpPositionDesc = _cursor.getString(_cursorIndexOfPositionDesc);
            }
            final String _tmpPositionStatus;
            if (_cursor.isNull(_cursorIndexOfPositionStatus)) {
              _tmpPositionStatus = null;
            } else {
              _tmpPositionStatus = _cursor.getString(_cursorIndexOfPositionStatus);
            }
            final Integer _tmpPositionType;
            if (_cursor.isNull(_cursorIndexOfPositionType)) {
              _tmpPositionType = null;
            } else {
              _tmpPositionType = _cursor.getInt(_cursorIndexOfPositionType);
            }
            final Integer _tmpPower;
            if (_cursor.isNull(_cursorIndexOfPower)) {
              _tmpPower = null;
            } else {
              _tmpPower = _cursor.getInt(_cursorIndexOfPower);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            _result = new JpushAlarmBean(_tmpAlarmId,_tmpAlarmTime,_tmpAlarmType,_tmpIsAutomaticDispose,_tmpAlarmTypeDesc,_tmpBreath,_tmpBreathIsShow,_tmpCareObjectId,_tmpCareObjectName,_tmpCoordsys,_tmpDeviceCategory,_tmpStartTime,_tmpDeviceIterationNumber,_tmpDevicePhone,_tmpDeviceStatus,_tmpHighestHeartRate,_tmpLowestBreath,_tmpHighestBreath,_tmpDeviceStatusDuration,_tmpDeviceStatusIsShow,_tmpDuration,_tmpLat,_tmpLng,_tmpDeviceTypeDesc,_tmpEmergencyName,_tmpEmergencyPhone,_tmpGpsIsDetail,_tmpPositionIsShow,_tmpHeartRate,_tmpHeartRateIsShow,_tmpIotDeviceId,_tmpIsIntact,_tmpIsPositionIntact,_tmpOrgId,_tmpOrgType,_tmpLowestHeartRate,_tmpPhoneNum,_tmpPositionDesc,_tmpPositionStatus,_tmpPositionType,_tmpPower,_tmpRecordId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            // Emitted while no row carries this alarmId. A later insert of such a row triggers a
            // new emission with the bean.
            _result = null;
          }
          return _result;
        } finally {
          // The retained query is not released here; the finalize below does that.
          _cursor.close();
        }
      }

      // As in findLatestOne, the query goes back to the pool only when this Callable is
      // garbage-collected, after the Flow can no longer re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters. Every column maps to a string, integer, long
  // or double that the bind and get calls above handle directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns the shared immutable empty list from Collections, so callers must not try to add to
    // it.
    return Collections.emptyList();
  }
}
