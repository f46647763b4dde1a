package com.valrovex.basemodule.room

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MeaExpAlarmDao {

    @Query("DELETE from MeaExpAlarmData WHERE remindId = :remindId")
    suspend fun deleteMeaExpAlarmDataWithID(remindId: String)
}
