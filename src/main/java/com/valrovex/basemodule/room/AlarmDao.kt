package com.valrovex.basemodule.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface AlarmDao {

    @Insert
    suspend fun insertAlarm(vararg alarm: JpushAlarmBean)

    @Query("DELETE from JpushAlarmBean ")
    suspend fun deleteAll()

    @Query("DELETE from JpushAlarmBean  where alarmId = :alarmId")
    suspend fun deleteOne(alarmId: String?)

    @Query("DELETE from JpushAlarmBean  where careObjectId = :careObjectId")
    suspend fun deleteElderAllAlarm(careObjectId: String?)

    @Query("DELETE from JpushAlarmBean  where careObjectId = :careObjectId and iotDeviceId = :iotDeviceId and alarmType = :alarmType")
    suspend fun deleteElderAlarm(careObjectId: String?, iotDeviceId: String?, alarmType: Int?)

    @Upsert
    suspend fun updateElderBean(vararg alarm: JpushAlarmBean)

    @Query("SELECT * FROM JpushAlarmBean")
    suspend fun findAll(): List<JpushAlarmBean>

    @Query("SELECT * FROM JpushAlarmBean ORDER BY CASE WHEN alarmType = 1 THEN 1 ELSE 2 END, alarmTime DESC LIMIT 1")
    fun findLatestOne(): Flow<JpushAlarmBean?>

    @Query("SELECT * FROM JpushAlarmBean  where alarmId =:alarmId LIMIT 1")
    suspend fun findOneByAlarmId(alarmId: String?): JpushAlarmBean?

    @Query("SELECT * FROM JpushAlarmBean  where alarmId =:alarmId LIMIT 1")
    fun findOneByAlarmIdFlow(alarmId: String?): Flow<JpushAlarmBean?>
}
