package com.valrovex.basemodule

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.Image
import android.webkit.WebView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.concurrent.futures.ResolvableFuture
import androidx.test.core.app.ApplicationProvider
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.valrovex.basemodule.bean.XkQrInfo
import com.valrovex.basemodule.navjump.BaseNavigationJumpManage
import com.valrovex.basemodule.util.debounceIntervalTime
import com.valrovex.xinke.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URLEncoder
import java.util.concurrent.Executor

/** The base module's jobs (B1-B7), each from the app's start after login against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaseJobsTest : AppDriver() {

    /** Logs in with a second elder, 李爷爷 ([fields]) before the stand-in's own; gives his careObjectId. */
    private fun loginWithElder(vararg fields: Pair<String, Any?>): String {
        start()
        agreePrivacy()
        val id = backend.add("elder", "careObjectId", "name" to "李爷爷", *fields).get("careObjectId").asString
        login()
        return id
    }

    @Test
    @Config(shadows = [ShadowCameraProvider::class, ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera"])
    fun b1ScannedCouponIsRedeemedForTheElder() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val elder = loginWithElder("guardianSubscription" to mapOf("guardianServiceEndTime" to System.currentTimeMillis() / 1000 + 30 * 86400))
        backend.add("coupon", "couponId", "couponId" to "C-1", "rechargeTypeName" to "守护服务体验", "guardianServiceTime" to 30)
        click("VIP守护服务")
        click("守护服务劵")
        waitFor("the scanner") { route!!.startsWith("BaseModule/scanFragment") && ShadowImageAnalysis.analyzer != null }
        ShadowImageAnalysis.analyzer!!.analyze(QrFrame("C-1"))
        click("守护服务体验")
        click("Confirm")
        waitFor("the coupon used") { backend.records("coupon").first().get("used")?.asString == "1" }
        assertEquals(elder, backend.received("api/v2.0/guardian/experience-coupon/use").last().get("useOwnerId").asString)
    }

    @Test
    fun b2ElderQrCodeForSharing() {
        start()
        agreePrivacy()
        login()
        val elder = backend.records("elder").first().get("careObjectId").asString
        click("分享")
        waitFor("the share sheet") { has("邀请其他人共同守护长者") }
        click("面对面扫码")
        waitFor("the elder's QR code") { route!!.startsWith("BaseModule/elderQrFragment") && has("长按二维码保存到手机") }
        waitFor("the code drawn") { qrOnScreen() != null }
        val info = String(android.util.Base64.decode(qrOnScreen(), android.util.Base64.DEFAULT))
        assertEquals(elder, XkQrInfo.isXkQrOrNull(info, false)?.data?.careObjectId)
    }

    /** The text of the QR code the screen shows, or null. */
    private fun qrOnScreen(): String? {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return runCatching {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        }.getOrNull()
    }

    @Test
    fun b3ContactFormReturnsItsResult() {
        start()
        agreePrivacy()
        login()
        open("BaseModule/ContactEditOrAddFragment?jsonInfo=&index=")
        waitFor("the contact form") { has("添加紧急联系人") }
        click("确定")
        assertTrue("an empty form hands nothing back", route!!.startsWith("BaseModule/ContactEditOrAddFragment"))
        type("请输入", "赵先生")
        type("请输入", "13911112222")
        Thread.sleep(debounceIntervalTime)
        click("确定")
        waitFor("the caller") { route == "main/main_path" }
        val results = activity.navHostController!!.currentBackStackEntry!!.savedStateHandle
        val result = results.keys().map { results.get<Any>(it).toString() }.first { "13911112222" in it }
        assertTrue(result, "赵先生" in result)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // its own sandbox: the preview's animated-image decoding leaves a native one unusable
    fun b4ImagePreviewShowsTheChosenImage() {
        start()
        agreePrivacy()
        login()
        BaseNavigationJumpManage.gotoImagePreview(activity.navHostController!!, listOf("img/a.png", "img/b.png"), 1)
        waitFor("the preview") { has("查看图片(2/2)") }
        click("取消")
        waitFor("the caller") { route == "main/main_path" }
    }

    @Test
    fun b5NoNetworkHelpRunsTheDiagnosis() {
        start()
        agreePrivacy()
        login()
        open("BaseModule/howDoNoNetWork")
        waitFor("the help") { has("建议按照一下方法检查网络连接") }
        nodes().first { it.second.config.getOrNull(SemanticsProperties.Role) == Role.Button }.second.config[SemanticsActions.OnClick].action!!()
        waitFor("the diagnosis") { route == "BaseModule/DiagnoseResult" && has("网络状态") && has("软件版本") }
        waitFor("the probes") { has("vendor.example") && has("baidu.com") }
    }

    @Test
    fun b6InAppWebPage() {
        start()
        agreePrivacy()
        login()
        backend.file("h5/help.html", "<html><body>帮助</body></html>".toByteArray())
        val url = backend.url + "/h5/help.html"
        open("main/web_view_path/" + URLEncoder.encode(url, "UTF-8") + "?title=帮助中心")
        waitFor("the page") { has("帮助中心") && webView() != null }
        assertEquals(url, shadowOf(webView()).lastLoadedUrl)
    }

    private fun webView(): WebView? {
        fun find(v: android.view.View): WebView? = v as? WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }

    @Test
    fun b7ElderCardCancelFollowing() {
        loginWithElder("relationId" to "REL-9")
        click("李爷爷")
        click("取消关注长者")
        click("确定")
        waitFor("the elder gone") { !has("李爷爷") }
        assertEquals("REL-9", backend.received("api/v1.0/elder/contact/cancel").last().get("relationId").asString)
    }
}

/** A camera frame that shows a QR code of [text] in its middle. */
internal class QrFrame(text: String) : ImageProxy {
    private val bitmap: Bitmap = Bitmap.createBitmap(960, 720, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        for (x in 0 until m.width) for (y in 0 until m.height) if (m[x, y]) setPixel(360 + x, 240 + y, Color.BLACK)
    }

    override fun close() {}
    override fun getCropRect() = Rect(0, 0, bitmap.width, bitmap.height)
    override fun setCropRect(rect: Rect?) {}
    override fun getFormat() = android.graphics.PixelFormat.RGBA_8888
    override fun getHeight() = bitmap.height
    override fun getWidth() = bitmap.width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
    override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
    override fun getImage(): Image? = null
    override fun toBitmap(): Bitmap = bitmap
}

/** No camera comes up under Robolectric: the scanner's camera provider never arrives. */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
class ShadowCameraProvider {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<*> = ResolvableFuture.create<Any>()
}

/** Keeps the analyzer that the scanner sets, so the test hands it the camera's frames. */
@Implements(value = ImageAnalysis::class, isInAndroidSdk = false)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        ShadowImageAnalysis.analyzer = analyzer
    }

    companion object {
        var analyzer: ImageAnalysis.Analyzer? = null
    }
}
