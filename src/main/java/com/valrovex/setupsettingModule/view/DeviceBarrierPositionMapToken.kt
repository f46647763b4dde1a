/*
 * Gson type token carrying HashMap<String, BarrierInfo> for deserializing JSON objects.
 */
package com.valrovex.setupsettingModule.view

import com.google.gson.reflect.TypeToken
import com.valrovex.setupsettingModule.bean.BarrierInfo
import java.util.HashMap

class DeviceBarrierPositionMapToken: TypeToken<HashMap<String, BarrierInfo>>()
