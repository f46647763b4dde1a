/*
 * Groups a titled, typed section of devices; the list starts empty and is mutable.
 */
package com.valrovex.deviceModule.bean

import com.valrovex.library_device.bean.LbDevice

class DeviceBindItemBean {

    var titleName: String = ""
    var titleType: String = ""
    var deviceList: MutableList<LbDevice> = ArrayList()
}
