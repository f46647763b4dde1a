/*
 * Acts as the cleanup result of a Compose DisposableEffect and resets the activity's soft-input
 * mode when the effect leaves.
 */
package com.valrovex.mymodule.ui.guard

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

/**
 * 用于释放键盘显示模式的设置
 * 这个类仅用于LockNumPasswordAddFragment内部
 */
class SoftInputModeRestore(
    private val activity: Activity,  // 活动实例，用于维护键盘的显示
    private val originalSoftInputMode: Int,  // 原始的键盘显示模式，用于释放之后进行恢复
) : DisposableEffectResult {
    override fun dispose() {
        // Only the state bits are replaced with HIDDEN; the original's other bits, such as its
        // adjust mode, are kept as they were.
        activity.window.setSoftInputMode(
            (originalSoftInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE.inv()) or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }
}
