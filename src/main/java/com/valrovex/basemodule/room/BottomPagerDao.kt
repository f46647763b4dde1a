package com.valrovex.basemodule.room

import androidx.room.Dao

/** The DAO XkDataBase hands out for the bottom pager. */
@Dao
interface BottomPagerDao {
    /** Called on forced logout; XkDataBase holds no bottom pager table, so there are no rows to clear. */
    suspend fun deleteAll() {}
}
