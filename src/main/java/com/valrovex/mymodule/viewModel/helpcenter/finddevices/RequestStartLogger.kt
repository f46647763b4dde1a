/*
 * Writes one debug line marking the start of the result request.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.valrovex.basemodule.util.LogUtil

internal class RequestStartLogger {
    fun log() {
        LogUtil.d("requestResultWithTimeout requestFindElderResult onStart")
    }
}
