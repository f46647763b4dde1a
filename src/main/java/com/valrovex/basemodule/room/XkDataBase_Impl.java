package com.valrovex.basemodule.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of XkDataBase (what Room's processor makes for @Database): creates the
 * JpushAlarmBean, ElderBean, RemindElderData and MeaExpAlarmData tables and hands out one instance
 * of each DAO.
 */
public final class XkDataBase_Impl extends XkDataBase {
  private volatile AlarmDao _alarmDao;

  private volatile BottomPagerDao _bottomPagerDao;

  private volatile ElderDAO _elderDAO;

  private volatile RemindDao _remindDao;

  private volatile MeaExpAlarmDao _meaExpAlarmDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `JpushAlarmBean` (`alarmId` TEXT, `alarmTime` INTEGER, `alarmType` INTEGER, `isAutomaticDispose` INTEGER, `alarmTypeDesc` TEXT, `breath` INTEGER, `breathIsShow` INTEGER, `careObjectId` TEXT, `careObjectName` TEXT, `coordsys` INTEGER, `deviceCategory` INTEGER, `startTime` INTEGER, `deviceIterationNumber` INTEGER, `devicePhone` TEXT, `deviceStatus` INTEGER, `highestHeartRate` INTEGER, `lowestBreath` INTEGER, `highestBreath` INTEGER, `deviceStatusDuration` INTEGER, `deviceStatusIsShow` INTEGER, `duration` REAL, `lat` TEXT, `lng` TEXT, `deviceTypeDesc` TEXT, `emergencyName` TEXT, `emergencyPhone` TEXT, `gpsIsDetail` INTEGER, `positionIsShow` INTEGER, `heartRate` INTEGER, `heartRateIsShow` INTEGER, `iotDeviceId` TEXT, `isIntact` INTEGER, `isPositionIntact` INTEGER, `orgId` TEXT, `orgType` INTEGER, `lowestHeartRate` INTEGER, `phoneNum` TEXT, `positionDesc` TEXT, `positionStatus` TEXT, `positionType` INTEGER, `power` INTEGER, `recordId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ElderBean` (`careObjectId` TEXT NOT NULL, `name` TEXT, `gender` INTEGER, `age` INTEGER, `careObjectType` INTEGER, `orgId` TEXT, `birthday` TEXT, `phoneNum` TEXT, `photo` TEXT, `relationId` TEXT, `emergencyPhone` TEXT, `emergencyName` TEXT, `centerExpireTime` INTEGER, `admin` INTEGER, `orgType` INTEGER, `isChoose` INTEGER NOT NULL, `unDealAlarmNumber` INTEGER NOT NULL, `guardianSubscription` TEXT, `emergencyContacts` TEXT, `otherContacts` TEXT, `unReadMessNumber` INTEGER NOT NULL, PRIMARY KEY(`careObjectId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RemindElderData` (`remindId` TEXT NOT NULL, `careObjectId` TEXT, PRIMARY KEY(`remindId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MeaExpAlarmData` (`remindId` TEXT NOT NULL, PRIMARY KEY(`remindId`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `JpushAlarmBean`");
        db.execSQL("DROP TABLE IF EXISTS `ElderBean`");
        db.execSQL("DROP TABLE IF EXISTS `RemindElderData`");
        db.execSQL("DROP TABLE IF EXISTS `MeaExpAlarmData`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "xk_elder_database_5", "xk_elder_database_5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "JpushAlarmBean", "ElderBean", "RemindElderData", "MeaExpAlarmData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `JpushAlarmBean`");
      _db.execSQL("DELETE FROM `ElderBean`");
      _db.execSQL("DELETE FROM `RemindElderData`");
      _db.execSQL("DELETE FROM `MeaExpAlarmData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDao.class, AlarmDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ElderDAO.class, ElderDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindDao.class, RemindDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeaExpAlarmDao.class, MeaExpAlarmDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public AlarmDao getAlarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    }
    synchronized (this) {
      if (_alarmDao == null) {
        _alarmDao = new AlarmDao_Impl(this);
      }
      return _alarmDao;
    }
  }

  @Override
  public BottomPagerDao getBottomPagerDao() {
    if (_bottomPagerDao != null) {
      return _bottomPagerDao;
    }
    synchronized (this) {
      if (_bottomPagerDao == null) {
        _bottomPagerDao = new BottomPagerDao() {
        };
      }
      return _bottomPagerDao;
    }
  }

  @Override
  public ElderDAO getElderDao() {
    if (_elderDAO != null) {
      return _elderDAO;
    }
    synchronized (this) {
      if (_elderDAO == null) {
        _elderDAO = new ElderDAO_Impl(this);
      }
      return _elderDAO;
    }
  }

  @Override
  public RemindDao getRemindDao() {
    if (_remindDao != null) {
      return _remindDao;
    }
    synchronized (this) {
      if (_remindDao == null) {
        _remindDao = new RemindDao_Impl(this);
      }
      return _remindDao;
    }
  }

  @Override
  public MeaExpAlarmDao getMeaExpAlarmDao() {
    if (_meaExpAlarmDao != null) {
      return _meaExpAlarmDao;
    }
    synchronized (this) {
      if (_meaExpAlarmDao == null) {
        _meaExpAlarmDao = new MeaExpAlarmDao_Impl(this);
      }
      return _meaExpAlarmDao;
    }
  }
}
