/*
 * Room DAO over LoginTable. The writes are suspend functions run in a coroutine, and
 * findLoginUserList returns a Flow that emits the full list again whenever the table changes.
 * Inserting an existing phone replaces its row, and updating an unknown phone changes nothing.
 */
package com.valrovex.basemodule.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LoginUserDao {

    // 插入 用户 (替换已经存在 数据)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: LoginUserBean)

    // 根据 手机号 删除数据
    @Query("DELETE FROM LoginTable WHERE phone = :phone")
    suspend fun deleteUser(phone: String)

    // 获取所有 上次登录数据
    @Query("SELECT * FROM LoginTable")
    fun findLoginUserList(): Flow<List<LoginUserBean>>

    //根据手机号更新密码
    @Query("UPDATE LoginTable SET password = :password WHERE phone = :phone")
    suspend fun updatePassword(phone: String, password: String)
}
