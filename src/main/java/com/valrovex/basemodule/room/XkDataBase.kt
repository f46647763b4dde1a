/*
 * Room database at schema version 5 over four entity tables, with one DAO per abstract property.
 */
package com.valrovex.basemodule.room

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * If the entities change, version must rise, and Room needs a migration path to open an existing
 * older file.
 */
@Database(
    entities = [JpushAlarmBean::class, ElderBean::class, RemindElderData::class, MeaExpAlarmData::class], version = 5, exportSchema = false
)
abstract class XkDataBase : RoomDatabase() {
    abstract val alarmDao: AlarmDao
    abstract val bottomPagerDao: BottomPagerDao
    abstract val elderDao: ElderDAO
    abstract val remindDao: RemindDao
    abstract val meaExpAlarmDao: MeaExpAlarmDao
}
