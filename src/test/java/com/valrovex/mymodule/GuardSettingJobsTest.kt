package com.valrovex.mymodule

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.TimePicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.valrovex.mymodule.graph.guardGraph
import com.valrovex.xinke.AppDriver
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Jobs Y10-Y21: the guard settings under the My tab, from the app's start after login. */
@RunWith(RobolectricTestRunner::class)
class GuardSettingJobsTest : AppDriver() {
    private var elderId = ""

    /**
     * Starts the app, logs in following an elder whom the user administers (the guard settings list
     * only those), runs [seed] and opens [path]; registers the guard graph on the app's nav
     * controller while MyModuleGraph is not in.
     */
    private fun startAt(path: String, seed: () -> Unit = {}) {
        start(); agreePrivacy()
        elderId = backend.add("elder", "careObjectId", "name" to "李爷爷", "admin" to true).get("careObjectId").asString
        login(); seed()
        val nav = activity.navHostController!!
        if (nav.graph.findNode("MyModule/guard") == null) {
            nav.graph.addAll(nav.createGraph(startDestination = "MyModule/guard", route = "guardTest") { guardGraph(nav) })
        }
        open(path)
    }


    /** Sets the text of the [index]th text field on screen. */
    private fun typeInto(index: Int, text: String) {
        waitFor("text field $index") { fields().size > index }
        fields()[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun fields() = nodes().map { it.second }.filter { SemanticsActions.SetText in it.config }

    private fun toasted(text: String) = waitFor("the toast \"$text\"") {
        shadowOf(activity.application).shownToasts.any { (it.view as? TextView)?.text?.toString() == text }
    }

    /** Bluetooth is on and its permissions granted. */
    private fun bluetoothOn(): BluetoothAdapter {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        return app.getSystemService(BluetoothManager::class.java).adapter.also { shadowOf(it).setEnabled(true) }
    }

    @Test
    fun y10GuardMenuOpensItsSettings() {
        startAt("MyModule/guard")
        waitFor("the guard menu") { has("监护设置") && has("电子围栏设置") }
        click("密码锁设置")
        waitFor("the lock list") { route == "MyModule/guard/userLockPasswordDeviceFragment" }
    }

    @Test
    fun y11AlarmModeSwitchSavesForTheElder() {
        startAt("MyModule/guard") {
            backend.add("alarmMode", "careObjectId", "careObjectId" to elderId, "data" to listOf(
                mapOf("alarmMode" to 46, "isShow" to 1, "isOpen" to 1, "timeType" to 1),
                mapOf("alarmMode" to 47, "isShow" to 0, "isOpen" to 1, "timeType" to 1)))
        }
        click("处警设置")
        waitFor("the elder's alarm modes") { has("烟雾报警") && has("switch open") }
        // a mode the server marks hidden is not offered
        assertTrue(!has("燃气报警"))
        click("switch open")
        waitFor("the save") { backend.records("alarmMode").single().has("alarmSetList") }
        val sent = backend.records("alarmMode").single().getAsJsonArray("alarmSetList").single().asJsonObject
        assertEquals(listOf("46", "0", "1"), listOf("alarmMode", "isOpen", "timeType").map { sent.get(it).asString })
    }

    @Test
    fun y12OpenDoorWaySavesAndReadsBack() {
        startAt("MyModule/guard/openDoorWay")
        waitFor("the door method screen") { has("开锁方式") && has("请输入遇到紧急情况") }
        typeInto(0, "钥匙在物业")
        click("保存")
        waitFor("the save") { backend.received("api/v1.0/elder/emergency/door/method").any { it.has("emergencyDoorMethod") } }
        val sent = backend.received("api/v1.0/elder/emergency/door/method").last { it.has("emergencyDoorMethod") }
        assertEquals(elderId, sent.get("careObjectId").asString)
        assertEquals("钥匙在物业", sent.get("emergencyDoorMethod").asString)
        open("MyModule/guard/openDoorWay")
        waitFor("the saved method read back") { has("钥匙在物业") }
    }

    @Test
    fun y13SosKeywordLearningStartsOnTheDevice() {
        startAt("MyModule/guard/defineSosAlarmeSetting") {
            backend.add("device", "deviceId", "iotDeviceId" to "IOT1", "deviceCategory" to 7, "deviceIterationNumber" to 6,
                "openModel" to listOf(2), "positionDesc" to "卧室", "mac" to "AA:00:00:00:00:01")
        }
        click("设置关键词")
        waitFor("the learning request") { backend.received("api/v2.0/device-operate/call-alarm/open").isNotEmpty() }
        assertEquals("IOT1", backend.received("api/v2.0/device-operate/call-alarm/open").single().get("iotDeviceId").asString)
    }

    @Test
    fun y13SosKeywordIsSentToTheChosenDeviceOverBle() {
        val mac = "AA:00:00:00:00:01"
        startAt("MyModule/guard/defineSosAlarmeSetting") {
            backend.add("device", "deviceId", "iotDeviceId" to "IOT1", "deviceCategory" to 7, "deviceIterationNumber" to 6,
                "openModel" to listOf(1), "positionDesc" to "卧室", "mac" to mac)
            // the chosen probe advertises nearby (name NB-T6AB, maker data: type 51, power 80) and answers no connection
            val adapter = bluetoothOn()
            val record = byteArrayOf(2, 0x01, 0x06, 8, 0x09) + "NB-T6AB".toByteArray() + byteArrayOf(5, 0xFF.toByte(), 0x4C, 0x42, 0x33, 80)
            shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(record), -50, 0))
        }
        click("设置关键词")
        toasted("设备自定义关键词失败，请重试！")
    }

