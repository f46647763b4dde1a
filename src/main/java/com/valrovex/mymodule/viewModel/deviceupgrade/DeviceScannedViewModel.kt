/*
 * Builds a Hilt-injected ViewModel whose only job is to create one DeviceScannedStateHolder and
 * expose it to the screen. Every injected dependency is passed straight through to the holder,
 * together with viewModelScope, so the holder's coroutines are cancelled when this ViewModel is
 * cleared. These dependencies include the use cases for version lookup, server version update and
 * failed-log upload.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.deviceupdate.utils.ZipFileNetWorkUtil
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedStateHolder
import com.valrovex.mymodule.usecase.GetVersionByInfoUseCase
import com.valrovex.mymodule.usecase.UpdateServerVersionUseCase
import com.valrovex.mymodule.usecase.UploadUpdateFailedLogUseCase
import com.valrovex.mymodule.utils.UpdateLogUtil
import com.squareup.moshi.Moshi

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Holds no state of its own, and the holder is created once per ViewModel instance. Its arguments
 * must follow the holder constructor's order. The Context given to it is the application one, from
 * the ApplicationContext qualifier.
 */
@HiltViewModel
class DeviceScannedViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val xkSharePreferencesUtil: SharePreferencesUtil,
    private val moshi: Moshi,
    application: Application,
    getVersionByInfoUseCase: GetVersionByInfoUseCase,
    zipFileNetWorkUtil: ZipFileNetWorkUtil,
    updateServerVersionUseCase: UpdateServerVersionUseCase,
    updateLogUtil: UpdateLogUtil,
    uploadUpdateFailedLogUseCase: UploadUpdateFailedLogUseCase
) : ViewModel() {
    // 使用stateholder持有状态
    val deviceScannedStateHolder = DeviceScannedStateHolder(
        viewModelScope,
        mContext,
        xkSharePreferencesUtil,
        moshi,
        application,
        getVersionByInfoUseCase,
        zipFileNetWorkUtil,
        updateServerVersionUseCase,
        updateLogUtil,
        uploadUpdateFailedLogUseCase
    )
}
