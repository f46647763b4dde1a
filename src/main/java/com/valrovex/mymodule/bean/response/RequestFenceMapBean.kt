package com.valrovex.mymodule.bean.response

/**
 * @Description 发送围栏信息
 */
class RequestFenceMapBean(
    /**
     * 围栏类型 1：圆形 2：多边形
     */
    var fenceType: Int,

    var isEnable: Int
) {

    /**
     * 被照护人，主键
     */
    var careObjectId: String? = null

    /**
     * 围栏延迟时间
     */
    var delayTime = 0

    /**
     * 围栏内容
     */
    var fenceContent: String? = null

    /**
     * 当fenceType为1时，在没有simplecorner值的情况下，此值有效，单位：米
     */
    var fenceDistance = 0

    /**
     * 围栏名称
     */
    var fenceName = ""

    /**
     * 作息开始时间
     */
    var fenceStartTime = "00:00"

    /**
     * 作息结束时间
     */
    var fenceEndTime = "00:00"

    /**
     * Defaults to 1; unlike fenceType it is not a constructor parameter, so callers may leave it
     * unset.
     */
    var fenceSetType = 1

    /**
     * 坐标系 1.  WGS84  2. GCJ02
     */
    var coordsys: Int = 2
}
