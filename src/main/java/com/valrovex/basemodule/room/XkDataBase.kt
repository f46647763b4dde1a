package com.valrovex.basemodule.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [AlarmBean::class, ElderBean::class], version = 4, exportSchema = false
)
abstract class XkDataBase : RoomDatabase() {
    abstract fun getAlarmDao(): AlarmDao
    abstract fun getBottomPagerDao(): BottomPagerDao
    abstract fun getElderDao(): ElderDAO
}
