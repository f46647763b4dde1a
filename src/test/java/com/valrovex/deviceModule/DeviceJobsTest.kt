package com.valrovex.deviceModule

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valrovex.basemodule.QrFrame
import com.valrovex.basemodule.ShadowImageAnalysis
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.setupsettingModule.R as SR
import com.valrovex.setupsettingModule.ui.activity.SetUpSettingActivity
import com.valrovex.setupsettingModule.ui.fragment.AreaEditFragment
import com.valrovex.setupsettingModule.ui.fragment.FunctionParamFragment
import com.valrovex.setupsettingModule.ui.fragment.SitePhotoFragment
import com.valrovex.xinke.AppDriver
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** Device binding (jobs D1-D14), each from the app's start after login, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest : AppDriver() {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun home() {
        start(); agreePrivacy(); registered(); login()
    }

    /** The account has its address on file (managerAddressList), which device binding asks for. */
    private fun registered() {
        backend.account(PHONE, md5(PASSWORD), "managerAddressList" to listOf("杭州市西湖区文三路1号"))
    }

    /** Bluetooth on, location on and the scan permissions granted, as the scan screens ask first. */
    private fun bluetoothReady() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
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
        clickDescribed("选择", 0)
        click("保存")
        waitFor("the binding screen again") { route?.startsWith(WITH_ELDER) == true }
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
        DeviceManageJumpManager.gotoBindDevice(activity.navHostController!!)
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
        type("请输入", "李爷爷")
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
    fun d4TheWearSheetClosesOnItsCloseIconAndOnAChoice() {
        home()
        bindScreen(LbDeviceType.DEVICE_TYPE_NB_I, "0")
        click("穿戴设备")
        waitFor("the wear sheet") { has("可绑定的穿戴设备") }
        // The close icon is the clickable beside the sheet's title.
        val title = node("可绑定的穿戴设备")!!.second
        clickNode("the close icon") { it.parent?.id == title.parent?.id && it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the sheet closed") { !has("可绑定的穿戴设备") }
        click("穿戴设备")
        click("定位手环")
        waitFor("the sheet closed on the choice") { !has("可绑定的穿戴设备") }
        assertTrue(has("定位手环"))
    }

    @Test
    fun d5TypedImeiOpensTheBinding() {
        home()
        scanReady()
        scanPage()
        typeByHand(IMEI)
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(IMEI, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("imei"))
    }

    @Test
    fun d5TheScanPageTakesOnlyAValidImei() {
        home()
        scanReady()
        scanPage()
        // 14 digits, then 15 with a wrong check digit (Luhn).
        for (wrong in listOf(IMEI.dropLast(1), IMEI.dropLast(1) + "8")) {
            typeByHand(wrong)
            waitFor("the scan page") { route?.startsWith(BLUE_AND_SCAN) == true }
            idle()
            assertTrue(route!!.startsWith(BLUE_AND_SCAN))
        }
    }

    @Test
    fun d5AfterAnImeiWithALetterTheRightOneOpensTheBinding() {
        home()
        scanReady()
        scanPage()
        typeByHand(IMEI.dropLast(1) + "A")
        waitFor("the scan page") { route?.startsWith(BLUE_AND_SCAN) == true }
        typeByHand(IMEI)
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
    }

    @Test
    @Config(shadows = [ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the scanner rotates, crops and scales the frame's pixels
    fun d6WatchQrOpensTheBinding() {
        home()
        scanReady()
        ShadowImageAnalysis.analyzer = null
        // As the device chooser opens it for the NB-WR watch.
        DeviceManageJumpManager.gotoBindWatch(activity.navHostController!!, false, LbDeviceType.DEVICE_TYPE_NB_WR, "3")
        cameraOpen()
        // Robolectric's camera sends no frames: the scanner's analyzer gets one showing the watch's
        // code (records of type, length and value: IMEI, MAC, name).
        ShadowImageAnalysis.analyzer!!.analyze(QrFrame("0215${IMEI}0312A1B2C3D4E5F6" + "0610NBWR-00001"))
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        val args = activity.navHostController!!.currentBackStackEntry!!.arguments!!
        assertEquals(IMEI, args.getString("imei"))
        assertEquals("A1:B2:C3:D4:E5:F6", args.getString("deviceMac"))
    }

    /** Waits for CameraX to open the back camera and give the scanner's analyser to ImageAnalysis. */
    private fun cameraOpen() = waitFor("the camera") {
        ProcessCameraProvider.getInstance(app).let { it.isDone && it.get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA).cameraState.value?.type == CameraState.Type.OPEN }
            && ShadowImageAnalysis.analyzer != null
    }

    @Test
    @Config(shadows = [ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun d7AfterAWrongCodeTheScannerReadsTheNext() {
        home()
        scanReady()
        ShadowImageAnalysis.analyzer = null
        scanPage()
        cameraOpen()
        // An IMEI with a wrong check digit, which the page rejects, then the right one.
        ShadowImageAnalysis.analyzer!!.analyze(QrFrame(IMEI.dropLast(1) + "8"))
        idle()
        ShadowImageAnalysis.analyzer!!.analyze(QrFrame(IMEI))
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(IMEI, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("imei"))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun d8TheChooserOpensEachDevicesOwnPage() {
        home()
        scanReady()
        DeviceManageJumpManager.gotoChooseOneDevice(activity.navHostController!!)
        // Names that show twice: 监护手表 (the NB-WR watch, then a DS-WR one), 求救按钮 (the plain one,
        // then the 7 that binds by Bluetooth or QR); [n] picks one.
        fun tapNth(text: String, n: Int) {
            fun all() = nodes().filter { it.second.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            waitFor("$text $n") { all().size > n }
            val id = all()[n].second.id
            clickNode("$text $n") { it.id == id }
        }
        click(LbDeviceProperty.getDeviceNameShort(LbDeviceType.DEVICE_TYPE_NB_WR, "3"))
        waitFor("the watch scanner") { route?.startsWith("DeviceModule/deviceBindWatchPath") == true }
        activity.navHostController!!.popBackStack()
        // The DS-WR watch's scanner takes its typed IMEI to the binding screen.
        tapNth("监护手表", 1)
        typeByHand(IMEI)
        waitFor("the DS-WR binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(LbDeviceType.DEVICE_TYPE_DS_WR, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getInt("deviceType"))
        activity.navHostController!!.popBackStack(DeviceManageJumpManager.DEVICE_CHOOSE_ONE_PATH, false)
        click("长者卧室设备")
        click("体征监护仪")
        waitFor("the sleep monitor's page") { route?.startsWith("DeviceModule/bindTzPath") == true }
        activity.navHostController!!.popBackStack()
        tapNth("求救按钮", 1)
        waitFor("the scan-and-bind page") { route?.startsWith(BLUE_AND_SCAN) == true }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun d8TheBluetoothMattressBindsWithTheChosenGateway() {
        home()
        bluetoothReady()
        val elder = backend.records("elder").single().get("careObjectId").asString
        val gateway = backend.add("device", "deviceId", "careObjectId" to elder, "deviceCategory" to "${LbDeviceType.DEVICE_TYPE_NB_T}",
            "deviceIterationNumber" to "8", "positionDesc" to "客厅").get("deviceId").asString
        // The mattress near the phone gives its name under maker id 0x4D42 ("BM" + 8722ABC1234).
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val record = byteArrayOf(14, 0xFF.toByte(), 0x42, 0x4D) + "8722ABC1234".toByteArray()
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice("AA:00:00:00:00:05"), ScanRecord.parseFromBytes(record), -20, 0))
        DeviceManageJumpManager.gotoChooseOneDevice(activity.navHostController!!)
        click("长者卧室设备")
        click(LbDeviceProperty.getDeviceNameShort(LbDeviceType.DEVICE_TYPE_NB_AC, "5"))
        click("客厅") // the gateway's row turns to the scan page
        click("开始扫描")
        click("绑定设备")
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(gateway, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("gatewayId"))
    }

    @Test
    fun d6TheWt1dWatchIsTypedByItsSn() {
        home()
        scanReady()
        DeviceManageJumpManager.gotoBindWatch(activity.navHostController!!, true, LbDeviceType.DEVICE_TYPE_NB_WT1D)
        click("扫描不上？手动输入")
        waitFor("the SN field") { route?.startsWith("DeviceModule/inputToBind") == true && has("SN") }
    }

    @Test
    fun d6TheDsWrScannerRejectsACodeThatIsNoJson() {
        home()
        scanReady()
        DeviceManageJumpManager.gotoBindWatch(activity.navHostController!!, true, LbDeviceType.DEVICE_TYPE_DS_WR, "5")
        // Longer than an IMEI and with a closing brace, so it is read as the watch's JSON code.
        typeByHand("NOT-A-WATCH-CODE}")
        waitFor("the wrong-code toast") {
            shadowOf(activity.application).shownToasts.any { (it.view as? TextView)?.text?.toString() == "请扫描正确的二维码" }
        }
    }

    /** The scan tab of the Bluetooth-or-scan page, as the device chooser opens it for an NB-AN 7. */
    private fun scanPage() {
        DeviceManageJumpManager.gotoBindBlueAndScanDevice(activity.navHostController!!, "1", LbDeviceType.DEVICE_TYPE_NB_AN, "7,71")
        click("扫码绑定")
    }

    /**
     * The scan permissions, and a back camera for CameraX (the scan pages bind it): facing back,
     * with a hardware level, a sensor orientation and a YUV output size.
     */
    private fun scanReady() {
        bluetoothReady()
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
        }
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", camera)
    }

    /** Types [text] on the scan page's manual-input page, which hands it back to the scan page. */
    private fun typeByHand(text: String) {
        click("扫描不上？手动输入")
        waitFor("the manual input") { route?.startsWith("DeviceModule/inputToBind") == true }
        type("请输入", text)
        click("确定")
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
    @Config(shadows = [ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun d9SleepMonitorGetsTheWifi() {
        home()
        scanReady()
        // The home Wi-Fi is in range, on 2.4 GHz.
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(ShadowScanResult.newInstance("home", "00:11:22:33:44:55", "[WPA2-PSK]", -50, 2412)))
        ShadowImageAnalysis.analyzer = null
        open("DeviceModule/bindTzPath?deviceType=259")
        // Page one's scanner reads the monitor's id and comes back to the Wi-Fi page.
        click("确定")
        cameraOpen()
        ShadowImageAnalysis.analyzer!!.analyze(QrFrame("A1B2C3D4E5F6"))
        type("请输入", "home")
        type("请输入WiFi密码", "secret")
        joinWifi { twice("下一步") } // the first asks for the location permission
        click("我已确认指示灯正在快闪")
        joinWifi { click("下一步") } // the monitor's own access point, KUN GUARD
        waitFor("the monitor's own page") { backend.received("settings.htm").isNotEmpty() }
        backend.received("settings.htm").single().let { assertEquals("home", it.get("SSID").asString); assertEquals("secret", it.get("PSK").asString) }
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
    }

    @Test
    fun d9BindingScreenGetsAWifiPasswordWithSigns() {
        home()
        // as the TZ6 page opens the binding once the monitor is online (BindTz6TwoViewModel)
        DeviceManageJumpManager.gotoDeviceWithElder(
            activity.navHostController!!, LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_AC, "6"), LbDeviceType.DEVICE_TYPE_NB_AC, "6",
            "A1B2C3D4E5F6", "A1B2C3D4E5F6", "A1B2C3D4E5F6", 0, LbDeviceProperty.getDeviceSmallIcon(LbDeviceType.DEVICE_TYPE_NB_AC, "6"), "", "", "", "1", false, false, false,
            tz6DeviceId = "A1B2C3D4E5F6", wifiName = "home", wifiPassword = "se&cret#1", tz6ConnectServer = "127.0.0.1:9000"
        )
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        val args = activity.navHostController!!.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("home", "se&cret#1", "127.0.0.1:9000"), listOf("wifiName", "wifiPassword", "tz6ConnectServer").map { args.getString(it) })
    }

    /** Clicks [text], then again once the button takes a tap again (600 ms on the wall clock). */
    private fun twice(text: String) {
        click(text)
        repeat(13) { Thread.sleep(50); idle() }
        click(text)
    }

    @Test
    @Config(shadows = [ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun d10CameraJoinsTheWifi() {
        home()
        scanReady()
        val camera = backend.add("camera", "deviceIndex", "mac" to "A1:B2:C3:D4:E5:F6")
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        open("DeviceModule/bindCameraTplinkPath?deviceType=279&deviceIterationNumber=2&devicePosition=1")
        click("连接WiFi")
        // The user joins the home Wi-Fi in the system's picker.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("home"); shadowOf(it).setNetworkId(1) })
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, picker.action)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent())
        waitFor("the Wi-Fi name") { has("home") }
        nodes().first { it.second.config.getOrNull(SemanticsActions.SetText) != null }.second.config[SemanticsActions.SetText].action!!(AnnotatedString("secret"))
        clickNode("the agreement") { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        joinWifi { twice("下一步") }
        waitFor("the Wi-Fi checked") { screenViewModel<BindTpLinkCameraViewModel>().recordWifiPwd.getWifiPwdFromMap("home") == "secret" }
        assertEquals("home", wifi.networkSuggestions.single().ssid)
        // Then the camera's QR code: the scanner hands each code back, and one with no MAC leaves the page as it is.
        fun scan(code: String) {
            waitFor("the camera page's scan") { route?.startsWith("DeviceModule/bindCameraTplinkPath") == true && has("扫描产品背面二维码") }
            ShadowImageAnalysis.analyzer = null
            clickNode("the scan button") { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            cameraOpen()
            ShadowImageAnalysis.analyzer!!.analyze(QrFrame(code))
        }
        scan("TL-IPC44AW")
        scan("TL-IPC44AW A1-B2-C3-D4-E5-F6")
        click("卧室")
        click("下一步")
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(camera.get("deviceIndex").asString, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("deviceId"))
    }

    @Test
    fun d11TheMattressWifiIsSavedForTheBinding() {
        home()
        bluetoothReady()
        bindScreen(LbDeviceType.DEVICE_TYPE_NB_AC, "0")
        click("床垫配置")
        type("请输入", "home")
        type("请输入WiFi密码", "secret")
        joinWifi { twice("保存") } // the first asks for the location permission
        waitFor("the binding screen with the Wi-Fi") { route?.startsWith(WITH_ELDER) == true && has("已配置") }
    }

    @Test
    fun d11TheMattressInstallSettingComesBackToTheBinding() {
        home()
        bindScreen(LbDeviceType.DEVICE_TYPE_NB_AC, "0")
        click("安装设置")
        click("海绵") // the material moves on to the second
        click("下一步")
        waitFor("the install guide") { route?.startsWith("nav_mattress_install_guide") == true }
        click("完成")
        waitFor("the binding screen with the setting") { route?.startsWith(WITH_ELDER) == true && has("已设置") }
        val saved = activity.navHostController!!.currentBackStackEntry!!.savedStateHandle
        assertEquals("1" to "2", saved.get<String>("thickness") to saved.get<String>("material"))
    }

    @Test
    fun d12TheCallListDialogOpensTheWhiteList() {
        home()
        val elder = backend.records("elder").single().get("careObjectId").asString
        // As the binding leaves it for a watch with a SIM card number.
        DeviceManageJumpManager.gotoHaveBindFragment(activity.navHostController!!, elder, LbDeviceType.DEVICE_TYPE_NB_WR, "3", false)
        activity.navHostController!!.currentBackStackEntry!!.savedStateHandle["msisdnId"] = "1440000000001"
        waitFor("the watch's call-list tip") { has(LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_WR, "3") + "“通话名单”设置！") }
        click("现在去设置")
        waitFor("the white list") { route?.contains("device_call_white_list") == true }
    }

    @Test
    fun d12ListsAndUnbindsTheElderDevices() {
        start(); agreePrivacy()
        // The list shows the elders that the user administers.
        val elder = backend.add("elder", "careObjectId", "name" to "李爷爷", "admin" to true).get("careObjectId").asString
        registered(); login()
        backend.add("device", "deviceId", "careObjectId" to elder, "deviceCategory" to 1, "deviceIterationNumber" to 70,
            "imei" to IMEI, "mac" to IMEI, "positionType" to 1, "positionDesc" to "卧室")
        DeviceManageJumpManager.gotoHaveBindFragment(activity.navHostController!!, elder, LbDeviceType.DEVICE_TYPE_NB_AN, "70", false)
        click("解绑")
        click("确定")
        waitFor("the unbinding") { backend.records("device").isEmpty() }
        assertEquals(1, backend.received("api/v2.0/synch/device/unbinding").size)
    }

    @Test
    fun d14SensorSetUpComesBackToTheBinding() {
        home()
        bindScreen(LbDeviceType.DEVICE_TYPE_NB_TC, "0")
        chooseElder()
        var setUp = sensorSetUp()
        val params = setUp.page<FunctionParamFragment>()
        border(params, SR.id.ly_front_border_choose, "2")
        border(params, SR.id.ly_left_border_choose, "0.3")
        // The dialog checks the room: left and right together make at least 1 m.
        border(params, SR.id.ly_right_border_choose, "0.5")
        assertEquals("洗手间长宽不能低于1米", ShadowToast.getTextOfLatestToast())
        border(params, SR.id.ly_right_border_choose, "1.5")
        params.requireView().findViewById<View>(SR.id.btn_next).performClick(); idle()
        laidOut(setUp)
        setUp.page<AreaEditFragment>().requireView().findViewById<View>(SR.id.btn_next).performClick(); idle()
        laidOut(setUp)
        pickPhoto(setUp)
        setUp.page<SitePhotoFragment>().requireView().findViewById<View>(SR.id.btn_next).performClick(); idle()
        assertTrue(setUp.isFinishing)
        shadowOf(activity).receiveResult(setUp.intent, shadowOf(setUp).resultCode, shadowOf(setUp).resultIntent)
        waitFor("the set-up done") { has("已设置") }
        // Opened again, it shows what was set.
        setUp = sensorSetUp()
        assertEquals("1.5", setUp.page<FunctionParamFragment>().requireView().findViewById<TextView>(SR.id.tv_right_border_choose).text.toString())
        assertEquals(1, setUp.page<SitePhotoFragment>().requireView().findViewById<BGASortableNinePhotoLayout>(SR.id.photoSelectLayout).data.size)
    }

    /** A TC3 presets no install style, so a border row asks for the style before its dialog. */
    @Test
    fun d14ABorderRowBeforeAnInstallStyleAsksForTheStyle() {
        home()
        bindScreen(LbDeviceType.DEVICE_TYPE_NB_TC, "3")
        click("安装设置")
        val setUp = Robolectric.buildActivity(SetUpSettingActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        idle()
        setUp.page<FunctionParamFragment>().requireView().findViewById<View>(SR.id.ly_front_border_choose).performClick(); idle()
        assertEquals("请先选择安装方式", ShadowToast.getTextOfLatestToast())
    }

    /** Opens the sensor set-up from the binding screen, as its row starts it, and waits for its first page. */
    private fun sensorSetUp(): SetUpSettingActivity {
        click("安装设置")
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val setUp = Robolectric.buildActivity(SetUpSettingActivity::class.java, started).setup().get()
        waitFor("the defaults") { setUp.page<FunctionParamFragment>().requireView().findViewById<TextView>(SR.id.tv_setup_style_choose).text.isNotEmpty() }
        return setUp
    }

    /** Lays the set-up window out, as a device's frame would (its room drawing and photo grid need their size). */
    private fun laidOut(setUp: SetUpSettingActivity) {
        val root = setUp.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 2400)
        idle()
    }

    /** Adds a site photo through the photo grid's add cell and the picker, which the system's image picker answers. */
    private fun pickPhoto(setUp: SetUpSettingActivity) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val grid = setUp.page<SitePhotoFragment>().requireView().findViewById<RecyclerView>(SR.id.photoSelectLayout)
        (grid.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick(); idle()
        val pick = shadowOf(setUp).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(BGAPhotoPickerActivity::class.java, pick).setup().get()
        val image = File(app.cacheDir, "site.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        shadowOf(setUp).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    private inline fun <reified T : Fragment> SetUpSettingActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Types [value] into the border dialog that the row [row] opens, and confirms. The rows and the
     * dialog's button take one tap in 600 ms (clickWithTrigger, on the wall clock).
     */
    private fun border(page: Fragment, row: Int, value: String) {
        Thread.sleep(650)
        page.requireView().findViewById<View>(row).performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(SR.id.et_tag_value).setText(value)
        Thread.sleep(650)
        dialog.findViewById<View>(SR.id.tv_confirm).performClick(); idle()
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

    /** The elder's NB-T 8 gateway, matching by [matchModel] (1 the phone's Bluetooth, 2 the backend), and the 433 pairing page for an NB-AN 3; gives the elder's id. */
    private fun gatewayMatchPage(matchModel: Int): String {
        val elder = backend.records("elder").single().get("careObjectId").asString
        backend.add("device", "deviceId", "careObjectId" to elder, "iotDeviceId" to "gw1", "deviceCategory" to "${LbDeviceType.DEVICE_TYPE_NB_T}",
            "deviceIterationNumber" to "8", "matchModel" to listOf(matchModel))
        DeviceManageJumpManager.gotoMulti433DeviceBind(activity.navHostController!!, LbDeviceType.DEVICE_TYPE_NB_AN, "3", "1")
        return elder
    }

    @Test
    fun d8GatewayPairsTheSubDevicePushedOverTheSocket() {
        home()
        waitFor("the app's socket to register") { backend.requests.any { it.method == "WS" && it.params.get("action")?.asString == "register" } }
        // The elder's gateway, which matches through the backend (matchModel 2).
        val elder = gatewayMatchPage(2)
        click("确认配对")
        waitFor("the match to open") { backend.received("api/v2.0/device-operate/gateway/match/open").isNotEmpty() }
        assertEquals("gw1", backend.received("api/v2.0/device-operate/gateway/match/open").single().get("gatewayIotDeviceId").asString)
        backend.push("105", JsonObject().apply {
            addProperty("careObjectId", elder); addProperty("gatewayIotDeviceId", "gw1"); addProperty("matchResult", "1")
            add("matchDevices", JsonArray().apply { add(JsonObject().apply {
                addProperty("deviceCategory", "${LbDeviceType.DEVICE_TYPE_NB_AN}"); addProperty("deviceIterationNumber", "3"); addProperty("mac", IMEI)
            }) })
        })
        waitFor("the match result") { has("当前设备已成功连接") }
        click("关闭")
        waitFor("the binding screen") { route?.startsWith(WITH_ELDER) == true }
        assertEquals(IMEI, activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("imei"))
    }

    @Test
    fun d8ACancelledMatchShowsNoFailureAfterItsWait() {
        home()
        gatewayMatchPage(2)
        click("确认配对")
        waitFor("the match to open") { backend.received("api/v2.0/device-operate/gateway/match/open").isNotEmpty() }
        click("取消配对")
        // The cancelled match's 30 s wait runs out.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        idle()
        assertFalse(has("配对失败，请检查后再试！"))
    }

    @Test
    fun d8TheGatewayScanStartsWhenBluetoothIsTurnedOn() {
        home()
        bluetoothReady()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(false)
        // A gateway that the phone's own Bluetooth scan finds (matchModel 1).
        gatewayMatchPage(1)
        // The first try asks for the permissions; the second asks to turn Bluetooth on.
        click("确认配对")
        click("取消配对")
        click("确认配对")
        val enable = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        shadowOf(adapter).setEnabled(true)
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, Intent())
        idle()
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty())
    }

    @Test
    fun d8TheGatewayScanStartsOnceThePermissionIsGranted() {
        home()
        bluetoothReady()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        gatewayMatchPage(1)
        // The first try asks for the permissions, which the phone grants.
        click("确认配对")
        waitFor("the gateway scan") { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
    }

    companion object {
        const val IMEI = "861234567890127"
        const val WITH_ELDER = "DeviceModule/deviceWithElderPath"
        const val BLUE_AND_SCAN = "DeviceModule/deviceBindBlueAndScanPath"
    }
}
