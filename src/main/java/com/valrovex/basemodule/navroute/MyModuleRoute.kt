/*
 * Builds the route strings for the MyModule screens as compile-time constants and small string
 * functions. All of them are layered on the prefix "MyModule" and on sub-prefixes built from it,
 * such as Setting, HelpCenter, guard, oneSettingPrefix and remindPrefix. Arguments take one of two
 * forms. One is a name in braces inside a constant, used either as a path segment or as a query
 * value. The other is a function whose defaults return that same braced template and whose real
 * arguments return a filled-in path. No state is kept, and nothing has to be called in any order.
 */
package com.valrovex.basemodule.navroute

object MyModuleRoute {

    /**
     * Every constant in this object starts with this value, either directly or through a prefix
     * built from it, so changing it moves all of them at once.
     */
    const val prefix = "MyModule"
    const val personal_center = "${prefix}/personal_center"
    const val guard_home = "${prefix}/guardHome"
    /**
     * Resolves to "MyModule/DeviceUpgrade".
     */
    const val device_Upgrade_prefix = "$prefix/DeviceUpgrade"

    /**
     * These use device_Upgrade_prefix, declared just above them. This one gives "MyModule/DeviceUpgrade/DeviceScan".
     */
    const val device_upgrade_device_scan_path = "$device_Upgrade_prefix/DeviceScan"
    const val device_upgrade_device_scanned_path = "$device_Upgrade_prefix/DeviceScanned"
    /**
     * Gives "MyModule/DeviceUpgrade/DeviceType" and carries no placeholder.
     */
    const val device_upgrade_device_type_path = "$device_Upgrade_prefix/DeviceType"
    /**
     * Built from prefix with "/guard" written out, so it equals guard_prefix plus
     * "/userLockPasswordDeviceFragment", which is "MyModule/guard/userLockPasswordDeviceFragment".
     * The two must be kept in step if guard_prefix changes.
     */
    const val user_lock_password_device_path = "${prefix}/guard/userLockPasswordDeviceFragment"

    const val hero_list = "${prefix}/hero_list"

    const val avatar_show = "${prefix}/avatar_show"
    /**
     * Returns only the query part, not a full path, so callers append it to avatar_show. For
     * example, avatar_show + getAvatarShowParams() gives the template
     * "MyModule/avatar_show?uri={uri}", and getAvatarShowParams("a.png") gives "?uri=a.png". The
     * value is inserted as given, with no escaping.
     */
    fun getAvatarShowParams(uri: String = "{uri}"): String {
        return "?uri=$uri"
    }

    const val guard_center_renewal = "${prefix}/guard_center_renewal"
    /**
     * Repeats the "guard_center_renewal" segment instead of using guard_center_renewal, so the two
     * strings must stay equal. With no argument it returns the template
     * "MyModule/guard_center_renewal?defaultCareObjectId={defaultCareObjectId}", and
     * getGuardCenterRenewalPath("42") ends in "?defaultCareObjectId=42".
     */
    fun getGuardCenterRenewalPath(defaultCareObjectId: String = "{defaultCareObjectId}"): String {
        return "${prefix}/guard_center_renewal?defaultCareObjectId=${defaultCareObjectId}"
    }

    /**
     * Without arguments it yields the template
     * "MyModule/payment_way_choose?type={type}&info={info}". With ("1", "x") it yields
     * "MyModule/payment_way_choose?type=1&info=x". Both values go in unescaped.
     */
    fun getPaymentWayChoosePath(type: String = "{type}", info: String = "{info}"): String {
        return "${prefix}/payment_way_choose?type=$type&info=$info"
    }

    /**
     * The parameter order matches the query order, paySuccessInfo then type. The defaults give
     * "MyModule/pay_success?paySuccessInfo={paySuccessInfo}&type={type}".
     */
    fun getPaySuccessPath(paySuccessInfo: String = "{paySuccessInfo}", type: String = "{type}"): String {
        return "${prefix}/pay_success?paySuccessInfo=$paySuccessInfo&type=$type"
    }

