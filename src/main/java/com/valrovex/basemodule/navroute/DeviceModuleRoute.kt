/*
 * Lists the route templates for binding and installing devices. Scanning, manual code entry,
 * choosing an elder or a position, and pairing each have their own destination. Arguments in
 * braces carry the device type, iteration number and position from screen to screen. The
 * verification-code route takes seven path segments, all required, before its long run of query
 * arguments. A caller therefore has to fill every one of those segments before navigating. The
 * query arguments after "?" can only be left out if the destination declares them optional or
 * gives them defaults.
 */
package com.valrovex.basemodule.navroute

//设备扫码绑定的导航跳转
object DeviceModuleRoute {
    /**
     * All device routes share this prefix, so changing it changes every route in this object.
     */
    const val prefix = "DeviceModule"

    // 绑定设备-选择老人
    const val devicechooseElderPath =
        "$prefix/devicechooseElderPath?careObjectId={careObjectId}"

    //设备扫码主页面
    const val initPath =
        "$prefix/initPath?scanDevType={scanDevType}&scanDevIterationNumber={scanDevIterationNumber}&devicePosition={devicePosition}"

    //验证码页面
    const val deviceWithElderPath =
        "$prefix/deviceWithElderPath/{deviceName}/{deviceType}/{deviceIterationNumber}/{platform}/{image}/{blueDevice}/{valrovexDevice}?sign={sign}&isBoot={isBoot}&deviceHead={deviceHead}&deviceMac={deviceMac}&imei={imei}&fullVersion={fullVersion}&version={version}&devicePosition={devicePosition}&fromInstall={fromInstall}&careObjectName={careObjectName}&gatewayId={gatewayId}&tz6DeviceId={tz6DeviceId}&wifiName={wifiName}&wifiPassword={wifiPassword}&tz6ConnectServer={tz6ConnectServer}&deviceId={deviceId}"

    //绑定433和其他房间
    const val bind433DevicePath =
        "$prefix/bind433Device?deviceType={deviceType}&devicePosition={devicePosition}&t6List={t6List}"

    //绑定人脉床垫的path
    const val deviceMattressBindSettingPath = "$prefix/MattressBindSetting"//设置基本配置的界面

    //首页添加老人的path
    const val deviceAddElderPath = "$prefix/deviceAddElderPath"//添加老人的界面

    /**
     * This route has no arguments, so the mattress configuration screen gets nothing through the
     * route itself.
     */
    const val deviceMattressBindConfigPath = "$prefix/MattressBindConfig"//配置人脉床垫页面

    //安装绑定设备-选择位置
    const val deviceChoosePositionPath =
        "$prefix/deviceChoosePositionPath?position={position}&inputPosition={inputPosition}&canChoosePosition={canChoosePosition}"

    //安装的设备已安装过列表
    const val deviceHaveInstallPath =
        "$prefix/deviceHaveInstallPath?careObjectId={careObjectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    //手动输入设备码进入绑定
    const val deviceInputToBindPath = "$prefix/inputToBind?imeiPre={imeiPre}"

    //choose One Bind device 是否为主机选择进入
    const val deviceChooseOnePath =
        "$prefix/deviceChooseOnePath?leftPosition={leftPosition}"

    //360手表绑定
    const val devicBindWatchPath =
        "$prefix/deviceBindWatchPath?showHandInput={showHandInput}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    //绑定涂鸦摄像头
    const val bindTzPath = "$prefix/bindTzPath?deviceType={deviceType}"

    /**
     * Takes the same three query arguments as bindCameraTplinkPath and bind433DevicePath's
     * position, and each one is filled in by replacing its brace name with a value.
     */
    const val bindMulti433Device =
        "$prefix/bindMulti433Device?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&devicePosition={devicePosition}"

    //配对并扫描
    const val pairAndScanPath = "$prefix/pairAndScanPath"

    /**
     * Replacing {deviceType} with A, {deviceIterationNumber} with 2 and {devicePosition} with 3
     * gives
     * "DeviceModule/bindCameraTplinkPath?deviceType=A&deviceIterationNumber=2&devicePosition=3".
     */
    const val bindCameraTplinkPath =
        "$prefix/bindCameraTplinkPath?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&devicePosition={devicePosition}"

    // 绑定设备-扫码或者手动绑定
    const val deviceBindBlueAndScanPath =
        "$prefix/deviceBindBlueAndScanPath?devicePosition={devicePosition}&scanDevIterationNumber={scanDevIterationNumber}&deviceType={deviceType}&showHandInput={showHandInput}"

}
