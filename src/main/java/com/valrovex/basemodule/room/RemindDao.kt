package com.valrovex.basemodule.room

import androidx.room.Dao
import androidx.room.Query
import com.valrovex.basemodule.bean.SelectRemindConditionBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
abstract class RemindDao {

    @Query("select * from RemindElderData")
    abstract fun findRemindElderDataFlow(): Flow<List<RemindElderData>>

    @Query("DELETE from RemindElderData WHERE remindId = :remindId")
    abstract suspend fun deleteRemindElderDataWithID(remindId: String)

    /**
     * The stored reminds, re-emitted on every change of the table, paired with the careObjectIds
     * of the elders they belong to (each once).
     */
    fun getUserRemindDataWithElderList(
        condition: SelectRemindConditionBean
    ): Flow<Pair<List<RemindElderData>, List<String>>> =
        findRemindElderDataFlow().map { list -> list to list.mapNotNull { it.careObjectId }.distinct() }
}