    /**
     * Unlike the function-built routes, the userName placeholder is part of the constant itself.
     * This string is therefore only the template, and a filled-in path needs {userName} replaced.
     */
    const val personal_info_register = "${prefix}/personal_info_register?userName={userName}"
    const val phone_num_change = "${prefix}/phone_num_change"
    const val elder_info_edit = "${prefix}/elder_info_edit"
    const val elder_info_list = "${prefix}/elder_info_list"
    /**
     * Defaults to "MyModule/payment_record?careObjectId={careObjectId}". The payment_record
     * segment has no matching constant in this object, so this function is its only source here.
     */
    fun getPaymentRecordPath(careObjectId: String = "{careObjectId}"): String {
        return "${prefix}/payment_record?careObjectId=$careObjectId"
    }

    /* ---------------------------------------------------------------------------------------------------------------------------- */


    const val suggestions_prefix = "$prefix/Suggestions"
    /**
     * Both suggestion routes sit one level below suggestions_prefix, which is
     * "MyModule/Suggestions".
     */
    const val suggestions_my_submit_path = "$suggestions_prefix/MySuggestions"
    const val suggestions_submit_path = "$suggestions_prefix/SubmitSuggestions"
    /**
     * Resolves to "MyModule/Setting". Every setting route below is exactly one segment under it,
     * even those that read as sub-pages of another setting.
     */
    const val setting_prefix = "$prefix/Setting"
    const val setting_privacy_policy_path = "$setting_prefix/PrivacyPolicy"
    const val setting_collected_personal_information_list = "$setting_prefix/CollectedPersonalInformationList"
    const val setting_third_shared_personal_information_list = "$setting_prefix/ThirdShardPersonalInformationList"
    const val setting_unregister_account_path = "$setting_prefix/UnregisterAccount"
    /**
     * Not nested under setting_unregister_account_path: it resolves to
     * "MyModule/Setting/UnregisterNotice". The next one is flat in the same way,
     * "MyModule/Setting/ImportantReminder".
     */
    const val setting_unregister_account_unregister_notice_path = "$setting_prefix/UnregisterNotice"
    const val setting_unregister_account_important_reminder_path = "$setting_prefix/ImportantReminder"
    const val setting_third_account_unbind_path = "$setting_prefix/ThirdAccountUnbind"
    const val setting_change_password_path = "$setting_prefix/ChangePassword"
    /**
     * Also flat: it resolves to "MyModule/Setting/NewPassword", not to a path under
     * ChangePassword.
     */
    const val setting_change_password_new_password_path = "$setting_prefix/NewPassword"

    const val setting_home_path = "$setting_prefix/Home"
    const val setting_family_gps_setting_path = "$setting_prefix/FamilyGPSSetting"
    /**
     * Resolves to "MyModule/Setting/AddressSearch", a sibling of the GPS setting route rather than
     * a child of it.
     */
    const val setting_family_gps_setting_address_search_path = "$setting_prefix/AddressSearch"
    const val setting_family_wifi_setting_path = "$setting_prefix/FamilyWifiSetting"


    /**
     * Resolves to "MyModule/HelpCenter".
     */
    const val help_center_prefix = "$prefix/HelpCenter"
    const val help_center_home_path = "$help_center_prefix/Home"
    /**
     * {title} and {url} are path segments, so each value fills exactly one segment between
     * slashes, in that order.
     */
    const val help_center_use_introduction_path = "$help_center_prefix/UseIntroduction/{title}/{url}"
    const val help_center_FAQ_path = "$help_center_prefix/FAQ/{title}/{url}"
    const val help_center_upload_deviceLogs_path = "$help_center_prefix/UploadDeviceLogs"
    const val help_center_find_devices_path = "$help_center_prefix/FindDevices"
    /**
     * Has four path placeholders in a fixed order: careObjectId, deviceCategory,
     * deviceIterationNumber and deviceId. A filled path therefore has four segments after
     * FindDevicesMap.
     */
    const val help_center_find_devices_map_path =
        "$help_center_prefix/FindDevicesMap/{careObjectId}/{deviceCategory}/{deviceIterationNumber}/{deviceId}"
    const val help_center_notification_record_path = "$help_center_prefix/NotificationRecord"
    const val help_center_software_version_path = "$help_center_prefix/SoftwareVersion"
    /**
     * Mixes both forms: deviceType is a path segment and deviceIterationNumber is a query value.
     * The result is
     * "MyModule/HelpCenter/UploadDeviceLogsScan/{deviceType}?deviceIterationNumber={deviceIterationNumber}".
     */
    const val help_center_upload_deviceLogs_scan_path = "$help_center_prefix/UploadDeviceLogsScan/{deviceType}?deviceIterationNumber={deviceIterationNumber}"

