/*
 * Turns device-module screen requests into navigation routes and sends them to a
 * NavHostController. Each route is a constant template with {name} placeholders. A goto method
 * swaps each placeholder for its argument's text with chained String.replace calls, then
 * navigates. Most values go in as given, while wifiName, wifiPassword and t6List are
 * percent-encoded first. Two methods trim the back stack down to the main route so that back
 * returns there, and the NB route is built inline rather than from a template.
 */
package com.valrovex.basemodule.navjump

import android.net.Uri
import androidx.navigation.NavHostController
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object DeviceManageJumpManager {

    /**
     * Private, so only gotoBindDevice and gotoBindDeviceBackMain fill it. Each placeholder is
     * wrapped in braces, so replacing one name never touches another that shares its letters, such
     * as {devicePosition} and {position}.
     */
    private const val DEVICE_INIT_PATH =
        "DeviceModule/initPath?scanDevType={scanDevType}&scanDevIterationNumber={scanDevIterationNumber}&devicePosition={devicePosition}"

    const val DEVICE_ADD_ELDER_PATH = "DeviceModule/deviceAddElderPath"

    const val DEVICE_HAVE_INSTALL_PATH =
        "DeviceModule/deviceHaveInstallPath?careObjectId={careObjectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"


    const val PAIR_AND_SCAN_PATH = "DeviceModule/pairAndScanPath"

    const val DEVICE_CHOOSE_ONE_PATH = "DeviceModule/deviceChooseOnePath?leftPosition={leftPosition}"

    const val DEVICE_CHOOSE_POSITION_PATH = "DeviceModule/deviceChoosePositionPath?position={position}&inputPosition={inputPosition}&canChoosePosition={canChoosePosition}"

    /**
     * Seven values are path segments and the rest are query arguments. A path segment needs some
     * text for the route to match, which is why gotoDeviceWithElder writes 0 for an empty
     * iteration number.
     */
    const val DEVICE_WITH_ELDER_PATH =
        "DeviceModule/deviceWithElderPath/{deviceName}/{deviceType}/{deviceIterationNumber}/{platform}/{image}/{blueDevice}/{valrovexDevice}?sign={sign}&isBoot={isBoot}&deviceHead={deviceHead}&deviceMac={deviceMac}&imei={imei}&fullVersion={fullVersion}&version={version}&devicePosition={devicePosition}&fromInstall={fromInstall}&careObjectName={careObjectName}&gatewayId={gatewayId}&tz6DeviceId={tz6DeviceId}&wifiName={wifiName}&wifiPassword={wifiPassword}&tz6ConnectServer={tz6ConnectServer}&deviceId={deviceId}"

    const val DEVICE_BIND_WATCH_PATH = "DeviceModule/deviceBindWatchPath?showHandInput={showHandInput}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}"

    const val DEVICE_INPUT_PATH = "DeviceModule/inputToBind?imeiPre={imeiPre}"

    /**
     * {t6List} is left in place here and filled by gotoBind433Device only after its value is
     * URL-encoded.
     */
    const val DEVICE_433_BIND = "DeviceModule/bind433Device?deviceType={deviceType}&devicePosition={devicePosition}&t6List={t6List}"
    const val DEVICE_BIND_MULTI_433 ="DeviceModule/bindMulti433Device?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&devicePosition={devicePosition}"

    const val DEVICE_TZ_BIND = "DeviceModule/bindTzPath?deviceType={deviceType}"

    const val DEVICE_CAMERA_TP_LINK = "DeviceModule/bindCameraTplinkPath?deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}&devicePosition={devicePosition}"

    /**
     * for connect mattress
     */
    const val DEVICE_MATTRESS_CONFIG = "DeviceModule/MattressBindConfig"

    /**
     * for connect mattress
     */
    const val DEVICE_MATTRESS_SETTING = "DeviceModule/MattressBindSetting"

    const val DEVICE_BIND_BLUE_SCAN = "DeviceModule/deviceBindBlueAndScanPath?devicePosition={devicePosition}&scanDevIterationNumber={scanDevIterationNumber}&deviceType={deviceType}&showHandInput={showHandInput}"


    /**
     * With the defaults the route becomes
     * initPath?scanDevType=-1&scanDevIterationNumber=&devicePosition=, so the two string arguments
     * arrive empty.
     */
    fun gotoBindDevice(nav: NavHostController,scanDevType:Int = -1,scanDevIterationNumber: String = "",devicePosition:String = "") {
        val path = DEVICE_INIT_PATH.replace("{scanDevType}",scanDevType.toString())
            .replace("{scanDevIterationNumber}",scanDevIterationNumber).replace("{devicePosition}",devicePosition)
        nav.navigate(path)
    }

    fun gotoBindDeviceBackMain(nav: NavHostController,scanDevType:Int = -1,scanDevIterationNumber: String = "",devicePosition:String = "") {
        val path = DEVICE_INIT_PATH.replace("{scanDevType}",scanDevType.toString())
            .replace("{scanDevIterationNumber}",scanDevIterationNumber).replace("{devicePosition}",devicePosition)
        // popUpTo removes every entry above main/main_path before the new screen is pushed,
        // keeping main itself, so back from the init screen lands on main.
        nav.navigate(path){
            popUpTo("main/main_path")
        }
    }

    fun gotoChooseElder(nav: NavHostController,careObjectId:String) {
        // The template is declared at the bottom of the object; as a const in an object, its place
        // in the source does not matter.
        val path = DEVICE_CHOOSE_ELDER_PATH.replace("{careObjectId}",careObjectId)
        nav.navigate(path)
    }


    fun gotoInputMesFragment(nav: NavHostController,imeiPre:String) {
        val path = DEVICE_INPUT_PATH.replace("{imeiPre}",imeiPre)
        nav.navigate(path)
    }

    fun gotoPairAndScanFragment(nav: NavHostController) {
        nav.navigate(PAIR_AND_SCAN_PATH)
    }


    /**
     * 选择老人
     */
    fun gotoAddElder(nav: NavHostController) {
        nav.navigate(DEVICE_ADD_ELDER_PATH)
    }

    //showHandInput
    //deviceType
    fun gotoBindWatch(nav: NavHostController,showHandInput:Boolean,deviceType:Int,deviceIterationNumber:String = "") {
        // Booleans and ints become their plain text, e.g. true, 3 and "" give
        // showHandInput=true&deviceType=3&deviceIterationNumber=.
        val path = DEVICE_BIND_WATCH_PATH.replace("{showHandInput}",showHandInput.toString())
            .replace("{deviceType}",deviceType.toString()).replace("{deviceIterationNumber}",deviceIterationNumber)
        nav.navigate(path)
    }


    /**
     * All three values are strings inserted exactly as passed, so the caller decides their text
     * form.
     */
    fun gotoChoosePosition(nav: NavHostController, position:String,inputPosition:String,canChoosePosition:String) {
        val path = DEVICE_CHOOSE_POSITION_PATH.replace("{position}",position)
            .replace("{inputPosition}",inputPosition).replace("{canChoosePosition}",canChoosePosition)
        nav.navigate(path)
    }


    fun gotoChooseOneDevice(nav: NavHostController,leftPosition:Int = 0) {
        val path = DEVICE_CHOOSE_ONE_PATH.replace("{leftPosition}",leftPosition.toString())
        nav.navigate(path)
    }

    fun gotoDeviceWithElder(nav: NavHostController,
                            deviceName:String,
                            deviceType:Int,
                            deviceIterationNumber:String,
                            deviceMac:String,
                            imei:String,
                            sign:String,
                            platform:Int,
                            image:Int,
                            fullVersion:String,
                            version:String,
                            deviceHead:String,
                            devicePosition:String,
                            blueDevice:Boolean,
                            valrovexDevice: Boolean,
                            isBoot:Boolean,
                            fromInstall:Boolean = false,
                            careObjectName:String = "",
                            gatewayId:String = "",
                            tz6DeviceId:String = "",
                            wifiName:String = "",
                            wifiPassword:String = "",
                            tz6ConnectServer:String = "",
                            deviceId:String = ""
    ) {
        // Step order does not matter because each brace-delimited placeholder is unique; the
        // {version} step does not touch {fullVersion}, since the brace must directly precede the
        // v.
        val path = DEVICE_WITH_ELDER_PATH.replace("{deviceName}",deviceName)
            .replace("{deviceType}",deviceType.toString())
            .replace("{deviceMac}",deviceMac)
            .replace("{imei}",imei.toString())
            .replace("{careObjectName}",careObjectName)
            .replace("{fullVersion}",fullVersion)
            .replace("{version}",version)
            .replace("{sign}",sign)
            .replace("{isBoot}",isBoot.toString())
            .replace("{deviceHead}",deviceHead)
            .replace("{platform}",platform.toString())
            .replace("{blueDevice}",blueDevice.toString())
            .replace("{valrovexDevice}",valrovexDevice.toString())
            .replace("{image}",image.toString())
            .replace("{devicePosition}",devicePosition)
            .replace("{deviceIterationNumber}",deviceIterationNumber.ifEmpty { "0" })
            .replace("{fromInstall}",fromInstall.toString())
            .replace("{gatewayId}",gatewayId)
            .replace("{tz6DeviceId}",tz6DeviceId)
            .replace("{wifiName}",Uri.encode(wifiName))
            .replace("{wifiPassword}",Uri.encode(wifiPassword))
            .replace("{tz6ConnectServer}",tz6ConnectServer)
            .replace("{deviceId}",deviceId)
        nav.navigate(path)
    }


    fun gotoBindTzDevice(nav: NavHostController,deviceType:Int = 0) {
        val path = DEVICE_TZ_BIND.replace("{deviceType}",deviceType.toString())
        nav.navigate(path)
    }


    fun gotoBindCameraDevice(nav: NavHostController,deviceType:Int,deviceIterationNumber:String,devicePosition:String) {
        // The three replacements hit distinct placeholders, so their order has no effect on the
        // result.
        val path = DEVICE_CAMERA_TP_LINK.replace("{deviceType}",deviceType.toString()).replace("{devicePosition}",devicePosition).replace("{deviceIterationNumber}",deviceIterationNumber)
        nav.navigate(path)
    }



    /**
     * Because deviceType has a default but scanDevIterationNumber after it does not, a caller
     * skipping deviceType must pass scanDevIterationNumber by name.
     */
    fun gotoBindBlueAndScanDevice(nav: NavHostController,devicePosition:String,deviceType:Int = 0,scanDevIterationNumber:String) {
        // showHandInput has no parameter here; this entry point always writes true into the route.
        val path = DEVICE_BIND_BLUE_SCAN.replace("{devicePosition}",devicePosition).replace("{deviceType}",deviceType.toString())
            .replace("{scanDevIterationNumber}",scanDevIterationNumber).replace("{showHandInput}","true")
        nav.navigate(path)
    }

    // //已安装的设备直接进入绑定完成页面
    fun gotoHaveBindFragment(nav: NavHostController, careObjectId:String = "",deviceType:Int? = 0, deviceIterationNumber:String? = null ,returnMain:Boolean = true) {
        // A null deviceType is written as the text null by toString, while a null iteration number
        // becomes an empty query value through the elvis operator.
        val path = DEVICE_HAVE_INSTALL_PATH.replace("{careObjectId}",careObjectId).replace("{deviceType}",deviceType.toString())
            .replace("{deviceIterationNumber}",deviceIterationNumber ?: "")
        // returnMain defaults to true, so by default the stack is trimmed to main/main_path as in
        // gotoBindDeviceBackMain; passing false pushes onto the current stack.
        if (returnMain){
            nav.navigate(path){
                popUpTo("main/main_path")
            }
        }else{
            nav.navigate(path)
        }
    }


    fun gotoMulti433DeviceBind(nav: NavHostController, deviceType:Int = 0,deviceIterationNumber: String,devicePosition: String) {
        // The iteration number and position are inserted as given, and deviceType defaults to 0
        // when omitted.
        val path = DEVICE_BIND_MULTI_433.replace("{deviceType}",deviceType.toString()).replace("{deviceIterationNumber}",deviceIterationNumber.toString()).replace("{devicePosition}",devicePosition)
        nav.navigate(path)
    }

    // t6List is URL-encoded because it is passed as a query argument
    @Throws(UnsupportedEncodingException::class)
    fun gotoBind433Device(nav: NavHostController,devicePosition: String, deviceType:Int = 0,t6List: String) {
        val path = DEVICE_433_BIND.replace("{deviceType}",deviceType.toString()).replace("{devicePosition}",devicePosition)
        // Encoding happens after the other two placeholders are filled, and only on t6List, e.g.
        // [1,2] becomes %5B1%2C2%5D. UTF-8 is a charset every JVM must support, so the declared
        // exception is not expected from this call.
        val encodeMag = URLEncoder.encode(t6List,"UTF-8")
        nav.navigate(path.replace("{t6List}",encodeMag))
    }

    fun gotoMattressBindConfig(nav: NavHostController) {
        nav.navigate(DEVICE_MATTRESS_CONFIG)
    }

    fun gotoMattressBindSetting(nav: NavHostController) {
        nav.navigate(DEVICE_MATTRESS_SETTING)
    }

    //NB 设备管理：设备 id、上报间隔、住户 id
    fun gotoNbDeviceManage(nav: NavHostController, deviceId: Int, reportTime: Int, residentId: Int) {
        // Built inline from Int values, whose digits and minus sign need no encoding, e.g. 5, 60
        // and 12 give nbDeviceManage?deviceId=5&reportTime=60&residentId=12.
        nav.navigate("DeviceModule/nbDeviceManage?deviceId=$deviceId&reportTime=$reportTime&residentId=$residentId")
    }

    /**
     * Only gotoChooseElder fills this template, replacing {careObjectId} with the id as given.
     */
    const val DEVICE_CHOOSE_ELDER_PATH = "DeviceModule/devicechooseElderPath?careObjectId={careObjectId}"


}
