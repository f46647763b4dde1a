/*
 * A Hilt view model that passes the application context and both list use cases into one
 * FindDevicesStateHolder, which does its work in viewModelScope.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.mymodule.stateholder.helpcenter.finddevices.FindDevicesStateHolder
import com.valrovex.mymodule.usecase.GetDeviceListUseCase2
import com.valrovex.mymodule.usecase.GetFamilyElderListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class FindDevicesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    getFamilyElderListUseCase: GetFamilyElderListUseCase,
    getDeviceListUseCase: GetDeviceListUseCase2
) : ViewModel() {

    /**
     * The holder is built once per view model instance, so its coroutines are cancelled when the
     * view model is cleared.
     */
    val findDevicesStateHolder: FindDevicesStateHolder = FindDevicesStateHolder(
        coroutineScope = viewModelScope,
        context = context,
        getFamilyElderListUseCase = getFamilyElderListUseCase,
        getDeviceListUseCase = getDeviceListUseCase
    )
}
