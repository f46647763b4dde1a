package com.valrovex.basemodule.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored measurement-exception alarm, keyed by the remindId it was raised for.
 */
@Entity
data class MeaExpAlarmData(
    @PrimaryKey
    val remindId: String
)
