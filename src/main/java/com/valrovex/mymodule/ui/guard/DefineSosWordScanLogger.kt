/*
 * Returns a callback that passes each received message to LogUtil.e.
 */
package com.valrovex.mymodule.ui.guard

import com.valrovex.basemodule.util.LogUtil

private fun defineSosWordScanLogger(): (String) -> Unit {
    return {
        LogUtil.e(it)
    }
}
