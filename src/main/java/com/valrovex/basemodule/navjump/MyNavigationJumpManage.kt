/*
 * Turns each app destination into a Navigation route string and passes it to the given
 * NavHostController with one navigate call per method. Routes are built in one of three ways: as
 * fixed text, with Kotlin string templates, or from a template whose {name} placeholders are
 * filled by chained String.replace. Some routes come from MyModuleRoute helpers or its prefixes
 * instead of inline text. Values that may contain reserved URL characters, such as web addresses,
 * device names and the JSON payment payload, are encoded or serialized before they go into the
 * route. The object keeps no state, so the methods can be called in any order.
 */
package com.valrovex.basemodule.navjump

import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.valrovex.basemodule.bean.paymentOrder.PaymentSuccessInfo
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.basemodule.util.ConstantUtil
import java.net.URLEncoder

/**
 * Singleton with no fields; each member only formats a route and navigates, so every call depends
 * only on its arguments.
 */
object MyNavigationJumpManage {
    fun gotoPersonInfoRegisterPath(nav: NavHostController) {
        //Personal Information Registration Page
        nav.navigate("MyModule/personal_info_register?userName={userName}")
    }
    fun gotoPersonalCenterPath(nav: NavHostController) {
        //Personal Center Page
        nav.navigate("MyModule/personal_center")
    }

    fun gotoDeviceUpgradeDeviceType(nav: NavHostController) {
        //Device Software Upgrade | Select Device Type
        nav.navigate("MyModule/DeviceUpgrade/DeviceType")
    }
    /**
     * The defaults are written into the route as text, so a call with only upgradeDeviceType "X"
     * gives
     * "MyModule/DeviceUpgrade/DeviceScan/X?deviceType=-1&deviceIterationNumber=&deviceCategory=0".
     * A null passed explicitly for a nullable argument is rendered by the string template as the
     * text "null".
     */
    fun gotoDeviceUpgradeDeviceScan(nav: NavHostController, upgradeDeviceType: String,
                                    deviceType: Int? = -1,
                                    deviceIterationNumber: String? = "",
                                    deviceCategory: Int? = 0) {
        //Device Software Upgrade | Device Scanning
        nav.navigate("MyModule/DeviceUpgrade/DeviceScan/$upgradeDeviceType?deviceType=$deviceType&deviceIterationNumber=$deviceIterationNumber&deviceCategory=$deviceCategory")
    }
    /**
     * The trailing lambda configures the NavOptions before navigation happens. At that point
     * currentDestination is still the calling page, so popUpTo with inclusive removes that page
     * and Back from the completion page skips it. If there is no current destination or it has no
     * route, nothing is popped and the new page is simply pushed.
     */
    fun gotoDeviceUpgradeDeviceScanned(nav: NavHostController) {
        //软件升级 | 升级完成界面
        nav.navigate("MyModule/DeviceUpgrade/DeviceScanned") {
            // 移除当前页面，仅在当前路由存在时
            nav.currentDestination?.route?.let { route ->
                popUpTo(route) { inclusive = true }
            }
        }
    }
    /**
     * The route text comes from MyModuleRoute.getGuardCenterRenewalPath. The empty default means
     * no specific care object is preselected.
     */
    fun gotoGuardCenterRenewal(nav: NavHostController, defaultCareObjectId:String = "") {
        //跳转到开通、续费
        nav.navigate(MyModuleRoute.getGuardCenterRenewalPath(defaultCareObjectId))
    }
    /**
     * The whole PaymentSuccessInfo travels inside the route as JSON text, serialized by a new Gson
     * instance on each call, together with the type string.
     */
    fun gotoPaymentSuccess(nav: NavHostController, paySuccessInfo: PaymentSuccessInfo, type:String) {
        //跳转到支付结果页面
        nav.navigate(MyModuleRoute.getPaySuccessPath(Gson().toJson(paySuccessInfo), type))
    }

