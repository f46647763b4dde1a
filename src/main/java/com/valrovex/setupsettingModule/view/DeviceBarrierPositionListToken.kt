/*
 * Gson type token carrying the generic List<BarrierInfo> type for deserialization.
 */
package com.valrovex.setupsettingModule.view

import com.google.gson.reflect.TypeToken
import com.valrovex.setupsettingModule.bean.BarrierInfo

class DeviceBarrierPositionListToken: TypeToken<List<BarrierInfo>>()
