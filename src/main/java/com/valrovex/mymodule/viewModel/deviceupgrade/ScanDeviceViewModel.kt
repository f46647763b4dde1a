/*
 * Hilt-built ViewModel that owns one ScanDeviceStateHolder. The holder is created with the
 * application Context and viewModelScope, so its work is cancelled when the ViewModel is cleared.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.mymodule.stateholder.deviceupgrade.ScanDeviceStateHolder

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * The Context is not kept as a field here; only the holder receives it.
 */
@HiltViewModel
class ScanDeviceViewModel @Inject constructor(
    @ApplicationContext context: Context
) : ViewModel() {
    // 使用stateholder持有状态
    val scanDeviceStateHolder = ScanDeviceStateHolder(context, viewModelScope)


}