    /**
     * A null, empty or whitespace-only careObjectId makes this return without navigating and
     * without any feedback to the caller.
     */
    fun gotoPaymentRecord(nav: NavHostController, careObjectId:String?) {
        //跳转到支付记录
        if(!careObjectId.isNullOrBlank()){
            // isNullOrBlank carries a Kotlin contract, so after the check careObjectId is
            // smart-cast to a non-null String for the route helper.
            nav.navigate(MyModuleRoute.getPaymentRecordPath(careObjectId))
        }
    }
    //建议与问题: 提交新建议
    fun gotoSuggestionsSubmitSuggestions(nav: NavHostController) {
        nav.navigate("MyModule/Suggestions/SubmitSuggestions")
    }
    //建议与问题: 我的建议
    fun gotoSuggestionsMySuggestions(nav: NavHostController) {
        nav.navigate("MyModule/Suggestions/MySuggestions")
    }
    //帮助中心
    fun gotoHelpCenterHome(nav: NavHostController) {
        nav.navigate("MyModule/HelpCenter/Home")
    }
    //帮助中心：找设备授权
    fun gotoHelpCenterFindDevices(nav: NavHostController) {
        nav.navigate("MyModule/HelpCenter/FindDevices")
    }
    //帮助中心：找设备 查询到的设备列表
    fun gotoHelpCenterFindDevicesMap(nav: NavHostController, careObjectId:String,deviceCategory:Int, deviceIterationNumber:String, deviceId:String) {
        // Each placeholder is a separate path segment. For example, ("c1", 2, "v3", "d4") gives
        // "MyModule/HelpCenter/FindDevicesMap/c1/2/v3/d4", with deviceCategory converted to text
        // by toString.
        nav.navigate("MyModule/HelpCenter/FindDevicesMap/{careObjectId}/{deviceCategory}/{deviceIterationNumber}/{deviceId}".replace("{careObjectId}", careObjectId).replace("{deviceCategory}",deviceCategory.toString()).replace("{deviceIterationNumber}", deviceIterationNumber).replace("{deviceId}", deviceId))
    }
    //帮助中心：使用须知
    fun gotoHelpCenterUseIntroduction(nav: NavHostController, title:String = "使用须知", url:String) {
        // The url is percent-encoded with UTF-8 so that its "/", ":", "?" and "&" fit in one path
        // segment instead of splitting the route. URLEncoder also turns spaces into "+". The title
        // is inserted as given.
        nav.navigate("MyModule/HelpCenter/UseIntroduction/{title}/{url}".replace("{title}", title).replace("{url}", URLEncoder.encode(url, "UTF-8")))
    }
    //帮助中心：常见问题及解答
    fun gotoHelpCenterFAQ(nav: NavHostController, title:String = "常见问题及解答", url:String = ConstantUtil.baseResourceUrl + "app/xinke-q&a.html") {
        // Encoding turns the "&" in the default page name into "%26", so it cannot be read as a
        // query separator once the url sits inside the route.
        nav.navigate("MyModule/HelpCenter/FAQ/{title}/{url}".replace("{title}", title).replace("{url}", URLEncoder.encode(url, "UTF-8")))
    }
    //帮助中心：通知记录查询
    fun gotoHelpCenterNotificationRecord(nav: NavHostController) {
        nav.navigate("MyModule/HelpCenter/NotificationRecord")
    }
    //帮助中心：软件版本
    fun gotoHelpCenterSoftwareVersion(nav: NavHostController) {
        nav.navigate("MyModule/HelpCenter/SoftwareVersion")
    }

    //帮助中心：上传设备日志
    fun gotoHelpCenterUploadDeviceLogs(nav: NavHostController) {
        nav.navigate("MyModule/HelpCenter/UploadDeviceLogs")
    }

    //帮助中心：上传设备日志
    fun gotoHelpCenterUploadDeviceLogsScan(nav: NavHostController, deviceType:Int,deviceIterationNumber:Array<String>) {
        // The array is joined with commas into one query value. For example, deviceType 3 with
        // ["a","b"] gives ".../UploadDeviceLogsScan/3?deviceIterationNumber=a,b". An empty array
        // leaves the value empty.
        nav.navigate("MyModule/HelpCenter/UploadDeviceLogsScan/{deviceType}?deviceIterationNumber={deviceIterationNumber}".replace("{deviceType}",deviceType.toString()).replace("{deviceIterationNumber}","${deviceIterationNumber.joinToString(",")}"))
    }

