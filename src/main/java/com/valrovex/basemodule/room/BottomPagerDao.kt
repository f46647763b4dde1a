package com.valrovex.basemodule.room

import androidx.room.Dao

/** The DAO XkDataBase hands out for the bottom pager; it declares no queries. */
@Dao
interface BottomPagerDao
