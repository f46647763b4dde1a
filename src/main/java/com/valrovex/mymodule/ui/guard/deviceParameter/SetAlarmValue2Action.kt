/*
 * Replaces the config with a copy whose value is 2. It does nothing while the config is null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

private fun SetAlarmValue2Action(config: MutableState<TzASignAlarmConfig?>): () -> Unit = { config.value = config.value?.copy(value = 2) }