    //分享群Home
    fun gotoGuardHome(nav: NavHostController) {
        nav.navigate("MyModule/guardHome")
    }

    //报警设置
    fun gotoAlarmSetting(nav: NavHostController,careObjectId:String = "") {
        // With the default empty careObjectId the route ends in "careObjectId=", a key with an
        // empty value.
        nav.navigate("MyModule/guard/alarmSetting?careObjectId={careObjectId}".replace("{careObjectId}",careObjectId))
    }

    //开门方式选择
    fun gotoOpenDoor(nav: NavHostController) {
        nav.navigate("MyModule/guard/openDoorWay")
    }

    //设备预设置
    fun gotoDeviceHomeSetting(nav: NavHostController) {
        nav.navigate("MyModule/guard/deviceHomeSetting")
    }

    //自定义SOS报警声音
    fun gotoDefineSosSetting(nav: NavHostController) {
        nav.navigate("MyModule/guard/defineSosAlarmeSetting")
    }

    //门锁密码设置
    fun gotoPasswordLockSettings(nav: NavHostController,
                                deviceId:String,
                                 careObjectId:String,
                                deviceType:String,
                                 deviceIterationNumber: String,
                                 mac:String,
                                 positionDesc: String
                                ) {
        // Each replace targets a distinct placeholder, so the order of the chain does not change
        // the result for ordinary values. All six values are inserted exactly as passed.
        nav.navigate("MyModule/guard/passwordLockSetting?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&careObjectId={careObjectId}&deviceId={deviceId}&mac={mac}&positionDesc={positionDesc}"
            .replace("{deviceId}",deviceId)
            .replace("{deviceType}",deviceType)
            .replace("{careObjectId}",careObjectId)
            .replace("{deviceIterationNumber}",deviceIterationNumber)
            .replace("{mac}",mac)
            .replace("{positionDesc}",positionDesc)
        )
    }

    //门锁数字密码添加
    fun gotoNumPsdAddFragment(nav: NavHostController,
                              deviceId: String,
                              mac: String,
                              lockData: String,
                              oldSize: Int = 0) {
        // oldSize defaults to 0 and is written as text. lockData is inserted into the query
        // unchanged.
        nav.navigate("MyModule/guard/LockNumPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}"
            .replace("{deviceId}",deviceId)
            .replace("{mac}",mac)
            .replace("{lockData}",lockData)
            .replace("{oldSize}",oldSize.toString())
        )
    }

    //门锁指纹密码添加
    fun gotoLockFingerAddFragment(nav: NavHostController,
                                  deviceId: String,
                                  mac: String,
                                  lockData: String,
                                  oldSize: Int = 0) {
        // Takes the same deviceId, mac, lockData and oldSize query as the numeric-password route
        // and differs only in the destination name.
        nav.navigate("MyModule/guard/LockFingerPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}"
            .replace("{deviceId}",deviceId)
            .replace("{mac}",mac)
            .replace("{lockData}",lockData)
            .replace("{oldSize}",oldSize.toString())
        )
    }

    //选择VIP
    fun gotoChooseVip(nav: NavHostController, careObjectId: String) {
        // Only careObjectId is passed, as a query value.
        nav.navigate("MyModule/GuardCenterPayFragment?careObjectId={careObjectId}"
            .replace("{careObjectId}",careObjectId)
        )
    }

    //IC密码添加
    fun gotoLockICCardAddFragment(nav: NavHostController,
                                  deviceId: String,
                                  mac: String,
                                  lockData: String,
                                  oldSize: Int = 0) {
        // Takes the same four query values as the numeric and fingerprint routes, so all three add
        // screens receive matching arguments.
        nav.navigate("MyModule/guard/LockICCardPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}"
            .replace("{deviceId}",deviceId)
            .replace("{mac}",mac)
            .replace("{lockData}",lockData)
            .replace("{oldSize}",oldSize.toString())
        )
    }
    //密码锁关联设备
    fun gotoUserLockPasswordDevice(nav: NavHostController) {
        nav.navigate("MyModule/guard/userLockPasswordDeviceFragment")
    }

