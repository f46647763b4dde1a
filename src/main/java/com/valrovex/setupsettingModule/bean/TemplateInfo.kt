/*
 * Holds one device's settings template, every field nullable: mounting details, distances,
 * shielded areas, alarm timings and how each alarm is pushed or voiced. Because it is
 * Serializable, the whole template can be passed as one object. Because it implements
 * IPickerViewData, it can be an item in a picker wheel, which shows configName as its text. ifOld
 * sorts a template into old or new format from which fields are filled.
 */
package com.valrovex.setupsettingModule.bean

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

class TemplateInfo (
    //模板id
    var configId: String? = null,

    //设备id
    var deviceId: String? = null,
    //房间id
    var areaId: String? = null,
    //模板id
    var templateId: String? = null,
    //模板名称
    var configName: String? = null,
    //安装位置
    var positionDesc: String? = null,
    //安装方式
    var installType: String? = null,
    //设备类型
    var deviceType: String? = null,
    //设备迭代号
    var deviceIterationNumber: String? = null,
    //朝向类型
    var positionType: String? = null,
    //安装高度
    var hight: Int? = null,
    //前置距离
    var frontLength: Int? = null,
    //后置距离
    var backLength: Int? = null,
    //左侧距离
    var leftLength: Int? = null,
    //右侧距离
    var rightLength: Int? = null,
    //屏蔽区域列表
    var shieldedAreaList: List<BarrierInfo>? = null,
    //延时报警时间
    var delayAlarmTime: Int? = null,
    //可疑间隔时间
    var suspiciousIntervalTime: Int? = null,
    //离卫超时报警
    var toiletDelayAlarmTime: Int? = null,
    //无卫生间报警
    var noToiletAlarmTime: Int? = null,
    //无心跳报警类型
    var noLifeAlarmType: String? = null,
    //无心跳报警时长
    var noLifeAlarmTime: Int? = null,
    //离床报警类型
    var offBedAlarmType: String? = null,
    //离床报警时长
    var offBedAlarmTime: Int? = null,
    //离床时间段
    var offBedTimeQuantum: String? = null,
    //户型编辑图
    var toiletMapContent: String? = null,
    //图片
    var photo: String? = null,
    //创建日期
    var createTime: Long? = null,
    //更新时间
    var updateTime: Long? = null,
    //摔倒报警推送方式
    var fallAlarmReportType: String? = null,
    //摔倒报警语音方式
    var fallAlarmVoiceType: String? = null,
    //超时报警推送方式
    var delayAlarmReportType: String? = null,
    //超时报警语音方式
    var delayAlarmVoiceType: String? = null

    ): Serializable, IPickerViewData {

    override fun getPickerViewText(): String {
        // A null configName shows as an empty string in the picker, never as the text "null".
        return configName?:""
    }

    /**
     * Returns null when configId is null. Otherwise it returns false only when installType and
     * positionType are both set. For example, a template with a configId, an installType and a
     * null positionType returns true.
     */
    fun ifOld(): Boolean? {
        configId?.let {
            //旧模板这两个字段为空
            if (installType != null && positionType != null)
                return false
            return true
        }
        return null
    }


}
