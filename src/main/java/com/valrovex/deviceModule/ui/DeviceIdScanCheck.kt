/*
 * Checks a device ID passed back through the current back-stack entry's saved state. A valid ID is
 * stored and the pager moves to page 1, while any other non-blank value raises a toast.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.PasswordVerificationUtil

import kotlin.jvm.internal.Ref

internal class DeviceIdScanCheck(
    private val navHostController: NavHostController,
    private val deviceId: Ref.ObjectRef<MutableState<String>>,
    private val pagerState: PagerState,
) {
    suspend operator fun invoke() {
        // A value counts as valid only if it is non-blank, exactly 12 characters long and
        // passwordHaveSpecialWord returns 0. For example, an 11-character value fails and falls to
        // the toast branch, while null or blank values do nothing.
        val deviceIdValue = navHostController.currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("deviceId")
        // 处理扫描结果
        if (deviceIdValue != null && deviceIdValue.isNotBlank()
            && deviceIdValue.length == 12
            && PasswordVerificationUtil.passwordHaveSpecialWord(deviceIdValue) == 0
        ) {
            // After the key is cleared, the next call reads a blank value and exits, so each
            // accepted value is handled once.
            navHostController.currentBackStackEntry?.savedStateHandle?.set(
                "deviceId",
                ""
            )
            // The ID is stored before scrolling; scrollToPage suspends until the scroll ends.
            deviceId.element.value = deviceIdValue
            // 自动进行下一步
            pagerState.scrollToPage(1)
        } else if (deviceIdValue != null && deviceIdValue.isNotBlank()) {
            // 不满足设备编号条件给与toast
            EventBusDealToast.postMes("请扫描正确的二维码信息")
        }
    }
}
