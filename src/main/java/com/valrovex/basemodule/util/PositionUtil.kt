/*
 * Holds two separate sets of Int codes and turns them into display text. One set is person or
 * device position statuses (0 to 13), the other is location-source types (0 to 6). The two ranges
 * overlap, so a value only means something next to the set it came from. getPositionStatusDesc
 * decodes a JSON list of status entries into a short label, and getAlarmPosition adds wording to
 * an alarm's position text based on the location-source type.
 */
package com.valrovex.basemodule.util

import com.valrovex.basemodule.room.PositionStatusBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import android.content.Context
import android.location.LocationManager

object PositionUtil {

    /** Whether the device's location service (GPS or network location) is switched on. */
    fun isLocationEnabled(context: Context): Boolean {
        // True if either the GPS or the network provider is on; no permission is needed to query
        // this.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Position-status codes, compared against the positionStatus field in getPositionStatusDesc.
     */
    val LEAVE_HOME = 0
    val AT_HOME = 1
    val IN_THE_TOILET_ONE = 2
    val IN_THE_TOILET_TWO = 3
    val BE_IN_BED_ONE = 4
    val BE_IN_BED_TWO = 5

    val IN_DANGER_AREA = 6


    val STATUS_STANDSTILL = 7
    val STATUS_MOVE = 8
    val STATUS_RUN = 9
    //离楼栋
    val STATUS_LEAVE_BUILDING = 10
    //在楼栋
    val STATUS_AT_BUILDING = 11
    val STATUS_LEAVE_YARD = 12
    val STATUS_AT_YARD = 13





    //粗略定位，侦测定位
    const val ROUGH_LOCATION = 0
    //gps定位
    const val GPS_LOCATION = 1
    //无GPS信号
    const val GPS_LOCATION_EMPTY = 2
    //没有家信标定位
    const val NOT_HAVA_ROUGH_LOCATION = 3
    //gps定位在非本家信标
    const val GPS_NOT_HOME_LOCATION = 4
//wifi定位
    const val WIFI_LOCATION = 5
    //获取中
    const val GET_ROUGH_LOCATION = 6

    /**
     * True for types 1, 2, 4 and 5, and false for rough (0), no home beacon (3) and still fetching
     * (6).
     */
    fun positionIsGps(position: Int): Boolean{
        return position == GPS_LOCATION || position == GPS_LOCATION_EMPTY || position == GPS_NOT_HOME_LOCATION || position == WIFI_LOCATION
    }


    fun getPositionStatusDesc(position: String?): String {
        if (position.isNullOrBlank()) return ""
        // Builds a new Moshi instance and adapter on every call, then parses the string as a JSON
        // array of PositionStatusBean.
        val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val lyclassType: Type =
            Types.newParameterizedType(List::class.java, PositionStatusBean::class.java)
        val listAdapter: JsonAdapter<List<PositionStatusBean>> = moshi.adapter(lyclassType)
        // only the first shown status is described
        return listAdapter.fromJson(position ?: "[]")?.filter { it.statusColumnIsShow == 1}
            ?.firstOrNull()
            ?.let {
                // Only six statuses have a label; the toilet, bed, danger-area and motion codes
                // fall to the empty string, as do an empty list and a list with no entry whose
                // statusColumnIsShow is 1.
                when (it.positionStatus) {
                    LEAVE_HOME -> "离家"
                    AT_HOME -> "在家"
                    STATUS_AT_BUILDING -> "在楼"
                    STATUS_LEAVE_BUILDING -> "离楼"
                    STATUS_LEAVE_YARD -> "离院"
                    STATUS_AT_YARD -> "在院"
                    else -> ""
                }
            } ?: ""
    }

    /**
     * 获取告警位置信息
     * @param isElder 是否是老人告警  老人告警和设备告警描述不同
     */
    fun getAlarmPosition(
        gpsType: Int,
        positionDesc: String,
        endUpdate: Boolean,
        isElder: Boolean = true
    ): String {
        // Text is only appended to or wrapped around positionDesc; types 2, 5 and 6, and any
        // unknown value, return positionDesc unchanged.
        var temp = positionDesc
        when (gpsType) {
            PositionUtil.ROUGH_LOCATION -> {
                if (endUpdate) {
                    temp += "，正在获取GPS精确定位 ... ..."
                } else {
                    // When updates have ended with only a rough fix, the text is prefixed with
                    // "elder" or "device" wording and followed by a note that no precise GPS fix
                    // was obtained.
                    temp = (if (isElder) "长者在" else "设备在") + temp + "    因建筑物遮挡或屏蔽，未获取到GPS精确定位"
                }
            }

            PositionUtil.GPS_LOCATION -> {
                temp += "."
            }

            PositionUtil.NOT_HAVA_ROUGH_LOCATION -> {
                if (endUpdate) {
                    temp += "，正在获取GPS精确定位 ... ..."
                } else {
                    temp += "，未获取到GPS精确定位"
                }
            }

            // Appends a bracketed note that the fix came from a beacon outside this home and is
            // only approximate.
            PositionUtil.GPS_NOT_HOME_LOCATION -> {
                temp = temp + "（" + "定位到非本家庭信标，位置供参考" + "）"
            }
        }
        return temp
    }
}
