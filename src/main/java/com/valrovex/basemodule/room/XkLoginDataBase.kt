/*
 * Separate Room database, at version 1, holding only LoginTable and exposing its LoginUserDao.
 */
package com.valrovex.basemodule.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LoginUserBean::class], version = 1, exportSchema = false)
abstract class XkLoginDataBase : RoomDatabase() {
    abstract val loginUserDao: LoginUserDao
}
