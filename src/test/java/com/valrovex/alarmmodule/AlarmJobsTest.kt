package com.valrovex.alarmmodule

import android.Manifest
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.google.gson.JsonObject
import com.valrovex.alarmmodule.util.MarkerProxy
import com.valrovex.alarmmodule.viewModel.AlarmMapViewModel
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.alarmmodule.viewModel.FindElderMapViewModel
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.navroute.AlarmModuleRoute
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.xinke.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.net.URLDecoder

/**
 * Jobs A1-A9 (the alarm tab and the screens it leads to), each from the app's start after login.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest : AppDriver() {
    private val nav get() = activity.navHostController!!
    private val now get() = System.currentTimeMillis() / 1000

    /** Starts the app and logs in; returns the followed elder's careObjectId. */
    private fun toMainMenu(): String {
        online()
        start(); agreePrivacy(); login()
        return backend.records("elder").first().get("careObjectId").asString
    }

    /** Seeds an alarm; only with [push] does the stand-in push it (a pushed alarm takes the app back to its alarm tab). */
    private fun alarm(careObjectId: String, push: Boolean = false): JsonObject {
        val type = backend.pushTypes.remove("alarm")!!
        if (push) backend.pushTypes["alarm"] = type
        try {
            return backend.add(
                "alarm", "alarmId", "careObjectId" to careObjectId, "alarmTypeDesc" to "SOS求救", "alarmType" to 1,
                "deviceTypeDesc" to "定位手表", "alarmTime" to now, "positionDesc" to "幸福路8号", "isRead" to 0,
                "lat" to "30.5", "lng" to "114.3",
            )
        } finally {
            backend.pushTypes["alarm"] = type
        }
    }

    /** Types into the first text field on screen (the handling-result input shows no hint). */
    private fun typeInField(value: String) {
        nodes().map { it.second }.first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }

    private fun openResults(alarmId: String, careObjectId: String) {
        AlarmNavigationJumpManage.gotoAlarmResultPath(nav, alarmId, careObjectId, "SOS求救", "王奶奶", 1, 0, "")
        waitFor("the handling results") { route == AlarmModuleRoute.alarmDetailResultPath && backend.received("api/v1.0/alarm/dispose-result").isNotEmpty() }
    }

    @Test
    fun a1AlarmTabListsAlarmsAndCountsTheUnread() {
        val cid = toMainMenu()
        alarm(cid)
        click("报警")
        waitFor("the alarm in the list") { has("SOS求救") && has("定位手表") }
        val vm = ViewModelProvider(nav.getBackStackEntry("main/main_path"))[AlarmViewModel::class.java]
        waitFor("the unread count") { vm.alarmUnReadNumber.value == 1 }
        assertEquals(cid, backend.received("api/v1.0/alarm/list").last().get("careObjectId").asString)
    }

    /** Pushes an alarm and waits for its dialog; returns the alarm id and the Room the app keeps it in. */
    private fun pushedAlarmDialog(cid: String): Pair<String, XkDataBase> {
        val alarmId = alarm(cid, push = true).get("alarmId").asString
        waitFor("the alarm dialog") { has("报警通知") && has("发生定位手表报警") }
        return alarmId to Room.databaseBuilder(activity, XkDataBase::class.java, "elderDatabase").allowMainThreadQueries().build()
    }

    @Test
    fun a1PushedAlarmIsTakenOnByCallingTheElder() {
        val (alarmId, db) = pushedAlarmDialog(toMainMenu())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        click("已处理")
        click("我确定处理")
        click("13900000009")
        waitFor("the handling page") { route == AlarmModuleRoute.alarmDetailMapPath && has("处理结果") }
        val sent = backend.received("api/v1.0/alarm/dispose").single()
        assertEquals(alarmId, sent.get("alarmId").asString)
        assertEquals("1", sent.get("disposeType").asString)
        assertEquals("1", sent.get("callContactType").asString)
        assertNull(runBlocking { db.alarmDao.findOneByAlarmId(alarmId) })
        db.close()
    }

    @Test
    fun a1PushedAlarmIsIgnored() {
        val (alarmId, db) = pushedAlarmDialog(toMainMenu())
        click("关闭")
        click("确定")
        waitFor("the alarm gone from Room") { runBlocking { db.alarmDao.findOneByAlarmId(alarmId) } == null && !has("报警通知") }
        val sent = backend.received("api/v1.0/alarm/dispose").single()
        assertEquals(alarmId, sent.get("alarmId").asString)
        assertEquals("13", sent.get("disposeType").asString)
        db.close()
    }

    @Test
    fun a1TabShowsTheUnreadCountAndSpeaksAnAlarm() {
        val cid = toMainMenu()
        alarm(cid)
        click("报警")
        waitFor("the unread count in the head line") { has("未读报警(1)") }
        click("语音播报")
        assertEquals("SOS求救，定位手表", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun a7LocateEntryOfTheAlarmTabOffersTheDeviceChoice() {
        val cid = toMainMenu()
        listOf("W0001234", "W0005678").forEach {
            backend.add("device", "deviceId", "careObjectId" to cid, "deviceId" to it, "deviceCategory" to 0, "deviceIterationNumber" to 1, "deviceName" to "定位手表")
        }
        click("报警")
        val vm = ViewModelProvider(nav.getBackStackEntry("main/main_path"))[AlarmViewModel::class.java]
        waitFor("the chosen elder") { vm.careObjectId.value == cid }
        click("查找长者")
        waitFor("the device chooser") { route == AlarmModuleRoute.alarmFindElderChooseDevicePath }
        assertEquals(cid, nav.currentBackStackEntry!!.arguments!!.getString("careObjectId"))
    }

    @Test
    fun a2AlarmOpensItsDetailWithTheMap() {
        val cid = toMainMenu()
        val alarmId = alarm(cid).get("alarmId").asString
        click("报警")
        click("SOS求救")
        waitFor("the alarm's detail") { route == AlarmModuleRoute.alarmDetailMapPath && has("报警详情") && has("定位手表") && has("处理结果") }
        assertEquals(alarmId, backend.received("api/v1.0/alarm/details").last().get("alarmId").asString)
        // The map centres on the alarm's position.
        val vm = ViewModelProvider(nav.currentBackStackEntry!!)[AlarmMapViewModel::class.java]
        waitFor("the alarm's position on the map") { vm.location.value?.latitude == 30.5 && vm.location.value?.longitude == 114.3 }
    }

    @Test
    fun a3HandlingResultTakesATextOnlyWhenOneIsTyped() {
        val cid = toMainMenu()
        val alarmId = alarm(cid).get("alarmId").asString
        openResults(alarmId, cid)
        // A blank input offers no send button, so an empty handling result can't be sent.
        assertFalse(has("发送"))
        typeInField("已联系长者，平安")
        click("发送")
        waitFor("the result in the list") { has("已联系长者，平安") }
        val sent = backend.received("api/v1.0/alarm/dispose").single()
        assertEquals(alarmId, sent.get("alarmId").asString)
        assertEquals("6", sent.get("disposeType").asString)
        assertEquals("0", sent.get("disposeContentType").asString)
    }

    @Test
    fun a3RecordingDialogCountsDownFromSixtySeconds() {
        val cid = toMainMenu()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openResults(alarm(cid).get("alarmId").asString, cid)
        // The switch left of the text field turns it into the hold-to-talk button.
        val field = nodes().first { it.second.config.getOrNull(SemanticsActions.SetText) != null }.second.boundsInRoot
        clickNode("the voice switch") {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.right <= field.left && it.boundsInRoot.center.y in field.top..field.bottom
        }
        waitFor("the talk button") { has("按住说话") }
        val touch = hold("按住说话")
        touch(MotionEvent.ACTION_DOWN)
        waitFor("the recording dialog") { has("正在录音...") && nodes().any { words(it.second).endsWith(" s") } }
        val left = nodes().map { words(it.second) }.first { it.endsWith(" s") }
        touch(MotionEvent.ACTION_UP)
        idle()
        // A recording takes at most 60 s, counted down in tenths.
        assert(left.removeSuffix(" s").toInt() in 55..60) { left }
    }

    @Test
    fun a4ReadListShowsTheGuardiansWhoReadTheResult() {
        val cid = toMainMenu()
        val alarmId = alarm(cid).get("alarmId").asString
        backend.add("contact", "id", "alarmId" to alarmId, "displayName" to "李守护", "headImage" to "")
        openResults(alarmId, cid)
        // The readers' avatars show above the elder's own once the read list is in.
        waitFor("the readers' avatars") { nodes().count { it.second.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("长者头像") == true } >= 2 }
        click("···")
        waitFor("the read list") { route == AlarmModuleRoute.alarmHaveReadPath && has("已读守护人列表") && has("李守护") }
    }

    @Test
    fun a5PhotoOfAHandlingResultOpensWithItsPath() {
        val cid = toMainMenu()
        val alarmId = alarm(cid).get("alarmId").asString
        backend.add("dispose", "id", "alarmId" to alarmId, "disposeContentType" to 2, "disposeContent" to "alarm/photo.png",
            "disposeAccountName" to "李守护", "disposeAccountId" to "other", "disposeTime" to now, "status" to 0)
        openResults(alarmId, cid)
        click("展示图片")
        waitFor("the photo") { route == AlarmModuleRoute.ImageShowPath && has("展示图片") }
        // The viewer puts the image host before the path it is given, once.
        assertEquals("alarm/photo.png", URLDecoder.decode(nav.currentBackStackEntry!!.arguments!!.getString("imageUrl"), "utf-8"))
    }

    @Test
    fun a6PushedAlarmShowsItsPositionOnTheMap() {
        val cid = toMainMenu()
        val alarmId = alarm(cid, push = true).get("alarmId").asString
        val db = Room.databaseBuilder(activity, XkDataBase::class.java, "elderDatabase").allowMainThreadQueries().build()
        waitFor("the pushed alarm in Room") { runBlocking { db.alarmDao.findOneByAlarmId(alarmId) } != null }
        waitFor("the app back on its alarm tab") { route == "main/main_path" && runBlocking { activity.xkSharePreferencesUtil.mainMenuPage.first() } == 1 }
        AlarmNavigationJumpManage.gotoLookMapPath(nav, alarmId)
        waitFor("the alarm's position") { route == AlarmModuleRoute.alarmLookMapPath && has("查看地图") && has("定位手表") && has("王奶奶") }
        db.close()
    }

    @Test
    fun a7LocatingTheElderFindsTheChosenDeviceAndTakesThePushedPosition() {
        val cid = toMainMenu()
        // the chooser finds the elder in Room, where the main menu stores the followed elders
        val db = Room.databaseBuilder(activity, XkDataBase::class.java, "elderDatabase").allowMainThreadQueries().build()
        waitFor("the elder in Room") { runBlocking { db.elderDao.findElderByCareObjectId(cid) } != null }
        db.close()
        backend.add("device", "deviceId", "careObjectId" to cid, "deviceId" to "W0001234", "deviceCategory" to 0, "deviceIterationNumber" to 1, "deviceName" to "定位手表")
        AlarmNavigationJumpManage.gotoChooseDevice(nav, cid)
        waitFor("the device choice") { has("查找王奶奶长者设备的当前位置") && backend.received("api/v2.0/track/find/device").isNotEmpty() }
        click("开始查找")
        waitFor("the locate request") { route == AlarmModuleRoute.alarmFindElderMapPath && backend.received("api/v2.0/track/find").isNotEmpty() }
        assertEquals("W0001234", backend.received("api/v2.0/track/find").single().get("deviceId").asString)
        // The watch answers: its position is stored and pushed to the app over the socket.
        backend.add("position", "trackId", "careObjectId" to cid, "lat" to "30.6", "lng" to "114.4", "recordTime" to now, "positionDesc" to "公园东门")
        backend.push("67", JsonObject().apply { addProperty("careObjectId", cid) })
        val vm = ViewModelProvider(nav.currentBackStackEntry!!)[FindElderMapViewModel::class.java]
        waitFor("the pushed position on the map and its card") { vm.findElderMapState.value.location?.latitude == 30.6 && has("公园东门") && has("更新位置") }
    }

    @Test
    fun a8HistoryListsShowHeartbeatAlarmAndLocationTracks() {
        val cid = toMainMenu()
        backend.add("heartTrack", "trackId", "careObjectId" to cid, "positionDesc" to "心跳点位", "deviceTypeDesc" to "定位手表", "recordTime" to now, "positionStatus" to "1")
        AlarmNavigationJumpManage.gotoElderHistoryTrackPath(nav, cid, "4", "1")
        waitFor("the heartbeat track") { has("历史轨迹") && has("位置：心跳点位") && has("GPS定位") }
        assertEquals(cid, backend.received("api/v1.0/alarm/heart-track").last().get("careObjectId").asString)
        click("告警轨迹")
        waitFor("the alarm track request") { backend.received("api/v1.0/alarm/alarm-track").isNotEmpty() }
        click("位置轨迹")
        waitFor("the location track request") { backend.received("api/v1.0/alarm/location-track").isNotEmpty() }
    }

    @Test
    fun a9TrackMapOfADayReplaysItsPoints() {
        val cid = toMainMenu()
        listOf("幸福路8号" to 0L, "公园东门" to 1200L, "菜市场" to 2400L).forEach { (place, at) ->
            backend.add("position", "trackId", "careObjectId" to cid, "positionDesc" to place, "lat" to "30.5${at / 600}", "lng" to "114.3", "recordTime" to now - 3600 + at)
        }
        AlarmNavigationJumpManage.gotoElderHistoryTrackMapPath(nav, cid, "4")
        waitFor("the day's track") { route == AlarmModuleRoute.elderHistoryTrackMapPath && has("地址：幸福路8号") }
        assertEquals(cid, backend.received("api/v1.0/alarm/dynamic-track").last().get("careObjectId").asString)
        click("播放|停止")
        // The marker moves through the day's points: the last one's address shows as it arrives.
        waitFor("the marker at the day's last point") { has("地址：菜市场") }
    }

    @Test
    fun a9TrackMarkerProxyReadsNullForWhatItsMarkerLacks() {
        // as the track map wraps its moving marker: a position and an icon, no title, snippet or object
        val map = MapView(ApplicationProvider.getApplicationContext()).map
        val proxy = MarkerProxy(map, map.addMarker(MarkerOptions().position(LatLng(30.5, 114.3))))
        assertEquals(listOf(null, null, null), listOf(proxy.getObject(), proxy.getTitle(), proxy.getSnippet()))
    }
}