    /* ---------------------------------------------------------------------------------------------------------------------------- */

    const val guard_prefix = "$prefix/guard"
    /**
     * Hangs directly off prefix, not guard_prefix, giving
     * "MyModule/GuardCenterPayFragment?careObjectId={careObjectId}".
     */
    const val GuardCenterPayFragment = "${prefix}/GuardCenterPayFragment?careObjectId={careObjectId}"


    /* ---------------------------------------------------------------------------------------------------------------------------- */

    const val define_sos_alarm_setting_Home = "$guard_prefix/defineSosAlarmeSetting"

    /**
     * Resolves to "MyModule/guard/deviceHomeSetting".
     */
    const val device_setting_Home = "$guard_prefix/deviceHomeSetting"
    /**
     * careObjectId and deviceType are path segments, so both must be present.
     * deviceIterationNumber, imei and deviceList are query values after the "?".
     */
    const val device_one_setting = "$guard_prefix/deviceOneSetting/{careObjectId}/{deviceType}?deviceIterationNumber={deviceIterationNumber}&imei={imei}&deviceList={deviceList}"

    /* ----------------------------------------------------------------------------------------------------------------------------- */

    const val device_one_setting_prefix = "$prefix/oneSettingPrefix"
    // 设备设置 监护预警 fragment
    const val alarm_setting_path = "$prefix/guard/alarmSetting?careObjectId={careObjectId}"

    // 设备设置 从不去项 fragment
    const val device_one_setting_always_move =
        "$device_one_setting_prefix/always_move/{careObjectId}?pageType={pageType}"

    // 设备设置 离床超时 fragment
    const val device_one_setting_leave_bed_out_time =
        "$device_one_setting_prefix/leave_bed_out_time/{careObjectId}?pageType={pageType}"

    // 设备设置 呼吸停止 fragment
    const val device_one_setting_breath_stop =
        "$device_one_setting_prefix/breath_stop/{careObjectId}?pageType={pageType}"

    // 设备设置 呼吸异常 fragment
    const val device_one_setting_breath_abnormal =
        "$device_one_setting_prefix/breath_abnormal/{careObjectId}?pageType={pageType}"

    // 设备设置 心跳异常 fragment
    const val device_one_setting_heart_abnormal =
        "$device_one_setting_prefix/heart_abnormal/{careObjectId}?pageType={pageType}"

    // 设备设置 WR5TD 参数设置 fragment
    const val device_one_setting_wr5d_config_setting =
        "$device_one_setting_prefix/wr5d_config?pageType={pageType}&objectId={objectId}"

    // 设备设置 WT8 终端信息 fragment
    const val device_one_setting_t8_config_setting =
        "$device_one_setting_prefix/t8_config?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    // 设备设置 时间周期 fragment
    const val device_one_setting_time_cycle =
        "$device_one_setting_prefix/time_cycle?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    // 推子 设置 省电模式 fragment
    const val device_one_setting_save_power =
        "$device_one_setting_prefix/save_power?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"

    // 推子 设置 电子围栏 fragment
    const val device_one_setting_fence =
        "$device_one_setting_prefix/fence"

    // 推子 设置 亮屏时长 fragment
    const val device_one_setting_light_screen =
        "$device_one_setting_prefix/light_screen?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"

    // 推子 设置 摔倒灵敏度 fragment
    const val device_one_setting_fall_sensitive =
        "$device_one_setting_prefix/fall_sensitive/?pageType={pageType}&objectId={objectId}&deviceIterationNumber={deviceIterationNumber}"

    // 推子 设置 圈叉呼救 fragment
    const val device_one_setting_circle_call =
        "$device_one_setting_prefix/circle_call?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"

    //推子 设置腕戴 fragment
    const val device_one_setting_wear_hand =
        "$device_one_setting_prefix/wear_hand?pageType={pageType}&careObjectId={careObjectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    // 获取心率设置 fragment
    const val device_one_setting_wear_heart_abnormal =
        "$device_one_setting_prefix/wear_heart_abnormal/?pageType={pageType}&objectId={objectId}"

    // WT8教子卡 监护圈叉呼救 fragment
    const val device_one_setting_circle_callT8 =
        "$device_one_setting_prefix/circle_call_t8?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"

