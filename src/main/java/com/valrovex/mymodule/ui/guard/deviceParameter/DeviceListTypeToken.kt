/*
 * Gives Gson the full generic list type of bound-device entries for deserialization.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.google.gson.reflect.TypeToken
import com.valrovex.deviceModule.bean.DeviceHaveBindBean

class DeviceListTypeToken : TypeToken<List<DeviceHaveBindBean.DataBean>>()
