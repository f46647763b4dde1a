/*
 * Room entity keyed by positionStatus, so each status value has at most one row with its
 * statusColumnIsShow value.
 */
package com.valrovex.basemodule.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "positionStatus")
class PositionStatusBean(
    @PrimaryKey @ColumnInfo(name = "positionStatus") val positionStatus: Int,
    @ColumnInfo(name = "statusColumnIsShow") val statusColumnIsShow: Int,
)