    // T8教子卡 选择联系人 fragment
    const val device_one_setting_circle_callT8_choose =
        "$device_one_setting_prefix/circle_call_t8_choose?careObjectId={careObjectId}&haveChooseId={haveChooseId}&index={index}"

    //tz 设置 断开提醒
    const val device_one_setting_tz_BreakAbnormal =
        "$device_one_setting_prefix/BreakAbnormal?deviceId={deviceId}"
    //tz 设置 监控范围
    const val device_one_setting_tz_MonitoringRange =
        "$device_one_setting_prefix/MonitoringRange?deviceId={deviceId}"
    // tz 设置 出入时间设置
    const val device_one_setting_tz_out_bed_time =
        "$device_one_setting_prefix/tz_out_bed_time?deviceId={deviceId}"
    // tz 设置 签到告警配置
    const val device_one_setting_tz_signAlarmConfig =
        "$device_one_setting_prefix/signAlarmConfig?deviceId={deviceId}"
    // tz 设置 定位数据上报周期
    const val device_one_setting_tz_update_report_time =
        "$device_one_setting_prefix/update_report_time?deviceId={deviceId}"

    /* 添加/修改提醒 */

    const val device_one_remind_prefix = "$prefix/remindPrefix"
    // 提醒管理
    const val device_one_setting_remind_query =
        "$device_one_remind_prefix/remind_query/{careObjectId}/{deviceCategory}?deviceList={deviceList}"
    // 提醒编辑
    const val device_media_remind_query =
        "$device_one_remind_prefix/remind_media_query/{careObjectId}"

    //媒体提醒具体时间
    const val device_one_setting_remind_add_time =
        "$device_one_remind_prefix/remind_add_time?taskDate={taskDate}"

    // 添加提醒
    const val device_one_setting_remind_add =
        "$device_one_remind_prefix/remind_add/{title}?deviceId={deviceId}"

    // 添加提醒2
    const val device_one_setting_remind_add2 =
        "$device_one_remind_prefix/remind_add2/{title}?deviceId={deviceId}"

    /**
     * Lives under device_one_setting_prefix, not under device_one_remind_prefix like the routes
     * just above it. It resolves to "MyModule/oneSettingPrefix/phone_setting?imei={imei}".
     */
    const val device_one_setting_watch_phone_setting =
        "$device_one_setting_prefix/phone_setting?imei={imei}"


    // 血氧仪
    const val device_oxygen_remind_setting =
        "$device_one_setting_prefix/device_oxygen_remind_setting?pageType={pageType}&objectId={objectId}"

    //血压仪
    const val device_pressure_remind_setting =
        "$device_one_setting_prefix/device_pressure_remind_setting?pageType={pageType}&objectId={objectId}"

    // 心率
    const val device_heart_alarm =
        "$device_one_setting_prefix/heart_alarm?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    //长期监测
    const val device_long_time_setting =
        "$device_one_setting_prefix/device_long_time_setting?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"


    /* ----------------------------------------------------------------------------------------------------------------------------- */

    const val device_sound_alarm_path =
        "$device_one_setting_prefix/sound_alarm_path/?pageType={pageType}&objectId={objectId}&deviceType={deviceType}"

    /* ----------------------------------------------------------------------------------------------------------------------------- */

    const val openDoorWay = "$guard_prefix/openDoorWay"
    /**
     * This route and the next two lock routes share the same four query keys: deviceId, mac,
     * lockData and oldSize. Only the segment after "MyModule/guard/" differs.
     */
    const val lock_num_password_add_path =
        "$guard_prefix/LockNumPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}"
    const val lock_finger_password_add_path =
        "$guard_prefix/LockFingerPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}"
    const val lock_ic_card_password_add_path =
        "$guard_prefix/LockICCardPasswordAddFragment?deviceId={deviceId}&mac={mac}&lockData={lockData}&oldSize={oldSize}"
    /**
     * Takes six query values after "MyModule/guard/passwordLockSetting?": deviceType,
     * deviceIterationNumber, careObjectId, deviceId, mac and positionDesc.
     */
    const val password_lock_setting_path =
        "$guard_prefix/passwordLockSetting?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&careObjectId={careObjectId}&deviceId={deviceId}&mac={mac}&positionDesc={positionDesc}"
    /**
     * Carries no placeholders and resolves to "MyModule/guard/passwordBoxSetting".
     */
    const val password_box_setting_path = "$guard_prefix/passwordBoxSetting"
}
