package com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanStateHolder

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * 上传设备日志-扫描设备-ViewModel
 *
 */
@HiltViewModel
class UploadDeviceLogScanViewModel @Inject constructor(
    @ApplicationContext context: Context,
    application: Application
) :
    ViewModel() {
    // 扫描蓝牙，展示页面-状态持有者
    val uploadDeviceLogScanStateHolder =
        UploadDeviceLogScanStateHolder(context, application, viewModelScope)
}
