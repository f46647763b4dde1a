package com.valrovex.messagemodule

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valrovex.xinke.AppDriver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The message jobs (M1-M6), each from the app's start after login against the backend stand-in.
 * M1 and M2 take the user's way from the guard tab; the screens that a message opens (M3-M6) are
 * reached from its card in the list of its category, opened by route.
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest : AppDriver() {
    private lateinit var elder: String

    /** Logs in, and stores one message of [category] (type [type], content [content]) for the elder. */
    private fun message(category: String, type: Int, content: String): String {
        online()
        start()
        agreePrivacy()
        login()
        elder = backend.records("elder").first().get("careObjectId").asString
        waitFor("the elder's card") { has("王奶奶") }
        return backend.add("message", "recordId", "careObjectId" to elder, "msgCategory" to category, "msgType" to type,
            "msgContent" to content, "recordTime" to System.currentTimeMillis(), "unreadCount" to 1).get("recordId").asString
    }

    private fun shows(v: View, text: String): Boolean =
        (v as? TextView)?.text?.toString() == text || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it), text) } } == true

    /** The list of [category] for the elder, and [action] on the first card there. */
    private fun listAction(category: String, action: String) {
        open("MessageModule/msg_list?careObjectId=$elder&msgType=$category")
        click(action)
    }

    @Test
    fun m1MessageCentreOfAnElder() {
        message("2", 6, """{"deviceCategory":7,"deviceIterationNumber":"1"}""")
        click("消息")
        waitFor("the message centre") { has("设备消息") && has("王奶奶") }
        assertEquals("main/mess_path?careObjectId={careObjectId}", route)
        assertEquals(elder, backend.received("api/v1.0/message/front-page").last().get("careObjectId").asString)
    }

    @Test
    fun m1UnreadCountShowsAndAllReadClearsIt() {
        message("2", 6, """{"deviceCategory":7,"deviceIterationNumber":"1"}""")
        backend.add("message", "recordId", "careObjectId" to elder, "msgCategory" to "2", "msgType" to 6, "msgContent" to backend.records("message").first().get("msgContent").asString, "recordTime" to System.currentTimeMillis())
        click("消息")
        waitFor("the elder's tab with its count of 2") { nodes().any { (_, n) -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "2" } == true } }
        waitFor("the all-read bar") { has("全部已读") }
        click("全部已读")
        waitFor("the bar gone") { !has("全部已读") }
        assertEquals(listOf("1", "1"), backend.records("message").map { it.get("isRead").asString })
        // The device messages, all read, still show in their list.
        click("设备消息")
        waitFor("the read device messages") { route!!.startsWith("MessageModule/msg_list") && has("疑似离线") }
    }

    @Test
    fun m2ListByTypeMarksAMessageRead() {
        val id = message("2", 6, """{"deviceCategory":7,"deviceIterationNumber":"1"}""")
        click("消息")
        click("设备消息")
        waitFor("the device messages") { route!!.startsWith("MessageModule/msg_list") && has("疑似离线") }
        assertEquals("2", backend.received("api/v1.1/message/message-record").last().get("msgCategory").asString)
        click("疑似离线")
        waitFor("the message marked read") { backend.records("message").first().get("isRead")?.asString == "1" }
        assertEquals(id, backend.received("api/v1.0/message/read").last().get("readObjectId").asString)
        // Opened again, the list still shows the read message.
        val asked = backend.received("api/v1.1/message/message-record").size
        activity.navHostController!!.popBackStack()
        click("设备消息")
        waitFor("the read message in the list") { backend.received("api/v1.1/message/message-record").size > asked && has("疑似离线") }
    }

    @Test
    fun m2LastMessageOfAPageShowsItsOwnDate() {
        message("2", 6, """{"deviceCategory":7,"deviceIterationNumber":"1"}""")
        val day = 1765022400L
        backend.records("message").first().addProperty("recordTime", day)
        backend.add("message", "recordId", "careObjectId" to elder, "msgCategory" to "2", "msgType" to 6,
            "msgContent" to backend.records("message").first().get("msgContent").asString, "recordTime" to day - 2 * 86400)
        open("MessageModule/msg_list?careObjectId=$elder&msgType=2")
        val date = { t: Long -> SimpleDateFormat("yyyy-MM-dd").format(Date(t * 1000)) }
        // A date line shows the day alone (each card's own time holds the day too).
        val dateLine = { t: Long -> nodes().any { (_, n) -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == date(t) } == true } }
        waitFor("both days' date lines") { dateLine(day) && dateLine(day - 2 * 86400) }
    }

    @Test
    fun m3WorkOrderDetail() {
        message("3", 90, """{"careObjectName":"王奶奶","orderDesc":"上门助浴","workOrderId":"W7"}""")
        backend.add("workOrder", "workOrderId", "workOrderId" to "W7", "name" to "王奶奶", "careObjectAddress" to "幸福路1号",
            "sendOrderVOS" to listOf(mapOf("staffName" to "张护工")))
        listAction("3", "查看工单")
        waitFor("the work order with its staff") { has("幸福路1号") && has("人员：张护工") }
        assertEquals("W7", backend.received("api/v1.0/familyApp/getWorkOrderById").last().get("workOrderId").asString)
    }

    @Test
    fun m4CarersDailyAttendance() {
        message("3", 92, """{"orgName":"康养中心","careObjectName":"王奶奶","attendanceDate":"2026-12-01"}""")
        backend.add("attendance", "id", "careObjectId" to elder, "attendanceDate" to "2026-12-01", "nurseName" to "张护工",
            "attendanceDetailVO" to listOf(mapOf("attendanceName" to "早班", "attendanceStartTime" to (System.currentTimeMillis() / 1000).toString())))
        listAction("3", "查看详情")
        waitFor("the attendance") { has("张护工") && has("早班") }
        assertEquals(elder, backend.received("api/v2.0/integrate/app/nursing/attendance/detail/daily").last().get("careObjectId").asString)
    }

    @Test
    fun m5HowToPowerADeviceBackOn() {
        message("2", 6, """{"deviceCategory":7,"deviceIterationNumber":"1"}""")
        listAction("2", "如何开机")
        waitFor("the power help") { route!!.startsWith("how_check_device_power") && has("滴滴提示声") }
    }

    @Test
    fun m6PdfReportDownloadedAndShown() {
        val pdf = "%PDF-1.4 report".toByteArray()
        message("4", 11, """{"careObjectName":"王奶奶","report":"report/r1.pdf","recordId":"R1"}""")
        backend.file("report/r1.pdf", pdf)
        listAction("4", "查看报告")
        // The PDF view is a classic view: it shows the downloaded file's name.
        waitFor("the report") { shows(activity.window.decorView, "msg_report_R1.pdf") }
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "msg_report_R1.pdf")
        assertArrayEquals(pdf, file.readBytes())
        assertEquals("R1", activity.navHostController!!.currentBackStackEntry!!.arguments!!.getString("recordId"))
    }
}
