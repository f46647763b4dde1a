/*
 * Lets Compose saved state keep a mutable device-type state by saving the enum's name.
 */
@file:JvmName("UpgradeDeviceTypeKt")

package com.valrovex.mymodule.bean.normal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/**
 * Restore uses valueOf, so an unknown name throws instead of falling back as getType does.
 */
val UpgradeDeviceTypeSaver: Saver<MutableState<UpgradeDeviceType>, String> = Saver (
    save = { it.value.name },
    restore = { mutableStateOf(UpgradeDeviceType.valueOf(it)) }
)
