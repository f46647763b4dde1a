/*
 * Mutable holder for one optional device tag, null until set.
 */
package com.valrovex.basemodule.baseui

class Net402Bean {
    //设备的标识如sn
    var deviceTag: String? = null
}
