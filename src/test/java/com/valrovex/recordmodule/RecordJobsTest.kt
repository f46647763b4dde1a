package com.valrovex.recordmodule

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valrovex.xinke.AppDriver
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app update's download (X2) and the Service tab (R1). */
@RunWith(RobolectricTestRunner::class)
class RecordJobsTest : AppDriver() {
    private val apk = "a new build of the app"



    private fun offerUpdate(md5: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        backend.file("apk/app.apk", apk.toByteArray())
        backend.add("version", "id", "versionCode" to "999999", "versionName" to "9.9.9", "versionUpdate" to "修复已知问题", "downloadUrl" to "apk/app.apk", "mdKey" to md5)
        agreePrivacyTo("立刻更新")
        click("立刻更新")
    }

    private fun agreePrivacyTo(text: String) {
        click("同意并开始使用")
        waitFor("\"$text\"") { has(text) }
    }

    @Test
    fun x2UpdateDownloadsAndInstallsTheApk() {
        start()
        offerUpdate(md5(apk))
        waitFor("the download to finish") { has("现在安装") }
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val install = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun x2DownloadWithAnotherMd5IsDroppedAndOffersRetry() {
        start()
        offerUpdate("0".repeat(32))
        waitFor("the failed download") { has("重试") && has("忽略") }
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        assertFalse(generateSequence { app.nextStartedActivity }.any { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun r1ServiceTabShowsTheElderHealthCourses() {
        online()
        start()
        backend.add("course", "id", "title" to "冬季养生讲座", "content" to "保暖")
        agreePrivacy()
        login()
        click("服务")
        waitFor("the course list's request") { backend.received("api/v1.0/health/course").isNotEmpty() }
        waitFor("the health courses") {
            // The course rows sit below the menu: the list scrolls down to them, as the user's finger does.
            var list = node("健康课堂")?.second
            while (list != null && list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) == null) list = list.parent
            list?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f)
            has("冬季养生讲座")
        }
        val elder = backend.records("elder").single().get("careObjectId").asString
        assertEquals(elder, backend.received("api/v1.0/health/course").last().get("careObjectId").asString)
    }
}
