/*
 * Holds the route templates for the alarm screens as compile-time strings. Each route starts with
 * the module prefix, so it cannot clash with another module's route. A name in braces is a
 * navigation argument: in the path it must be filled in, and after "?" it is a query argument. The
 * same template is used when a destination is registered and, with its braces replaced by values,
 * when navigating.
 */
package com.valrovex.basemodule.navroute

object AlarmModuleRoute {
    /**
     * Every route below is built from this prefix, so changing it renames all of them at once.
     */
    const val prefix = "AlarmModule"

    // 地图查看长者位置：后接 /elderId/latitude/longitude/positionDesc/gpsType
    const val ROUTE_GOOGLE_MAP = "$prefix/google_map"

    // 寻亲-选择设备
    const val alarmFindElderChooseDevicePath = "$prefix/find_elder_choose_device_path/{careObjectId}"

    // 寻亲-地图页面
    const val alarmFindElderMapPath = "$prefix/find_elder_map_path/{careObjectId}?deviceCategory={deviceCategory}&deviceIterationNumber={deviceIterationNumber}&pageFlag={pageFlag}"

    // 警报详情-位置页
    const val alarmDetailMapPath = "$prefix/alarm_detail_map_path?alarmId={alarmId}&careObjectId={careObjectId}&unreadNumber={unreadNumber}"

    // 警情详情-结果页
    const val alarmDetailResultPath = "$prefix/alarm_detail_result_path/{alarmId}/{alarmName}/{elderName}?elderHeadImage={elderHeadImage}&dealListType={dealListType}&careObjectId={careObjectId}&unreadNum={unreadNum}"

    // 警情地图-轨迹页
    const val alarmLookMapPath = "$prefix/alarm_look_map_path?alarmId={alarmId}&elderDetail={elderDetail}"

    // 阅读之后返回轨迹页面的列表
    const val alarmHaveReadPath = "$prefix/alarmHaveReadPath/{haveReadList}"

    // 警情-看有没有图点击进来的页面
    const val ImageShowPath = "$prefix/ImageShowPath/{imageUrl}"

    // 查看老人的历史轨迹的地图
    const val elderHistoryTrackMapPath = "$prefix/elder_history_track_map/{careObjectId}/{deviceCategory}"

    // 查看老人的历史轨迹
    const val elderHistoryTrackPath = "$prefix/elder_history_track/{careObjectId}/{deviceCategory}/{deviceIterationNumber}"

}
