/*
 * Compose effect cleanup that, on dispose, stops the service for whichever intent the state holds
 * at that moment, not the one held at construction.
 */
package com.valrovex.downappmodule

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class DownLoadVersionDisposable(
    private val context: Context,
    private val intentServiceState: MutableState<Intent>
) : DisposableEffectResult {
    override fun dispose() {
        //关闭服务
        context.stopService(intentServiceState.value)
    }
}
