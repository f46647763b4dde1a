/*
 * Supplies the config's current alarm value, or 0 while the config is null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

private fun ChooseValueProvider(config: MutableState<TzASignAlarmConfig?>): () -> Int = { config.value?.value ?: 0 }
