/*
 * Room row for a remembered login; because phone is the primary key, each phone has one row.
 */
package com.valrovex.basemodule.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "LoginTable")
class LoginUserBean(
    @ColumnInfo(name = "password") val password: String,
    @PrimaryKey @ColumnInfo(name = "phone") val phone: String
)
