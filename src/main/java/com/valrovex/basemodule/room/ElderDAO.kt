package com.valrovex.basemodule.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ElderDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertElderBeans(elders: List<ElderBean>)

    @Update
    suspend fun updateElderBean(vararg elders: ElderBean)

    @Query("DELETE from ElderBean")
    suspend fun deleteElderBean()

    @Query("DELETE from ElderBean  WHERE careObjectId = :careObjectId")
    suspend fun deleteElderBean(careObjectId: String?)

    @Query("UPDATE ElderBean SET isChoose = 0")
    suspend fun updateAllElderChooseStatue()

    @Query("select * from ElderBean")
    fun findEldersListFlow(): Flow<List<ElderBean>>

    @Query("select * from ElderBean")
    suspend fun findEldersList(): List<ElderBean>

    @Query("select * from ElderBean WHERE careObjectId = :careObjectId")
    suspend fun findElderByCareObjectId(careObjectId: String?): ElderBean?

    @Query("select * from ElderBean WHERE isChoose = 1")
    suspend fun findChooseElder(): ElderBean?

    @Query("select * from ElderBean WHERE isChoose = 1")
    fun findChooseElderFlow(): Flow<ElderBean?>
}
