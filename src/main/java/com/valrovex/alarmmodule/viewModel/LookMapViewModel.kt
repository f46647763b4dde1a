/*
 * Fills three state flows for a map screen: the alarm record, the map position and a summary of
 * the elder and device. fromAlarmGetPosition follows one alarm row in the database and rebuilds
 * the summary and position each time that row changes. fromDetailGetPosition parses a JSON summary
 * once instead. Both write the same flows, so whichever writes last wins.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.PositionUtil
import com.valrovex.basemodule.util.catchLaunch
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class LookMapViewModel @Inject constructor(
    private val moshi: Moshi,
    private val dataBase: XkDataBase
) : ViewModel() {

    private val _jAlarmBean = MutableStateFlow<JpushAlarmBean?>(null)
    val jAlarmBean = _jAlarmBean.asStateFlow()

    private val _location = MutableStateFlow<PositionPoint?>(null)
    val location = _location.asStateFlow()

    private val _elderDetailBean = MutableStateFlow<ElderDetailBean?>(null)
    val elderDetailBean = _elderDetailBean.asStateFlow()


    fun fromAlarmGetPosition(alarmId: String) {
        viewModelScope.catchLaunch {
            // collectLatest cancels the work for an older row when a newer one arrives. A null row
            // still yields a summary, with null fields and "0.0" coordinates.
            dataBase.alarmDao.findOneByAlarmIdFlow(alarmId).collectLatest {
                _jAlarmBean.value = it
                val elder = dataBase.elderDao.findElderByCareObjectId(it?.careObjectId ?: "")
                // timeIn10 treats alarmTime as epoch seconds. An alarm raised 300 s ago gives 300
                // < 600, so true; at 600 s or more it is false. A null alarmTime counts from 0, so
                // the result is false.
                _elderDetailBean.value = ElderDetailBean(
                    name = elder?.name,
                    photo = elder?.photo,
                    atHome = PositionUtil.getPositionStatusDesc(it?.positionStatus),
                    deviceList = null,
                    deviceName = it?.deviceTypeDesc,
                    devicePower = it?.power,
                    deviceStatus = it?.deviceStatus?.toString(),
                    deviceCategory = it?.deviceCategory,
                    deviceIterationNumber = it?.deviceIterationNumber?.toString(),
                    positionDesc = it?.positionDesc,
                    positionIsShow = it?.positionIsShow,
                    lat = it?.lat ?: "0.0",
                    lgt = it?.lng ?: "0.0",
                    gpsType = it?.gpsIsDetail,
                    positionIntact = it?.isPositionIntact ?: 0,
                    showHistory = false,
                    timeIn10 = (System.currentTimeMillis() / 1000 - (it?.alarmTime
                        ?: 0)) < 600
                )
                try {
                    _location.value = PositionPoint(
                        it?.lat?.toDouble(),
                        it?.lng?.toDouble()
                    )
                } catch (_: Exception) {

                }
            }
        }

    }

    fun fromDetailGetPosition(elderDetail: String) {
        viewModelScope.catchLaunch {
            val elder = moshi.adapter(ElderDetailBean::class.java)
                .fromJson(elderDetail)
            // The summary is published before the position, so coordinates that fail to parse
            // still leave the summary set. A null parse result clears it.
            _elderDetailBean.value = elder
            try {
                _location.value = PositionPoint(
                    _elderDetailBean.value?.lat?.toDouble(),
                    _elderDetailBean.value?.lgt?.toDouble()
                )
            } catch (_: Exception) {

            }
        }

    }

}
