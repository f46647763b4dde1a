package com.valrovex.deviceModule

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.deviceModule.viewModel.BindTz6TwoViewModel
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.setupsettingModule.ui.activity.SetUpSettingActivity
import com.valrovex.xinke.AppDriver
import androidx.hilt.navigation.HiltViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** Device binding (jobs D1-D14), each from the app's start after login, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest : AppDriver() {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun home() {
        start(); agreePrivacy(); login()
    }

    /** Bluetooth on, location on and the scan permissions granted, as the scan screens ask first. */
    private fun bluetoothReady() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /** The binding confirmation for a scanned or typed device, as the scan screens open it. */
    private fun bindScreen(type: Int = LbDeviceType.DEVICE_TYPE_NB_AN, iteration: String = "70") {
        DeviceManageJumpManager.gotoDeviceWithElder(
            activity.navHostController!!, LbDeviceProperty.getDeviceName(type, iteration), type, iteration, IMEI, IMEI, IMEI, 0,
            LbDeviceProperty.getDeviceSmallIcon(type, iteration), "", "", "", "", false, true, false
        )
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
    }

    private fun chooseElder() {
        click("绑定长者")
        click("王奶奶")
        waitFor("the binding screen again") { route?.startsWith(WITH_ELDER) == true && has("王奶奶") }
    }

    private fun choosePosition() {
        click("安装位置")
        waitFor("the positions") { route?.startsWith("DeviceModule/deviceChoosePositionPath") == true }
        clickDescribed("选择", 1)
        click("保存")
        waitFor("the binding screen again") { route?.startsWith(WITH_ELDER) == true }
    }

    /** Types into the scanner's hand-input page and comes back with it. */
    private fun handInput(text: String) {
        click("扫描不上？手动输入")
        type("请输入", text)
        click("确定")
    }

    /** The view model of the screen on top, as its hiltViewModel() gets it. */
    private inline fun <reified T : androidx.lifecycle.ViewModel> screenViewModel(): T {
        val entry = activity.navHostController!!.currentBackStackEntry!!
        return ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[T::class.java]
    }

    @Test
    fun d1ScanFindsNoDevice() {
        home()
        bluetoothReady()
        open("DeviceModule")
        click("开始扫描")
        waitFor("the scan to end") { has("没有扫到设备") }
    }

    @Test
    fun d2BindsTheDeviceToTheElder() {
        home()
        bindScreen()
        chooseElder()
        choosePosition()
        click("绑定")
        waitFor("the installed devices") { route?.startsWith("DeviceModule/deviceHaveInstallPath") == true }
        assertEquals(IMEI, backend.received("api/v2.0/synch/device/position/binding").single().get("imei").asString)
    }

    @Test
    fun d3AddsAnElderForTheDevice() {
        home()
        bindScreen()
        click("绑定长者")
        click("添加长者")
        type("长者姓名", "李爷爷")
        click("保  存")
        waitFor("the new elder in the list") { has("李爷爷") }
        assertTrue(backend.records("elder").any { it.get("name")?.asString == "李爷爷" })
    }

    @Test
    fun d4TheBindAsksForThePositionFirst() {
        home()
        bindScreen()
        chooseElder()
        click("绑定")
        idle()
        assertTrue(backend.received("api/v2.0/synch/device/binding/status").isEmpty())
        choosePosition()
        assertTrue(has("卧室"))
    }

    @Test
    fun d5TypedImeiIsChecked() {
        home()
        bluetoothReady()
        open("DeviceModule/deviceBindBlueAndScanPath?devicePosition=1&scanDevIterationNumber=70&deviceType=1&showHandInput=true")
        click("扫码绑定")
        handInput("86123456789")
        waitFor("the scanner again") { has("扫描不上？手动输入") }
        assertTrue(route!!.startsWith("DeviceModule/deviceBindBlueAndScanPath"))
        handInput(IMEI)
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
    }

    @Test
    fun d6WatchQrOpensTheBinding() {
        home()
        bluetoothReady()
        DeviceManageJumpManager.gotoBindWatch(activity.navHostController!!, true, LbDeviceType.DEVICE_TYPE_NB_WR, "1")
        handInput("89860000000000000001/$IMEI/AABBCCDDEEFF/123456789")
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(IMEI, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("imei"))
    }

    @Test
    fun d7BluetoothPageScansFirst() {
        home()
        bluetoothReady()
        open("DeviceModule/deviceBindBlueAndScanPath?devicePosition=1&scanDevIterationNumber=70&deviceType=1&showHandInput=true")
        click("开始扫描")
        waitFor("the scan to end") { has("没有扫到设备") }
    }

    @Test
    fun d8GatewayPairsTheSubDevice() {
        home()
        backend.add("device", "deviceId", "deviceCategory" to "7", "deviceIterationNumber" to "8", "iotDeviceId" to "gw-1",
            "matchModel" to listOf(2), "imei" to "860000000000001")
        open("DeviceModule/bindMulti433Device?deviceType=1&deviceIterationNumber=3&devicePosition=1")
        click("确认配对")
        waitFor("the match to open") { backend.received("api/v2.0/device-operate/gateway/match/open").isNotEmpty() }
        backend.add("match", "id", "gatewayIotDeviceId" to "gw-1", "matchDevices" to listOf(mapOf("mac" to "AABBCCDDEEF1", "deviceCategory" to "1", "deviceIterationNumber" to "3")))
        click("关闭")
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
    }

    @Test
    fun d9SleepMonitorGetsTheWifi() {
        home()
        // The phone has joined the monitor's own access point.
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("\"KUN GUARD\""); shadowOf(it).setNetworkId(1)
        })
        open("DeviceModule/bindTzPath?deviceType=259")
        screenViewModel<BindTz6TwoViewModel>().startPair(activity.navHostController!!, "home", "secret", "TZ6-1")
        waitFor("the monitor's own page") { backend.received("settings.htm").isNotEmpty() }
        assertEquals("home", backend.received("settings.htm").single().get("SSID").asString)
    }

    @Test
    fun d10CameraAsksForTheWifiFirst() {
        home()
        open("DeviceModule/bindCameraTplinkPath?deviceType=279&deviceIterationNumber=2&devicePosition=1")
        click("连接WiFi")
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun d12ListsAndUnbindsTheElderDevices() {
        home()
        val elder = backend.records("elder").single().get("careObjectId").asString
        backend.add("device", "deviceId", "careObjectId" to elder, "deviceCategory" to 1, "deviceIterationNumber" to 70,
            "imei" to IMEI, "mac" to IMEI, "positionType" to 1, "positionDesc" to "卧室")
        DeviceManageJumpManager.gotoHaveBindFragment(activity.navHostController!!, elder, LbDeviceType.DEVICE_TYPE_NB_AN, "70", false)
        click("解绑")
        click("确定")
        waitFor("the unbinding") { backend.records("device").isEmpty() }
        assertEquals(1, backend.received("api/v2.0/synch/device/unbinding").size)
    }

    @Test
    fun d14SensorSetUpOpensFromTheBinding() {
        home()
        bindScreen(LbDeviceType.DEVICE_TYPE_NB_TC, "1")
        click("安装设置")
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SetUpSettingActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(SetUpSettingActivity::class.java, started).setup()
        waitFor("the sensor's default parameters") { backend.received("api/v1.0/care-config/get").isNotEmpty() }
    }

    /** Clicks the [n]th node described as [text] (rows that share one description). */
    private fun clickDescribed(text: String, n: Int) {
        fun all() = nodes().filter { text in (it.second.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: "") }
        waitFor("\"$text\" $n") { all().size > n }
        val (root, found) = all()[n]
        var node: SemanticsNode? = found
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: tap(root, found)
        idle()
    }

    companion object {
        const val IMEI = "861234567890127"
        const val WITH_ELDER = "DeviceModule/deviceWithElderPath"
    }
}
