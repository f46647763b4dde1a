/*
 * Hilt creates this ViewModel to build one DeviceUpgradeStateHolder and expose it to the upgrade
 * screen. The holder receives viewModelScope, so its coroutines end when the ViewModel is cleared.
 * It also gets the application Context and the use cases for loading the family elder list and the
 * device list.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceUpgradeStateHolder
import com.valrovex.mymodule.usecase.GetDeviceListUseCase
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Holds no state of its own; callers read and drive everything through deviceUpgradeStateHolder.
 */
@HiltViewModel
class DeviceUpgradeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    getFamilyElderListUseCase: GetFamilyElderListUseCase,
    getDeviceListUseCase: GetDeviceListUseCase
) : ViewModel() {
    // 使用stateholder持有状态
    val deviceUpgradeStateHolder = DeviceUpgradeStateHolder(
        viewModelScope,
        context,
        getFamilyElderListUseCase,
        getDeviceListUseCase
    )

}
