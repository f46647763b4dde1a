package com.valrovex.mymodule

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import cn.qhplus.emo.photo.activity.PhotoPickItemInfo
import cn.qhplus.emo.photo.activity.PhotoPickResult
import com.amap.api.maps.MapView
import com.valrovex.basemodule.navroute.MyModuleRoute
import com.valrovex.basemodule.util.AMapMarkerUtils
import com.valrovex.deviceupdate.service.DfuService
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.xinke.AppDriver
import com.valrovex.xinke.UartDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import no.nordicsemi.android.dfu.DfuBaseService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The My tab, part 3 (jobs Y22-Y35): settings, feedback, help centre, device logs and firmware. */
@RunWith(RobolectricTestRunner::class)
class MySettingJobsTest : AppDriver() {
    private fun loggedIn() {
        start()
        agreePrivacy()
        login()
    }


    private fun sent(method: String, path: String) = backend.requests.filter { it.method == method && it.path.endsWith(path) }

    private fun settings() {
        click("我的")
        waitFor("the My tab") { has("常用功能") }
        clickNode("the settings icon") { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("设置") == true }
        waitFor("the settings") { route == MyModuleRoute.setting_home_path }
    }


    /**
     * Bluetooth is on and the scan permissions are granted; a device near the phone advertises [name]
     * and its maker data (under 0x424C), and answers no connection.
     */
    private fun nearby(name: String, vararg data: Int): BluetoothDevice {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(MAC)
        val record = byteArrayOf(2, 0x01, 0x06, (name.length + 1).toByte(), 0x09) + name.toByteArray() +
            byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x4C, 0x42) + data.map { it.toByte() }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(record), -20, 0))
        return device
    }

    /** Types into the [index]th text field on screen (password fields show no text to find them by). */
    private fun typeInto(index: Int, value: String) {
        waitFor("text field $index") { nodes().count { it.second.config.getOrNull(SemanticsActions.SetText) != null } > index }
        nodes().filter { it.second.config.getOrNull(SemanticsActions.SetText) != null }[index].second
            .config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }

    private fun mapView(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapView(g.getChildAt(it)) } }

    @Test
    fun y22LogoutFromTheSettingsReturnsToLogin() {
        loggedIn()
        settings()
        click("退出登录")
        click("确定")
        waitFor("the login screen") { route == "LoginModule/login_path" }
    }

    @Test
    fun y23FamilyHomeGpsIsReadMovedAndSaved() {
        loggedIn()
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        backend.records("account").first().apply { addProperty("latitude", "30.5"); addProperty("longitude", "114.3") }
        settings()
        click("家庭GPS定位设置")
        waitFor("the home position") { route == MyModuleRoute.setting_family_gps_setting_path && has("确认") && sent("GET", "account/home/gps").isNotEmpty() }
        click("搜地点")
        waitFor("the address search") { route!!.startsWith(MyModuleRoute.setting_family_gps_setting_address_search_path) && has("请输入地址") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the home position again") { has("确认") }
        // The user drags the map until its pointer marks the home, then confirms.
        mapView(activity.window.decorView)!!.map.moveCamera(AMapMarkerUtils.getMapStatues(30.6, 114.4, 18f))
        click("确认")
        waitFor("the saved home position") { sent("POST", "account/home/gps").isNotEmpty() && route == MyModuleRoute.setting_home_path }
        assertEquals("30.6", backend.records("account").first().get("latitude").asString)
        assertEquals("114.4", backend.records("account").first().get("longitude").asString)
    }

    @Test
    fun y24FamilyWifiIsRead() {
        loggedIn()
        backend.records("account").first().addProperty("wifiName", "Home-5G")
        settings()
        click("家庭WiFi设置")
        waitFor("the Wi-Fi page") { route == MyModuleRoute.setting_family_wifi_setting_path && has("WiFi名称") }
        assertTrue(sent("GET", "account/wifi").isNotEmpty())
    }

    @Test
    fun y25PasswordIsChanged() {
        loggedIn()
        settings()
        click("修改密码")
        waitFor("the code page") { route == MyModuleRoute.setting_change_password_path }
        click("发送验证码")
        waitFor("the code") { backend.records("authCode").isNotEmpty() }
        type("请输入验证码", backend.records("authCode").last().get("authCode").asString)
        click("确定")
        waitFor("the new-password page") { route!!.startsWith(MyModuleRoute.setting_change_password_new_password_path) }
        typeInto(0, "Abc12345")
        typeInto(1, "Abc12345")
        click("确定修改")
        waitFor("the new password") { sent("PUT", "account/password/update").isNotEmpty() }
        waitFor("the login screen") { route == "LoginModule/login_path" }
    }

    @Test
    @Config(instrumentedPackages = ["com.valrovex.basemodule.util.TimeDownLoad"]) // its countdown reads the clock the test moves
    fun y25CodeCanBeSentAgainOnceItsCountdownEnds() {
        loggedIn()
        open(MyModuleRoute.setting_change_password_path)
        click("发送验证码")
        waitFor("the countdown") { has("s后重试") }
        ShadowLooper.idleMainLooper(150, TimeUnit.SECONDS)
        click("发送验证码")
        waitFor("a second code") { sent("GET", "account/authCode").size == 2 }
    }

    @Test
    fun y26AccountIsUnregistered() {
        loggedIn()
        open(MyModuleRoute.setting_unregister_account_important_reminder_path)
        click("提交")
        click("确定")
        waitFor("the account to be unregistered") { sent("PUT", "account/logout").isNotEmpty() }
        assertTrue(backend.records("account").isEmpty())
    }

    @Test
    fun y27WechatIsUnbound() {
        loggedIn()
        backend.records("account").first().addProperty("thirdCode", "wx-1")
        open(MyModuleRoute.setting_third_account_unbind_path)
        click("解绑")
        click("确定")
        waitFor("the unbinding") { sent("POST", "account/syncApp/third/unbind").isNotEmpty() }
        assertEquals("", backend.records("account").first().get("thirdCode").asString)
    }

    @Test
    fun y28PrivacyPolicyOpens() {
        loggedIn()
        settings()
        click("隐私政策")
        waitFor("the privacy policy") { route!!.startsWith(MyModuleRoute.setting_privacy_policy_path) }
    }

    @Test
    fun y29FeedbackIsSubmittedWithTwoPicturesAndListed() {
        loggedIn()
        online()
        open(MyModuleRoute.suggestions_submit_path)
        type("请输入5-50字建议", "门锁经常离线，请帮忙检查一下")
        // the add cell's chooser opens the photo picker, which hands back two pictures
        click("请选择")
        click("照片图库")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picked = listOf("a.png", "b.png").mapIndexed { i, name ->
            val file = File(app.getExternalFilesDir(null), name)
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // the picture is read through the resolver (the provider's file descriptors can't be closed on this JVM)
            val uri = FileProvider.getUriForFile(app, "com.valrovex.xinke.fileprovider", file)
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            PhotoPickItemInfo(i.toLong(), name, 4, 4, uri, 0)
        }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("emo_photo_pick_result", PhotoPickResult(picked, false)))
        click("提交")
        waitFor("the feedback") { sent("POST", "opinionFeedback").isNotEmpty() }
        assertEquals(2, backend.records("feedback").single().getAsJsonArray("file").size())
        open(MyModuleRoute.suggestions_my_submit_path)
        waitFor("my feedback") { has("门锁经常离线，请帮忙检查一下") }
    }

    @Test
    fun y30HelpCentreOpensTheGuideAndUploadsTheAppLog() {
        loggedIn()
        click("我的")
        click("帮助中心")
        waitFor("the help centre") { route == MyModuleRoute.help_center_home_path }
        click("上传App日志")
        waitFor("the app log upload") { sent("POST", "log/file").isNotEmpty() }
        click("使用须知")
        waitFor("the user guide") { route == MyModuleRoute.help_center_use_introduction_path }
    }

    @Test
    fun y31FindDevicesListsTheEldersWatchAndSearchesForIt() {
        loggedIn()
        val elder = backend.records("elder").first().get("careObjectId").asString
        backend.add("device", "deviceId", "deviceId" to "W1", "careObjectId" to elder, "deviceCategory" to 0, "deviceIterationNumber" to 3)
        open(MyModuleRoute.help_center_find_devices_path)
        waitFor("the device search") { has("查找设备") && sent("GET", "track/find/device").isNotEmpty() }
        click("监护手表")
        waitFor("the search request") { sent("POST", "track/find").isNotEmpty() }
        assertEquals("W1", backend.received("api/v2.0/track/find").single().get("deviceId").asString)
    }

    @Test
    fun y32NotificationHistoryIsListed() {
        loggedIn()
        backend.add("notification", "recordId", "msgTitle" to "系统维护通知", "msgContent" to "{\"msgType\":45,\"content\":\"今晚维护\"}", "recordTime" to 1700000000000)
        open(MyModuleRoute.help_center_notification_record_path)
        waitFor("the notification") { has("系统维护通知") }
    }

    @Test
    fun y32NotificationWithoutContentIsListed() {
        loggedIn()
        backend.add("notification", "recordId", "msgTitle" to "系统维护通知", "msgContent" to null, "recordTime" to 1700000000000)
        open(MyModuleRoute.help_center_notification_record_path)
        waitFor("the notification") { has("系统维护通知") }
    }

    @Test
    fun y33SoftwareVersionIsChecked() {
        loggedIn()
        open(MyModuleRoute.help_center_software_version_path)
        val before = sent("GET", "api/v1.0/version").size
        click("检测版本更新")
        waitFor("the version check") { sent("GET", "api/v1.0/version").size > before }
    }

    @Test
    @Config(instrumentedPackages = ["com.valrovex.basemodule.util.TimeDownLoad"]) // its countdown reads the clock the test moves
    fun y34DeviceLogsAreCollectedFromTheConnectedDeviceAndUploaded() {
        loggedIn()
        val watch = UartDevice(nearby("NB-WR1AB", 0x01, 80))
        click("我的")
        click("帮助中心")
        click("上传设备日志")
        click("请连接")
        waitFor("the device type check") { has("请选择设备类型") }
        click("请选择")
        click("确定")
        click("请连接")
        waitFor("the scanned watch") { route!!.startsWith("MyModule/HelpCenter/UploadDeviceLogsScan") && has(MAC) }
        click(MAC)
        click("连接")
        waitFor("the connected watch back on the settings") { route == "MyModule/HelpCenter/UploadDeviceLogs" && has("已连接") }
        click("上传")
        // The worker connects again and turns the watch's log output on; the watch logs a line.
        waitFor("the worker's connection") { has("日志正在上传中") && watch.connections == 2 }
        watch.say("+HR:72")
        // It collects for five minutes, then uploads the log.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS)
        waitFor("the log upload") { backend.received("api/v1.0/device/errorLog").isNotEmpty() }
        val log = backend.received("api/v1.0/device/errorLog").single()
        assertEquals(MAC, log.get("mac").asString)
        assertTrue(String(backend.fileBytes(log.get("logUrl").asString.removePrefix(backend.url))!!).contains("+HR:72"))
    }

    @Test
    fun y35FirmwareUpgradeFailsWhenTheDeviceDoesNotAnswer() {
        start(); agreePrivacy()
        // The upgrade lists the devices of the elders that the user administers.
        val elder = backend.add("elder", "careObjectId", "name" to "李爷爷", "admin" to true).get("careObjectId").asString
        login()
        backend.add("device", "deviceId", "careObjectId" to elder, "deviceCategory" to LbDeviceType.DEVICE_TYPE_NB_AN,
            "deviceIterationNumber" to 1, "positionType" to 0, "isLatestVersion" to 0)
        val zip = ByteArrayOutputStream().also { ZipOutputStream(it).use { z -> z.putNextEntry(ZipEntry("an1.bin")); z.write(ByteArray(64)) } }
        backend.file("firmware/an1.zip", zip.toByteArray())
        backend.add("firmware", "versionId", "versionType" to LbDeviceProperty.getFirmwareVersionType(LbDeviceType.DEVICE_TYPE_NB_AN),
            "deviceIterationNumber" to "1", "versionName" to "NB-AN1AC", "versionCode" to "AC", "downloadUrl" to "${backend.url}/firmware/an1.zip")
        val device = nearby("NB-AN1AB", 0x31, 80, 2, 0x10, 0x01)
        click("我的")
        click("设备升级")
        click("求救按钮")
        waitFor("the scanned button") { route == MyModuleRoute.device_upgrade_device_scanned_path && has("可升级至NB-AN1AC") }
        click("一键升级")
        waitFor("the firmware to reach the device") { shadowOf(device).bluetoothGatts.size >= 2 }
        // The connection attempt ends as the radio reports when no device answers.
        shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED)
        waitFor("the failure") { has("升级失败") }
        // The firmware that the worker was handed is the stand-in's, kept for the next try.
        val kept = ApplicationProvider.getApplicationContext<Application>().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
            .walk().single { it.name == "NBAN1AC.zip" }
        assertArrayEquals(zip.toByteArray(), kept.readBytes())
    }

    @Test
    fun y35WatchPicturesThenNordicFirmwareAndTheUpgradeEndsWithItsListeners() {
        start(); agreePrivacy()
        val elder = backend.add("elder", "careObjectId", "name" to "李爷爷", "admin" to true).get("careObjectId").asString
        login()
        backend.add("device", "deviceId", "careObjectId" to elder, "deviceCategory" to LbDeviceType.DEVICE_TYPE_NB_WR,
            "deviceIterationNumber" to 1, "positionType" to 0, "isLatestVersion" to 0)
        // the watch's package holds its Nordic firmware and its pictures' package, whose version AC names it
        backend.file("firmware/wr1.zip", zip("NBWR1_nrf.zip" to zip("app.bin" to ByteArray(64)), "AC.zip" to zip("pic.txt" to ByteArray(1))))
        backend.add("firmware", "versionId", "versionType" to LbDeviceProperty.getFirmwareVersionType(LbDeviceType.DEVICE_TYPE_NB_WR),
            "deviceIterationNumber" to "1", "versionName" to "NB-WR1AC", "versionCode" to "AC", "downloadUrl" to "${backend.url}/firmware/wr1.zip")
        UartDevice(nearby("NB-WR1AB", 0x01, 80), UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb"))
        click("我的")
        click("设备升级")
        click("监护手表")
        waitFor("the scanned watch") { route == MyModuleRoute.device_upgrade_device_scanned_path && has("可升级至NB-WR1AC") }
        click("一键升级")
        // the pictures' version goes to the watch, then its data is saved and the firmware goes to Nordic's DFU
        val app = ApplicationProvider.getApplicationContext<Application>()
        var dfu = false
        waitFor("the Nordic DFU") {
            generateSequence { shadowOf(app).nextStartedService }.forEach {
                dfu = dfu || it.component?.className == DfuService::class.java.name && it.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS) == MAC
            }
            dfu
        }
        // the DFU loses the watch each try; the upgrade fails and leaves no listener on Nordic's broadcasts
        val broadcasts = LocalBroadcastManager.getInstance(app)
        repeat(3) {
            broadcasts.sendBroadcast(Intent(DfuBaseService.BROADCAST_ERROR).putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_DEVICE_DISCONNECTED))
            idle()
        }
        waitFor("the failure") { has("升级失败") }
        assertFalse(broadcasts.sendBroadcast(Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC)))
    }

    private fun zip(vararg entries: Pair<String, ByteArray>): ByteArray = ByteArrayOutputStream().also {
        ZipOutputStream(it).use { z -> entries.forEach { (name, bytes) -> z.putNextEntry(ZipEntry(name)); z.write(bytes) } }
    }.toByteArray()

    private companion object {
        const val MAC = "AA:BB:CC:DD:EE:01"
    }
}