    @Test
    fun y14KeyBoxPasswordReadsAndSaves() {
        startAt("MyModule/guard/passwordBoxSetting") {
            backend.add("boxPassword", "id", "careObjectId" to elderId, "password" to "1234", "authorize" to 1)
        }
        waitFor("the stored switch read back") {
            nodes().any { it.second.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        }
        typeInto(0, "5678")
        click("保存")
        waitFor("the save") { backend.records("boxPassword").single().get("password").asString == "5678" }
        assertEquals("1", backend.records("boxPassword").single().get("authorize").asString)
    }

    @Test
    fun y15LockPasswordsListPerLock() {
        startAt("MyModule/guard/userLockPasswordDeviceFragment") {
            backend.add("device", "deviceId", "deviceId" to "L1", "careObjectId" to elderId, "deviceCategory" to 261,
                "deviceIterationNumber" to 1, "mac" to "AA:BB:CC:DD:EE:FF", "positionDesc" to "大门")
            backend.add("lockPassword", "passwordId", "gateMagnetId" to "L1", "passwordType" to "1", "passwordName" to "保姆密码", "password" to "123456")
            backend.add("lockPassword", "passwordId", "gateMagnetId" to "L1", "passwordType" to "2", "passwordName" to "爷爷指纹", "password" to "3")
        }
        click("大门")
        waitFor("the lock's passwords") { route!!.startsWith("MyModule/guard/passwordLockSetting") && has("保姆密码") && has("爷爷指纹") }
        assertTrue(backend.received("api/v2.0/device/gate-magnet/password").all { it.get("gateMagnetId").asString == "L1" })
    }

    @Test
    fun y15LockPinNeedsANameAndFourToNineDigits() {
        startAt("MyModule/guard/LockNumPasswordAddFragment?deviceId=L1&mac=AA:BB:CC:DD:EE:FF&lockData=LD&oldSize=0") { bluetoothOn() }
        listOf("1", "2", "3").forEach { click(it) }
        click("保存")
        toasted("密码位数为4~9位！")
        listOf("4", "5", "6").forEach { click(it) }
        // the edit icon beside the name, which is then cleared
        val name = nodes().first { words(it.second) == "数字密码1" }.second
        val row = name.parent!!.children
        row.drop(row.indexOfFirst { it.id == name.id } + 1).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        type("数字密码1", "")
        click("保存")
        toasted("请输入密码名称！")
        assertTrue(backend.received("api/v2.0/device/gate-magnet/password").isEmpty())
        type("请输入密码名称", "保姆密码")
        click("保存")
        waitFor("the PIN posted") { backend.received("api/v2.0/device/gate-magnet/password").isNotEmpty() }
        val sent = backend.received("api/v2.0/device/gate-magnet/password").single()
        assertEquals(listOf("123456", "保姆密码", "L1"), listOf("password", "passwordName", "gateMagnetId").map { sent.get(it).asString })
    }

    @Test
    fun y15LockPinTellsOfAScanThatFindsNoLock() {
        startAt("MyModule/guard/LockNumPasswordAddFragment?deviceId=L1&mac=AA:BB:CC:DD:EE:FF&lockData=LD&oldSize=0") { bluetoothOn() }
        listOf("1", "2", "3", "4").forEach { click(it) }
        click("保存")
        // the PIN is kept on the server, then no lock answers the 10 s scan
        toasted("扫描超时")
    }

    @Test
    fun y15FingerprintEntryStartsAgainAfterAFailedScan() {
        startAt("MyModule/guard/LockFingerPasswordAddFragment?deviceId=L1&mac=AA:BB:CC:DD:EE:FF&lockData=LD&oldSize=0") {
            bluetoothOn()
            shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        }
        // the screen starts the scan itself; no lock answers it
        val failed = "未扫描到设备，请靠近设备重试!"
        toasted(failed)
        click("完成")
        waitFor("a second scan that finds no lock") {
            shadowOf(activity.application).shownToasts.count { (it.view as? TextView)?.text?.toString() == failed } == 2
        }
    }

    @Test
    fun y17ThresholdSavesThroughCareConfigAndRejectsMinAboveMax() {
        fun config(type: String, value: String, min: String, max: String) =
            mapOf("showType" to type, "showParam" to value, "paramRestrict" to mapOf("range" to mapOf("min" to min, "max" to max)))
        startAt("MyModule/oneSettingPrefix/wear_heart_abnormal/?pageType=P1&objectId=O1") {
            backend.add("careConfig", "id", "objectIds" to "O1", "pageType" to "P1",
                "careConfig" to listOf(config("216", "120", "30", "130"), config("217", "90", "80", "150")))
        }
        waitFor("the saved range") { has("小于120或者大于90") }
        // The picker opens on the saved values and refuses a minimum above the maximum.
        click("小于120或者大于90")
        click("确定")
        assertTrue(has("选择心率异常范围"))
        assertTrue(has("小于120或者大于90"))
        click("取消")
        click("保存")
        waitFor("the save") { backend.received("api/v1.0/care-config/save").isNotEmpty() }
        val saved = backend.records("careConfig").single().getAsJsonArray("careConfig")
        assertEquals(listOf("216" to "120", "217" to "90"), saved.map { it.asJsonObject.let { c -> c.get("showType").asString to c.get("showParam").asString } })
        open("MyModule/oneSettingPrefix/wear_heart_abnormal/?pageType=P1&objectId=O1")
        waitFor("the range read back") { has("心率小于120或大于90") }
    }

    @Test
    fun y17ReportTimeRefusesUnderAnHour() {
        startAt("MyModule/oneSettingPrefix/update_report_time?deviceId=T1") {
            backend.add("sleepConfig", "id", "deviceId" to "T1", "reportGenTimePeriod" to "08:00-08:30")
        }
        waitFor("the stored period") { has("08:00~08:30") }
        // The picker opens on the stored half hour and refuses it: it stays open.
        click("08:00~08:30")
        click("确定")
        assertTrue(has("选择时间段"))
        click("取消")
        click("保存")
        waitFor("the save") { backend.received("api/v1/sleep/monitor/config/sleepReportSetting").isNotEmpty() }
        assertEquals("08:00-08:30", backend.records("sleepConfig").single().get("reportGenTimePeriod").asString)
    }

    @Test
    fun y18WatchNumberSavesAndAnEmptyOneIsNot() {
        startAt("MyModule/oneSettingPrefix/phone_setting?imei=860000000000001")
        waitFor("the watch number screen") { has("手表号码设置") }
        typeInto(0, "8613912345678")
        click("保存")
        waitFor("the save") { backend.records("watchNumber").isNotEmpty() }
        val saved = backend.records("watchNumber").single()
        assertEquals("860000000000001", saved.get("imei").asString)
        assertEquals("13912345678", saved.get("phoneNum").asString)
        // On a new visit an empty number is not sent.
        open("MyModule/oneSettingPrefix/phone_setting?imei=860000000000001")
        click("保存")
        assertEquals(1, backend.received("api/v2.0/blood/band/watch/number").count { it.has("phoneNum") })
    }

    @Test
    fun y19SleepMonitorRangeReadsAndSaves() {
        startAt("MyModule/oneSettingPrefix/MonitoringRange?deviceId=T1") {
            backend.add("sleepConfig", "id", "deviceId" to "T1", "nearestMonitoringDistance" to 50, "farthestMonitoringDistance" to 250)
        }
        waitFor("the stored range") { has("0.5至2.5米") }
        click("确定")
        waitFor("the save") { backend.received("api/v1/sleep/monitor/config/monitorScope").isNotEmpty() }
        val sent = backend.received("api/v1/sleep/monitor/config/monitorScope").single()
        assertEquals("T1", sent.get("deviceId").asString)
        assertEquals("50", sent.get("nearestMonitoringDistance").asString)
        assertEquals("250", sent.get("farthestMonitoringDistance").asString)
    }

    @Test
    fun y19SleepMonitorRangePickedKeepsWholeCentimetres() {
        startAt("MyModule/oneSettingPrefix/MonitoringRange?deviceId=T1") {
            backend.add("sleepConfig", "id", "deviceId" to "T1", "nearestMonitoringDistance" to 50, "farthestMonitoringDistance" to 250)
        }
        click("0.5至2.5米")
        wheel(1, 18)
        // the sheet's 确定, composed after the page's own
        nodes().map { it.second }.last { words(it) == "确定" && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        waitFor("the picked range") { has("0.5至2.3米") }
        click("确定")
        waitFor("the save") { backend.received("api/v1/sleep/monitor/config/monitorScope").isNotEmpty() }
        assertEquals("230", backend.received("api/v1/sleep/monitor/config/monitorScope").single().get("farthestMonitoringDistance").asString)
    }

    /** Turns the [n]th wheel of the open sheet to its [index]th entry, as a finger's fling does. */
    private fun wheel(n: Int, index: Int) {
        waitFor("wheel $n") { nodes().count { SemanticsActions.ScrollToIndex in it.second.config } > n }
        nodes().map { it.second }.filter { SemanticsActions.ScrollToIndex in it.config }[n].config[SemanticsActions.ScrollToIndex].action!!(index)
        repeat(5) { idle() }
    }

    @Test
    fun y19SleepMonitorSignsAlarmSavesAndReadsBack() {
        val path = "MyModule/oneSettingPrefix/signAlarmConfig?deviceId=T1"
        startAt(path) { backend.add("sleepConfig", "id", "deviceId" to "T1", "signAlarmConfig" to "{\"isOpen\":1,\"timePeriod\":\"08:00-20:00\",\"value\":2}") }
        waitFor("the stored config") { has("08:00~20:00") }
        click("中")
        wheel(0, 2)
        click("确定")
        waitFor("the new sensitivity") { has("高") }
        click("保存")
        waitFor("the save") { backend.received("api/v1/sleep/monitor/config/alarmSetting").isNotEmpty() }
        open(path)
        waitFor("the saved sensitivity read back") { has("08:00~20:00") && has("高") }
    }

    @Test
    fun y20FenceSwitchSavesTheElderFence() {
        startAt("MyModule/guard")
        click("电子围栏设置")
        waitFor("the fence screen") { has("电子围栏报警") }
        click("switch")
        waitFor("the save") { backend.records("fence").isNotEmpty() }
        val saved = backend.records("fence").single()
        assertEquals(listOf(elderId, "1", "1"), listOf("careObjectId", "isEnable", "fenceType").map { saved.get(it).asString })
        waitFor("the fence options") { has("离开围栏报警") && has("进入围栏报警") }
    }

    @Test
    fun y21MediaRemindersListAndDelete() {
        startAt("MyModule/remindPrefix/remind_media_query/C1") {
            backend.add("mediaRemind", "taskId", "careObjectId" to "C1", "hourNum" to "8", "minuteNum" to "5")
            backend.add("mediaRemind", "taskId", "careObjectId" to "C1", "hourNum" to "20", "minuteNum" to "30")
        }
        waitFor("the reminders") { has("08:05") && has("20:30") }
        click("删除")
        waitFor("the delete") { backend.records("mediaRemind").size == 1 }
        assertEquals("20", backend.records("mediaRemind").single().get("hourNum").asString)
        waitFor("the list without it") { !has("08:05") && has("20:30") }
    }

    /** Seeds the care config of O1/P1 with [shown] (show type to value), runs [seed] and opens [path]. */
    private fun startAtCareConfig(path: String, vararg shown: Pair<String, String>, seed: () -> Unit = {}) = startAt(path) {
        backend.add("careConfig", "id", "objectIds" to "O1", "pageType" to "P1",
            "careConfig" to shown.map { (type, value) -> mapOf("showType" to type, "showParam" to value) })
        seed()
    }

    /** The care config saved for O1/P1, show type to value. */
    private fun savedCareConfig() = backend.records("careConfig").single().getAsJsonArray("careConfig")
        .associate { it.asJsonObject.let { c -> c.get("showType").asString to c.get("showParam").asString } }

    /** Saves, checks the care config saved for O1/P1 holds [saved] (show type to value) and opens [path] again. */
    private fun saveCareConfigAndReopen(path: String, vararg saved: Pair<String, String>) {
        click("保存")
        waitFor("the save") { backend.received("api/v1.0/care-config/save").isNotEmpty() }
        assertEquals(saved.toList(), saved.map { (type) -> type to savedCareConfig()[type] })
        open(path)
    }

    @Test
    fun y17BreathRangeSwapsAndSavesThroughCareConfig() {
        val path = "MyModule/oneSettingPrefix/breath_abnormal/O1?pageType=P1"
        startAtCareConfig(path, "421" to "10", "422" to "25", "423" to "180", "425" to "3600")
        waitFor("the saved range") { has("小于10或者大于25") }
        // a low rate picked above the high one swaps the two
        clickNode("the low dial's 30") { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == "30" }
        waitFor("the swapped range") { has("小于25或者大于30") }
        saveCareConfigAndReopen(path, "421" to "25", "422" to "30", "423" to "180", "425" to "3600")
        waitFor("the range read back") { has("小于25或者大于30") }
    }

    @Test
    fun y17BreathDurationOffTheListShowsAndSaves() {
        val path = "MyModule/oneSettingPrefix/breath_abnormal/O1?pageType=P1"
        startAtCareConfig(path, "421" to "10", "422" to "25", "423" to "600", "425" to "7200")
        waitFor("the stored duration and interval") { has("至少持续10分钟") && has("2小时") }
        saveCareConfigAndReopen(path, "423" to "600", "425" to "7200")
        waitFor("them read back") { has("至少持续10分钟") && has("2小时") }
    }

    @Test
    fun y17BloodOxygenPeriodPickedSavesAndReadsBack() {
        val path = "MyModule/oneSettingPrefix/device_oxygen_remind_setting?pageType=P1&objectId=O1"
        startAtCareConfig(path, "345" to "1", "346" to "08:00", "347" to "20:00", "348" to "0")
        click("08:00-20:00")
        val dialog = ShadowDialog.getLatestDialog()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val all = views(dialog.window!!.decorView)
        all.filterIsInstance<TimePicker>().zip(listOf(9, 21)).forEach { (picker, hour) -> picker.hour = hour; picker.minute = 0 }
        all.filterIsInstance<Button>().single { it.text == "确定" }.performClick()
        waitFor("the picked period") { has("09:00-21:00") }
        saveCareConfigAndReopen(path, "345" to "1", "346" to "09:00", "347" to "21:00", "348" to "0")
        waitFor("the period read back") { has("09:00-21:00") }
    }

    @Test
    fun y17BloodPressureReminderOffHidesItsPeriod() {
        val path = "MyModule/oneSettingPrefix/device_pressure_remind_setting?pageType=P1&objectId=O1"
        startAtCareConfig(path, "349" to "1", "350" to "08:00", "351" to "20:00", "352" to "1")
        waitFor("the reminder's period") { has("监测时间段") && has("08:00-20:00") }
        click("switch")
        waitFor("the period hidden") { !has("监测时间段") }
        saveCareConfigAndReopen(path, "349" to "0", "350" to "08:00", "351" to "20:00", "352" to "1")
        waitFor("the switch read back") { has("switch") }
        assertTrue(!has("监测时间段"))
    }

    @Test
    fun y17T8InactivityHoursPickedSaveAndReadBack() {
        val path = "MyModule/oneSettingPrefix/t8_config?pageType=P1&objectId=O1&deviceType=0&deviceIterationNumber=1"
        startAtCareConfig(path, "364" to "1", "14" to "360", "15" to "3")
        click("6小时")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7)
        waitFor("the picked hours") { has("8小时") }
        saveCareConfigAndReopen(path, "364" to "1", "14" to "480", "15" to "3")
        waitFor("the hours read back") { has("8小时") }
    }

    @Test
    fun y17LocationPeriodIsQueriedAgainOnRetry() {
        val before = ProxySelector.getDefault()
        var down = true
        // the page's first query finds the network down: its requests go to a closed port
        val offline = object : ProxySelector() {
            override fun select(uri: URI) = if (down) listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1))) else before.select(uri)
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        }
        try {
            startAtCareConfig("MyModule/oneSettingPrefix/time_cycle?pageType=P1&objectId=O1&deviceType=0&deviceIterationNumber=1", "27" to "240") {
                ProxySelector.setDefault(offline)
            }
            waitFor("the retry") { has("重试一下") }
            down = false
            click("重试一下")
            waitFor("the stored period") { has("4小时") }
        } finally {
            ProxySelector.setDefault(before)
        }
    }

    /** The reminders of elder C1's WT1D watch W1, as the device's reminder entry opens them. */
    private val taskReminders = "MyModule/remindPrefix/remind_query/C1/268?deviceList=" +
        """[{"deviceId":"W1","deviceCategory":268,"positionDesc":"卧室"}]"""

    @Test
    fun y21TaskReminderWithItsWeekDaysSavesAndReadsBack() {
        startAt(taskReminders)
        waitFor("the watch's reminders asked for") { backend.received("api/v1.0/care-config/remind/task").any { it.get("deviceId")?.asString == "W1" } }
        click("添加提醒")
        type("请输入（限10字）", "记得喝水")
        click("重复")
        click("周一"); click("周三"); click("确定")
        waitFor("the chosen days") { has("周一、周三") }
        click("保存")
        waitFor("the save") { backend.records("remind").isNotEmpty() }
        val saved = backend.records("remind").single()
        assertEquals(listOf("C1", "记得喝水", "1,3"), listOf("careObjectId", "content", "taskDate").map { saved.get(it).asString })
        waitFor("the reminder read back") { route!!.contains("remind_query") && has("记得喝水") && has("周一、周三") }
    }

    @Test
    fun y21TaskReminderRefusesAnotherAtTheSameTimeOnADayTheyShare() {
        startAt(taskReminders) {
            backend.add("remind", "taskId", "careObjectId" to "C1", "hourNum" to 8, "minuteNum" to 5, "taskDate" to "1", "content" to "吃药")
            backend.add("remind", "taskId", "careObjectId" to "C1", "hourNum" to 8, "minuteNum" to 5, "taskDate" to "1,2", "content" to "喝水")
        }
        click("吃药")
        click("保存")
        waitFor("the refusal") { has("已有相同时间的提醒设置，请勿重复设置") }
        assertTrue(backend.requests.none { it.method == "POST" && it.path == "api/v1.0/care-config/remind/task" })
    }

    @Test
    fun y17MattressLeaveBedPeriodSavesAndReadsBack() {
        val path = "MyModule/oneSettingPrefix/leave_bed_out_time/O1?pageType=P1"
        startAtCareConfig(path, "443" to "1", "446" to "22:00", "447" to "06:00", "451" to "1800", "453" to "3600")
        waitFor("the stored period") { has("22:00至06:00") && has("30分钟") && has("60分钟") }
        click("22:00至06:00")
        click("确定")
        // the picker opens on now and eight hours on; its period replaces the stored one
        val period = Regex("\\d\\d:\\d\\d至\\d\\d:\\d\\d")
        val shown = nodes().firstNotNullOf { period.find(words(it.second))?.value }
        click("保存")
        waitFor("the save") { backend.received("api/v1.0/care-config/save").isNotEmpty() }
        val saved = savedCareConfig()
        assertEquals(listOf("1", "1800", "3600"), listOf("443", "451", "453").map { saved[it] })
        assertEquals(shown, "${saved["446"]}至${saved["447"]}")
        open(path)
        waitFor("the new period read back") { has("${saved["446"]}至${saved["447"]}") }
    }

    @Test
    fun y19SleepMonitorBreathAlarmReadsAndSaves() {
        val path = "MyModule/oneSettingPrefix/BreakAbnormal?deviceId=T1"
        startAt(path) {
            backend.add("sleepConfig", "id", "deviceId" to "T1", "breathAlarmConfig" to "{\"isOpen\":1,\"timePeriod\":\"22:00-06:00\",\"value\":2}")
        }
        waitFor("the stored config") { has("22:00-06:00") && has("高灵敏度") }
        click("高灵敏度")
        click("switch")
        waitFor("the switch off") { !has("高灵敏度") }
        click("保存")
        waitFor("the save") { backend.received("api/v1/sleep/monitor/config/alarmSetting").isNotEmpty() }
        val sent = backend.received("api/v1/sleep/monitor/config/alarmSetting").single()
        assertEquals(listOf("T1", "0", "22:00-06:00", "3"), listOf("deviceId", "isOpen", "timePeriod", "value").map { sent.get(it).asString })
        // reopened, the page reads the saved config: the switch is off, so no sensitivity cards show
        open(path)
        waitFor("the config read again") { backend.received("api/v1/sleep/monitor/config").size == 2 && !has("加载中...") }
        assertTrue(!has("高灵敏度"))
    }

    @Test
    fun y19SleepMonitorLeaveBedTimeoutOffTheListShowsTheFirst() {
        startAt("MyModule/oneSettingPrefix/tz_out_bed_time?deviceId=T1") {
            backend.add("sleepConfig", "id", "deviceId" to "T1", "obedAlarmConfig" to "{\"isOpen\":1,\"timePeriod\":\"22:00-06:00\",\"offBedTime\":2700}")
        }
        waitFor("the stored period with the first timeout") { has("22:00") && has("06:00") && has("10分钟") }
    }

    @Test
    fun y19SleepMonitorLeaveBedTimeoutSaves() {
        val path = "MyModule/oneSettingPrefix/tz_out_bed_time?deviceId=T1"
        startAt(path) {
            backend.add("sleepConfig", "id", "deviceId" to "T1", "obedAlarmConfig" to "{\"isOpen\":1,\"timePeriod\":\"22:00-06:00\",\"offBedTime\":1800}")
        }
        waitFor("the stored config") { has("22:00") && has("06:00") && has("30分钟") }
        click("30分钟")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        waitFor("the new timeout") { has("60分钟") }
        click("提交")
        waitFor("the save") { backend.received("api/v1/sleep/monitor/config/alarmSetting").isNotEmpty() }
        val sent = backend.received("api/v1/sleep/monitor/config/alarmSetting").single()
        assertEquals(listOf("T1", "1", "22:00-06:00", "3600"), listOf("deviceId", "isOpen", "timePeriod", "offBedTime").map { sent.get(it).asString })
        open(path)
        waitFor("the saved timeout read back") { has("60分钟") }
    }

    @Test
    fun y17WatchWearerInfoSavesAndReadsBack() {
        val path = "MyModule/oneSettingPrefix/wr5d_config?pageType=P1&objectId=O1"
        startAtCareConfig(path, "353" to "1", "354" to "70", "355" to "160", "356" to "165", "357" to "55")
        waitFor("the stored age") { has("70") && has("55") }
        typeInto(0, "72")
        clickNode("the second sex") { it.config.getOrNull(SemanticsProperties.Selected) == false }
        saveCareConfigAndReopen(path, "353" to "2", "354" to "72", "355" to "160", "356" to "165", "357" to "55")
        waitFor("the new age read back") { has("72") }
    }

    @Test
    fun y17T8CircleCallSwitchedOnSavesAndOffersItsContacts() {
        val path = "MyModule/oneSettingPrefix/circle_call_t8?pageType=P1&objectId=O1&deviceType=0"
        startAtCareConfig(path, "228" to "00:00~23:59") {
            backend.add("contact", "relationId", "careObjectId" to "O1", "accountId" to "a1", "name" to "张三")
        }
        waitFor("the calls switched off") { has("循环拨打已关闭") }
        clickNode("the switch") { SemanticsProperties.ToggleableState in it.config }
        waitFor("the add button") { has("添加线下呼叫") }
        click("保存")
        waitFor("the save") { backend.received("api/v1.0/care-config/save").isNotEmpty() }
        assertEquals("", savedCareConfig()["228"])
        open(path)
        click("添加线下呼叫")
        waitFor("the contacts to pick from") { route!!.startsWith(ModulePage.CIRCLE_LIST_PAGE_T8) }
    }

    @Test
    fun y17T8CircleCallContactIsDeletedByItsIcon() {
        val path = "MyModule/oneSettingPrefix/circle_call_t8?pageType=P1&objectId=O1&deviceType=0"
        startAtCareConfig(path, "228" to "", "230" to "a1") {
            backend.add("contact", "relationId", "careObjectId" to "O1", "accountId" to "a1", "name" to "张三")
        }
        waitFor("the contact's card") { has("张三") }
        val (root, icon) = node("close_2")!!
        assertTrue(icon.size.width > 0)
        tap(root, icon)
        waitFor("the card deleted") { !has("张三") }
    }

    /** A call-enabled watch of the elder whose basic settings page 5 holds one care config [type] at [value]. */
    private fun seedWatch(type: String, value: String) {
        backend.add("device", "deviceId", "careObjectId" to elderId, "deviceCategory" to 0, "deviceIterationNumber" to 3, "imei" to "IMEI1")
        backend.add("pageType", "id", "deviceCategory" to 0, "basicConfig" to mapOf("pageType" to 5, "objectId" to elderId))
        backend.add("careConfig", "id", "objectIds" to elderId, "pageType" to "5", "careConfig" to listOf(mapOf("showType" to type, "showParam" to value)))
    }

    private fun savedParam() = backend.records("careConfig").single().getAsJsonArray("careConfig").single().asJsonObject.get("showParam").asString

    /** From the device list to the watch's settings, as the user goes. */
    private fun openWatchSettings() {
        click("监护手表(通话版)")
        waitFor("the watch's settings") { has("监护手表(通话版)设置") && has("switch open") }
    }

    @Test
    fun y16DeviceParameterSwitchSavesAndReadsBack() {
        startAt("MyModule/guard") { seedWatch("137", "0") }
        click("设备参数设置")
        openWatchSettings()
        assertTrue(has("按键报时"))
        click("switch open")
        waitFor("the save") { savedParam() == "1" }
        assertEquals(listOf(elderId, "5"), backend.received("api/v1.0/care-config/save").single().let { listOf(it.get("objectIds").asString, it.get("pageType").asString) })
        // Opened again, the screen reads the switch back as on: the next click turns it off.
        activity.navHostController!!.popBackStack()
        waitFor("the device list") { !has("监护手表(通话版)设置") }
        openWatchSettings()
        click("switch open")
        waitFor("the second save") { savedParam() == "0" }
    }

    @Test
    fun y16HighSensitivityHeartRateAsksBeforeTurningOn() {
        startAt("MyModule/guard") { seedWatch("147", "0") }
        click("设备参数设置")
        openWatchSettings()
        click("switch open")
        waitFor("the warning") { has("由于心电相关数据开启之后，可能导致装置续航能力缩短") }
        assertTrue(backend.received("api/v1.0/care-config/save").isEmpty())
        click("确定")
        waitFor("the save") { savedParam() == "1" }
    }
}