    //密码盒设置
    fun gotoPasswordBoxSetting(nav: NavHostController) {
        nav.navigate("MyModule/guard/passwordBoxSetting")
    }
    //除了门锁和密码盒的单独设置页面
    fun gotoOneDeviceSetting(nav: NavHostController, deviceType: Int, careObjectId:String, deviceIterationNumber: String, imei:String, deviceList:String) {
        // careObjectId and deviceType form two path segments in that order, while the iteration
        // number, imei and the deviceList text go in the query. For example, (5, "c1", "v2", "i3",
        // "L") gives
        // "MyModule/guard/deviceOneSetting/c1/5?deviceIterationNumber=v2&imei=i3&deviceList=L".
        nav.navigate("MyModule/guard/deviceOneSetting/{careObjectId}/{deviceType}?deviceIterationNumber={deviceIterationNumber}&imei={imei}&deviceList={deviceList}".replace("{deviceType}",deviceType.toString()).replace("{careObjectId}",careObjectId).replace("{deviceIterationNumber}",deviceIterationNumber).replace("{imei}",imei).replace("{deviceList}", deviceList))
    }
    //设备省电设置
    fun gotoSavePowerSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int
    ) {
        // The integer deviceType is converted with toString, and objectId and pageType are
        // inserted unchanged.
        nav.navigate("MyModule/oneSettingPrefix/save_power?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType.toString())
        )
    }

    //上电状态通知手机-
    fun gotoWatchPhoneSetting(nav: NavHostController, imei: String) {
        // The imei is the only argument and goes into the query as given.
        nav.navigate("MyModule/oneSettingPrefix/phone_setting?imei={imei}".replace("{imei}",imei))
    }
    //离床时间- 定制专用
    fun gotoTzOutTimeFragment(nav: NavHostController,deviceId: String){
        // Only deviceId is passed, as a query value.
        nav.navigate("MyModule/oneSettingPrefix/tz_out_bed_time?deviceId={deviceId}"
            .replace("{deviceId}",deviceId))
    }
    //上报时间
    fun gotoTzUpReportFragment(nav: NavHostController,deviceId: String){
        // Follows the same single deviceId query pattern as the out-of-bed route above.
        nav.navigate("MyModule/oneSettingPrefix/update_report_time?deviceId={deviceId}"
            .replace("{deviceId}",deviceId))
    }

    //监测范围- 定制专用
    fun gotoTzMonitoringRangeFragment(nav: NavHostController,deviceId: String){
        // Only deviceId is passed, as a query value.
        nav.navigate("MyModule/oneSettingPrefix/MonitoringRange?deviceId={deviceId}"
            .replace("{deviceId}",deviceId))
    }

    //脱落异常提醒
    fun gotoTzBreakAbnormalFragment(nav: NavHostController,deviceId: String){
        // Only deviceId is passed, as a query value.
        nav.navigate("MyModule/oneSettingPrefix/BreakAbnormal?deviceId={deviceId}"
            .replace("{deviceId}",deviceId))
    }

    //签到报警设置
    fun gotoTzSignAlarmConfigFragment(nav: NavHostController,deviceId: String){
        // Only deviceId is passed, as a query value.
        nav.navigate("MyModule/oneSettingPrefix/signAlarmConfig?deviceId={deviceId}"
            .replace("{deviceId}",deviceId))
    }

    //检测时长
    fun gotoWearHandSetting(
        nav: NavHostController,
        careObjectId:String,
        pageType: String,
        deviceType: Int,
        deviceIterationNumber: String
    ) {
        // This route is keyed by careObjectId rather than objectId, and it also carries pageType,
        // the integer device type and the iteration number.
        nav.navigate("MyModule/oneSettingPrefix/wear_hand?pageType={pageType}&careObjectId={careObjectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"
            .replace("{careObjectId}",careObjectId)
            .replace("{pageType}",pageType)
            .replace("{deviceIterationNumber}",deviceIterationNumber)
            .replace("{deviceType}",deviceType.toString())
        )
    }


    //设备亮屏设置
    fun gotoLightScreenSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int
    ) {
        // Uses the same pageType, objectId and deviceType query set as the power-saving route.
        nav.navigate("MyModule/oneSettingPrefix/light_screen?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType.toString())
        )
    }


    //回拨号码设置
    fun gotoCircleCellSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int
    ) {
        // Uses the same three query values. Only the destination segment circle_call differs.
        nav.navigate("MyModule/oneSettingPrefix/circle_call?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType.toString())
        )
    }

    //家庭成员 t8
    fun gotoCircleCellT8Setting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int
    ) {
        // Uses the same query set as circle_call, but on the separate circle_call_t8 destination.
        nav.navigate("MyModule/oneSettingPrefix/circle_call_t8?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType.toString())
        )
    }

    //家庭成员 t8 选择成员
    fun gotoCircleCellT8Choose(
        nav: NavHostController,
        careObjectId: String,
        haveChooseId: String,
        index: String
    ) {
        // index is taken as a String, so the caller formats it as text. haveChooseId is inserted
        // unchanged.
        nav.navigate("MyModule/oneSettingPrefix/circle_call_t8_choose?careObjectId={careObjectId}&haveChooseId={haveChooseId}&index={index}"
            .replace("{careObjectId}",careObjectId)
            .replace("{haveChooseId}",haveChooseId)
            .replace("{index}",index)
        )
    }


    //WR5D 设置
    fun gotoWr5dSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int
    ) {
        nav.navigate("MyModule/oneSettingPrefix/wr5d_config?pageType={pageType}&objectId={objectId}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType.toString())
        )
    }


    fun gotoT8AlarmSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: String,
        deviceIterationNumber: String
    ) {
        // deviceType is already a String here, so it is inserted directly without toString.
        nav.navigate("MyModule/oneSettingPrefix/t8_config?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"
            .replace("{objectId}", objectId)
            .replace("{pageType}", pageType)
            .replace("{deviceType}", deviceType)
            .replace("{deviceIterationNumber}", deviceIterationNumber)
        )
    }

    //定位周期
    fun gotoTimeHourCycleSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int,
        deviceIterationNumber: String
    ) {
        // The integer deviceType becomes text, and the other three values are inserted as given.
        nav.navigate("MyModule/oneSettingPrefix/time_cycle?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceIterationNumber}",deviceIterationNumber)
            .replace("{deviceType}",deviceType.toString())
        )
    }

    //心率报警
    fun gotoHearAlarmSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int,
        deviceIterationNumber: String
    ) {
        // Uses the same four query values as the positioning-cycle route, on the heart_alarm
        // destination.
        nav.navigate("MyModule/oneSettingPrefix/heart_alarm?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceIterationNumber}",deviceIterationNumber)
            .replace("{deviceType}",deviceType.toString())
        )
    }

    //长时间设置
    fun gotoLongTimeSetting(
        nav: NavHostController,
        objectId: String,
        pageType: String,
        deviceType: Int,
        deviceIterationNumber: String
    ) {
        // deviceIterationNumber is already a String, so its toString returns the same text.
        nav.navigate("MyModule/oneSettingPrefix/device_long_time_setting?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType.toString())
            .replace("{deviceIterationNumber}",deviceIterationNumber.toString())
        )
    }

    //提醒查询
    fun gotRemindQuery(nav: NavHostController, careObjectId:String,deviceCategory:Int, deviceList: String) {
        // careObjectId and deviceCategory are path segments, and deviceList is a query value. For
        // example, ("c1", 2, "L") gives "MyModule/remindPrefix/remind_query/c1/2?deviceList=L".
        nav.navigate("MyModule/remindPrefix/remind_query/{careObjectId}/{deviceCategory}?deviceList={deviceList}"
            .replace("{careObjectId}",careObjectId)
            .replace("{deviceCategory}",deviceCategory.toString())
            .replace("{deviceList}",deviceList)
        )
    }


    //血氧提醒
    fun gotoOxygenRemindSetting(nav: NavHostController, careObjectId: String, deviceCategory: String) {
        // The deviceCategory argument fills the pageType slot and careObjectId fills objectId.
        // Calling toString on a String returns the same text.
        nav.navigate("MyModule/oneSettingPrefix/device_oxygen_remind_setting?pageType={pageType}&objectId={objectId}"
            .replace("{objectId}", careObjectId)
            .replace("{pageType}", deviceCategory.toString())
        )
    }

    //体压提醒
    fun gotoPressureRemindSetting(nav: NavHostController, careObjectId: String, deviceCategory: String) {
        // Uses the same mapping as the blood-oxygen route: deviceCategory becomes pageType and
        // careObjectId becomes objectId.
        nav.navigate("MyModule/oneSettingPrefix/device_pressure_remind_setting?pageType={pageType}&objectId={objectId}"
            .replace("{objectId}", careObjectId)
            .replace("{pageType}", deviceCategory.toString())
        )
    }

    /**
     * 心率异常时间设置
     */
    fun gotoHeartAbnormalPath(nav: NavHostController, careObjectId: String, pageType: String) {
        // careObjectId is a path segment and pageType is a query value.
        nav.navigate("MyModule/oneSettingPrefix/heart_abnormal/{careObjectId}?pageType={pageType}"
            .replace("{careObjectId}",careObjectId)
            .replace("{pageType}",pageType)
        )
    }

    /*wear 设备参数心率异常提醒*/
    fun gotoWearAbnormalPath(nav: NavHostController, objectId: String, pageType: String){
        nav.navigate("MyModule/oneSettingPrefix/wear_heart_abnormal/?pageType={pageType}&objectId={objectId}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
        )
    }

    /*WR5D全天静音提醒*/
    fun gotoSoundAlarmPath(nav: NavHostController, objectId: String, pageType: String, deviceType: String){
        // deviceType is a String and is inserted unchanged next to objectId and pageType.
        nav.navigate("MyModule/oneSettingPrefix/sound_alarm_path/?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceType}",deviceType)
        )
    }


    /**
     * 呼吸异常时间设置
     */
    fun gotoBreathAbnormalPath(nav: NavHostController, careObjectId: String, pageType: String) {
        // Same path-plus-query shape as the heart-abnormal route: careObjectId in the path and
        // pageType in the query.
        nav.navigate("MyModule/oneSettingPrefix/breath_abnormal/{careObjectId}?pageType={pageType}"
            .replace("{careObjectId}",careObjectId)
            .replace("{pageType}",pageType)
        )
    }

    /**
     * 离床时间设置
     */
    fun gotOutTimeBedPath(nav: NavHostController, careObjectId: String, pageType: String) {
        // careObjectId is a path segment and pageType is a query value.
        nav.navigate("MyModule/oneSettingPrefix/leave_bed_out_time/{careObjectId}?pageType={pageType}"
            .replace("{careObjectId}",careObjectId)
            .replace("{pageType}",pageType)
        )
    }

    /**
     * 持续移动时间设置
     */
    fun gotAlwaysMovePath(nav: NavHostController, careObjectId: String, pageType: String) {
        // careObjectId is a path segment and pageType is a query value.
        nav.navigate("MyModule/oneSettingPrefix/always_move/{careObjectId}?pageType={pageType}"
            .replace("{careObjectId}",careObjectId)
            .replace("{pageType}",pageType)
        )
    }

    /**
     * 呼吸暂停设置
     */
    fun gotBreathStopPath(nav: NavHostController, careObjectId: String, pageType: String) {
        // careObjectId is a path segment and pageType is a query value.
        nav.navigate("MyModule/oneSettingPrefix/breath_stop/{careObjectId}?pageType={pageType}"
            .replace("{careObjectId}",careObjectId)
            .replace("{pageType}",pageType)
        )
    }

    /*WR5D、T8跌倒灵敏度*/
    fun gotoFallSensitivePath(nav: NavHostController, objectId: String, pageType: String, deviceIterationNumber:String){
        // Three query values, objectId, pageType and the iteration number, are inserted as given.
        nav.navigate("MyModule/oneSettingPrefix/fall_sensitive/?pageType={pageType}&objectId={objectId}&deviceIterationNumber={deviceIterationNumber}"
            .replace("{objectId}",objectId)
            .replace("{pageType}",pageType)
            .replace("{deviceIterationNumber}",deviceIterationNumber)
        )
    }

    // 铃声编辑、音量、持续时间编辑
    fun gotoRemindEditAndAdd(nav: NavHostController, title: String) {
        nav.navigate("MyModule/remindPrefix/remind_add/{title}?deviceId={deviceId}"
            .replace("{title}",title))
    }

    //时间选择
    fun gotoRemindEditAndAdd2(nav: NavHostController, title: String,deviceId: String) {
        // title is a path segment and deviceId is a query value. For example, ("t", "d1") gives
        // "MyModule/remindPrefix/remind_add2/t?deviceId=d1".
        nav.navigate("MyModule/remindPrefix/remind_add2/{title}?deviceId={deviceId}"
            .replace("{title}",title)
            .replace("{deviceId}",deviceId))
    }

    //媒体数据
    fun gotoMediaFragment(nav: NavHostController, careObjectId:String) {
        // careObjectId is the only path segment after the fixed prefix.
        nav.navigate("MyModule/remindPrefix/remind_media_query/{careObjectId}"
            .replace("{careObjectId}",careObjectId))
    }

    //重复天数
    fun gotoRemindEditAndAddWeek(nav: NavHostController, taskDate: String?) {
        // A null taskDate is replaced by an empty string, so the route ends in "taskDate=" and no
        // "null" text is written.
        nav.navigate("MyModule/remindPrefix/remind_add_time?taskDate={taskDate}"
            .replace("{taskDate}",taskDate?:""))
    }

    //电子围栏
    fun gotoFenceSetting(nav: NavHostController) {
        nav.navigate("MyModule/oneSettingPrefix/fence")
    }

    //设置首页
    fun gotoSettingHome(nav: NavHostController) {
        nav.navigate("MyModule/Setting/Home")
    }

    //设置-家庭地址设置
    fun gotoSettingFamilyGPSSetting(nav: NavHostController) {
        nav.navigate("MyModule/Setting/FamilyGPSSetting")
    }

    //设置-家庭地址设置-地址搜索
    fun gotoSettingFamilyGPSSettingAddressSearch(nav: NavHostController,searchKey:String = "{searchKey}") {
        nav.navigate("MyModule/Setting/AddressSearch?searchKey=$searchKey")
    }

    //设置-家庭WiFi设置
    fun gotoSettingFamilyWifiSetting(nav: NavHostController) {
        nav.navigate("MyModule/Setting/FamilyWifiSetting")
    }

    //设置-第三方账号解绑
    fun gotoSettingThirdAccountUnbind(nav: NavHostController) {
        nav.navigate("MyModule/Setting/ThirdAccountUnbind")
    }

    //设置-修改密码
    fun gotoSettingChangePassword(nav: NavHostController) {
        nav.navigate("MyModule/Setting/ChangePassword")
    }

    //设置-输入新密码-从验证码界面跳转到输入新密码界面
    fun gotoSettingChangePasswordNewPassword(authCode:String,nav: NavHostController) {
        // authCode is appended as the final path segment without encoding. authCode comes before
        // nav in the parameter list, unlike the other methods.
        nav.navigate("MyModule/Setting/NewPassword"+"/$authCode")
    }

    //设置-注销印象资料填写
    fun gotoSettingUnregisterAccount(nav: NavHostController) {
        nav.navigate("MyModule/Setting/UnregisterAccount")
    }

    //设置-注销通知
    fun gotoSettingUnregisterNotice(nav: NavHostController) {
        nav.navigate("MyModule/Setting/UnregisterNotice")
    }

    //设置-设备监护重要提醒
    fun gotoSettingImportantReminder(nav: NavHostController) {
        nav.navigate("MyModule/Setting/ImportantReminder")
    }

    //设置-隐私政策
    fun gotoSettingPrivacyPolicy(nav: NavHostController,title:String = "隐私政策", url:String) {
        // The url is encoded into one path segment, while the title goes into the query unencoded.
        // This route is shared with gotoPayAgreement.
        nav.navigate("MyModule/Setting/PrivacyPolicy/${URLEncoder.encode(url, "UTF-8")}?title=$title")
    }
    //支付协议
    fun gotoPayAgreement(nav: NavHostController,title:String = "守护中心会员服务协议", url:String) {
        // Reuses the PrivacyPolicy destination, so the two pages differ only in the default title
        // and the url passed in.
        nav.navigate("MyModule/Setting/PrivacyPolicy/${URLEncoder.encode(url, "UTF-8")}?title=$title")
    }

    //设置-已收集个人信息清单
    fun gotoSettingCollectedPersonalInformationList(nav: NavHostController,title:String = "已收集个人信息清单", url:String) {
        // Encodes the url into the path and passes the title as a query value, the same way as the
        // privacy-policy route.
        nav.navigate("MyModule/Setting/CollectedPersonalInformationList/${URLEncoder.encode(url, "UTF-8")}?title=$title")
    }

    //设置-与第三方共享个人信息清单
    fun gotoSettingThirdShardPersonalInformationList(nav: NavHostController,title:String = "与第三方共享个人信息清单", url:String) {
        // Encodes the url into the path and passes the title as a query value, the same way as the
        // privacy-policy route.
        nav.navigate("MyModule/Setting/ThirdShardPersonalInformationList/${URLEncoder.encode(url, "UTF-8")}?title=$title")
    }

    //设备软件升级，带上设备的类型、IMEI 和迭代号
    fun gotoDeviceUpgradeMain(nav: NavHostController, deviceType: Int, imei: String, deviceIterationNumber: String) {
        // The base path is MyModuleRoute.device_Upgrade_prefix, and the three values are appended
        // as query parameters through the string template.
        nav.navigate("${MyModuleRoute.device_Upgrade_prefix}?deviceType=$deviceType&imei=$imei&deviceIterationNumber=$deviceIterationNumber")
    }

    //绑定设备类型（网关下的子设备）
    fun gotoBindDeviceType(nav: NavHostController, deviceType: Int, mac: String) {
        // The path is built on MyModuleRoute.guard_prefix, with deviceType and mac as query
        // values.
        nav.navigate("${MyModuleRoute.guard_prefix}/bindDeviceType?deviceType=$deviceType&mac=$mac")
    }

    //亲情号码对比
    fun gotoCompareUser(nav: NavHostController) {
        // Uses guard_prefix with a fixed trailing segment and no arguments.
        nav.navigate("${MyModuleRoute.guard_prefix}/compareUser")
    }

    //设备二维码详情
    fun gotoQrcodeDetail(nav: NavHostController, imei: String, deviceName: String, platform: String, sign: String, deviceIterationNumber: String) {
        // Only deviceName is percent-encoded. imei, platform, sign and the iteration number are
        // interpolated unchanged.
        nav.navigate("${MyModuleRoute.guard_prefix}/qrcodeDetail?imei=$imei&deviceName=${URLEncoder.encode(deviceName, "UTF-8")}&platform=$platform&sign=$sign&deviceIterationNumber=$deviceIterationNumber")
    }

    //设备未联网
    fun gotoNonNetworking(nav: NavHostController, imei: String, deviceType: Int, platform: String) {
        // imei, deviceType and platform are placed in the query through the string template.
        nav.navigate("${MyModuleRoute.guard_prefix}/nonNetworking?imei=$imei&deviceType=$deviceType&platform=$platform")
    }

    //磁疗床配网，params 为 [设备 MAC, 设备头]
    fun gotoMagneticBedWifi(nav: NavHostController, state: Any, params: List<String>) {
        // state is typed Any, so its toString output goes into the route. getOrElse supplies ""
        // for any missing list item. For example, listOf("AA") gives "mac=AA&deviceHead=", and an
        // empty list gives empty values for both.
        nav.navigate("${MyModuleRoute.guard_prefix}/magneticBedWifi?state=$state&mac=${params.getOrElse(0) { "" }}&deviceHead=${params.getOrElse(1) { "" }}")
    }

    //床垫配网，params 为 [设备 MAC, 设备头]
    fun gotoMassttressSetWifi(nav: NavHostController, state: Any, params: List<String>) {
        // Uses the same state, mac and deviceHead handling as the magnetic-bed route, including
        // the "" fallback for a short params list.
        nav.navigate("${MyModuleRoute.guard_prefix}/massttressSetWifi?state=$state&mac=${params.getOrElse(0) { "" }}&deviceHead=${params.getOrElse(1) { "" }}")
    }
}
