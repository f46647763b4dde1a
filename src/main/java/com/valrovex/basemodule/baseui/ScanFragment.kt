/*
 * ScanFragment builds a Compose QR-code scanning screen: a full-screen CameraX preview, an
 * animated scan band over a fixed window, and a bottom bar with optional manual-input, torch and
 * album controls. Camera frames go from CameraView's ImageAnalysis into HwImageAnalyser on a
 * single-thread executor. Each decoded result is handed to handleScanResult together with the
 * caller's dealResult and onSuccess. A manually typed code comes back through the back stack
 * entry's saved state under "inputImei" and goes straight to dealResult, while an album pick is
 * decoded with ScanUtil and sent directly to onSuccess. CameraView owns use-case binding,
 * unbinding and the torch, and the two suspend helpers turn CameraX futures into coroutine calls.
 */
package com.valrovex.basemodule.baseui

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Vibrator
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import cn.qhplus.emo.photo.activity.PhotoPickerActivity
import cn.qhplus.emo.photo.activity.getPhotoPickResult
import cn.qhplus.emo.photo.coil.CoilMediaPhotoProviderFactory
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.valrovex.basemodule.R
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.HwImageAnalyser
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.library_device.config.LbDeviceType
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Top-left corner of the scan window as fractions of canvas width and height; on a 1080 x 1920 px
 * canvas it lands at (86.4, 576).
 */
val cropTopLeftScale = Offset(0.08f, 0.3f)
/**
 * Scan window size as fractions of the canvas; on the same canvas the window is 918 x 768 px, so
 * it spans x 86.4 to 1004.4 and y 576 to 1344.
 */
val cropSizeScale = Size(0.85f, 0.4f)

/**
 * Draws a faint full-screen tint and a yellow band that sweeps down inside the scan window; the
 * default scale arguments give the same window that ScanFragmentPre frames with its corners.
 */
@Composable
fun DrawCropScan(topLeftScale: Offset = cropTopLeftScale, sizeScale: Size = cropSizeScale) {
    // The band's travel distance is only known once the canvas has a size, so the draw block
    // writes it here and the animation picks it up as its new target.
    var lineBottomY by remember {
        mutableStateOf(0f)
    }
    // While this stays false the animation targets lineBottomY; a true value would send the band
    // back to offset 0.
    var resetLine by remember {
        mutableStateOf(false)
    }
    // The first target is 0, so nothing moves at first; once lineBottomY is set, a 2500 ms tween
    // from 0 to that value is replayed by infiniteRepeatable, so the band keeps running from the
    // window's top downward.
    val lineYAnimation by animateFloatAsState(targetValue = if (resetLine) 0f else lineBottomY, animationSpec =
    infiniteRepeatable(
        // 指定动画时长
        animation = tween(2500)
    )
    )
    Canvas(modifier = Modifier.fillMaxSize()) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        val paint = Paint()
            .asFrameworkPaint()
            .apply {
                isAntiAlias = true
                textSize = 24.sp.toPx()
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        // Color.Transparent with alpha 0.1 is black at 10% opacity, laid over the whole preview.
        drawRect(color = Color.Transparent.copy(alpha = 0.1f))
        val rectHeight = canvasHeight * sizeScale.height
        val rectWidth = canvasWidth * sizeScale.width
        // The band's top edge may travel to 5 dp above the window's bottom; at density 3 with a
        // 768 px window this is 753 px.
        lineBottomY = rectHeight - 5.dp.toPx()
        val cropTopLeft = Offset(x = canvasWidth * topLeftScale.x, y = canvasHeight * topLeftScale.y)
        val cropSize = Size(width = rectWidth, height = rectHeight)
        // The band is inset 30 dp from the window's left edge and moved down by the animated
        // offset; its width loses 30 dp per side, e.g. 918 − 180 = 738 px at density 3, and it is
        // 37 dp tall.
        val cropBegin = cropTopLeft + Offset(x = 30.dp.toPx(), y = lineYAnimation)
        val rect = Rect(
            offset = cropBegin,
            size = Size(width = cropSize.width - 2 * 30.dp.toPx(), height = 37.dp.toPx())
        )
        // startY and endY track the band's top and bottom, so the fill fades from fully
        // transparent yellow at the top to opaque yellow at the leading bottom edge.
        val brush = Brush.verticalGradient(
            colorStops = arrayOf(0f to Color(0x00FFD348), 1f to Color(0xFFFFD348)),
            startY = canvasHeight * topLeftScale.y + lineYAnimation,
            endY = canvasHeight * topLeftScale.y + lineYAnimation + 37.dp.toPx()
        )
        drawRect(brush = brush, topLeft = rect.topLeft, size = rect.size)
        val topY = 3.dp.toPx()
        val bottomY = 12.dp.toPx()
    }
}

/**
 * dealResult receives the code, a flag that is true for manual entry, and the analyser; the show
 * flags only decide which controls are drawn, and canVibrate is forwarded to handleScanResult.
 */
@Composable
fun ScanFragment(navController: NavHostController,
                 dealResult: suspend (content: String, scaned: Boolean, analyser: HwImageAnalyser)->Boolean,
                 onSuccess: ((content: String)-> Unit)? = null,
                 showBack: Boolean = true, //显示返回按钮
                 showFlash: Boolean = true, //显示闪光灯按钮
                 showAlbum: Boolean = false, //显示相册按钮
                 canVibrate: Boolean = true, //扫码成功是否可以震动
) {
    val coroutineScope = rememberCoroutineScope()
    // Arguments are read once, on first composition, and kept across recompositions.
    val args by remember { mutableStateOf(navController.currentBackStackEntry?.arguments) }
    // With no arguments at all the manual-input link is shown; a bundle without the key yields
    // false from Bundle.getBoolean and hides it.
    val showHandInput = args?.getBoolean("showHandInput") ?: true
    val hasPermissionState = remember {
        mutableStateOf(true)
    }
    XkRequestPermission(showRequestDialog = hasPermissionState, permissionList = listOf(Manifest.permission.CAMERA), questPermissionFirst = "App需要请求相机权限，以便您正常使用扫描功能", questPermissionEnd = "缺少相机权限，去系统设置相关权限") { }
    //手动输入条码后的返回结果
    val inputImei = navController.currentBackStackEntry?.savedStateHandle?.get<String>("inputImei")
    val context = LocalContext.current

    /**解析图片结果回调，用于有回调处理的情况*/
    val imageAnalyzer by remember {
        // The analyser hands itself in first, and it is passed on to dealResult. scaned=false marks
        // a camera hit. The analyser stops after each hit: an empty or rejected code (dealResult
        // false) starts it again, and only an accepted one goes on to onSuccess.
        mutableStateOf(HwImageAnalyser(context, HmsScan.QRCODE_SCAN_TYPE) { analyser, _, _, result ->
            coroutineScope.catchLaunch {
                // dealResult's answer is inverted before it reaches handleScanResult, so this
                // lambda returns true when the caller rejects the code.
                handleScanResult(canVibrate, context, result, { content, scaned, hit -> !dealResult(content, scaned, hit) }, analyser, onSuccess)
            }
        })
    }
    LaunchedEffect(inputImei) {
        if (inputImei.isNullOrBlank()) return@LaunchedEffect
        // The key is cleared to an empty string before handling, so later reads are blank and the
        // same code is not processed again when the effect restarts.
        navController.currentBackStackEntry?.savedStateHandle?.set("inputImei", "")
        // Manual entry passes true for scaned; the returned Boolean is ignored and onSuccess is
        // not called on this path.
        dealResult(inputImei, true, imageAnalyzer)
    }
    //使用CameraX示例
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(Unit) {
        onDispose { cameraExecutor.shutdown() }
    }
    //数据分析.融入CameraX中
    val imageAnalysis= ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().apply{
        setAnalyzer(cameraExecutor,imageAnalyzer)
    }
    // Toggled by the torch icon and passed to CameraView, which applies it only on cameras with a
    // flash unit.
    var enableTorch by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {

        CameraView(
            imageAnalysis = imageAnalysis,
            enableTorch = enableTorch, //控制手电筒
        )
        DrawCropScan()
        // Bundle.getInt returns 0 for a missing key, so only LbDeviceType.DEVICE_TYPE_NB_WT1D
        // switches the manual-entry label from IMEI to SN.
        val argsDeviceType = args?.getInt("deviceType")
        Column(Modifier.align(Alignment.BottomCenter)) {
            Text(
                text = "请对准二维码扫描", color = Color.White, fontSize = 14.sp, modifier = Modifier.align(
                    Alignment.CenterHorizontally
                )
            )
            if (showHandInput) {
                Text(
                    text = "扫描不上？手动输入", color = Color(0xFFFF8F2D), fontSize = 14.sp, modifier = Modifier
                        .align(
                            Alignment.CenterHorizontally
                        )
                        .padding(top = 14.dp)
                        .debouncedClickable {
                            DeviceManageJumpManager.gotoInputMesFragment(
                                navController, if (argsDeviceType == LbDeviceType.DEVICE_TYPE_NB_WT1D) "SN" else "IMEI"
                            )
                        })
            }
            Spacer(
                modifier = Modifier
                    .height(27.dp)
                    .fillMaxWidth()
            )
            Row(Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp, bottom = 65.dp)
            ) {
                if (showFlash) {
                    Column(
                        Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = if (enableTorch) R.mipmap.img_light_to_close else R.mipmap.img_light_to_open), contentDescription = "开灯",
                            modifier = Modifier.clickable {
                                enableTorch = !enableTorch
                            }
                        )
                        Text(text = if (enableTorch) "关闭手电筒" else "打开手电筒", color = Color.White, fontSize = 14.sp, modifier = Modifier.padding(top = 12.dp, bottom = 65.dp))
                    }
                }
                if (showAlbum) {
                    // The launcher is registered only while showAlbum is true; album hits skip
                    // dealResult and handleScanResult and go straight to onSuccess.
                    val chooseImageLaunch = rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.StartActivityForResult()
                    ) { result ->
                        if (result.resultCode == RESULT_OK && result.data != null) {
                            result.data?.run {
                                // Only the first picked photo is decoded; a null pick result, an
                                // empty list or a missing URI ends here without any effect.
                                this.getPhotoPickResult()?.list?.firstOrNull()?.uri?.apply {
                                    // The picked image is decoded to a bitmap and scanned for QR
                                    // codes only, with error checking turned on.
                                    val scanResults: Array<HmsScan>? = ScanUtil.decodeWithBitmap(
                                        context,
                                        context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) },
                                        HmsScanAnalyzerOptions.Creator().setErrorCheck(true).setHmsScanTypes(
                                            HmsScan.QRCODE_SCAN_TYPE
                                        ).create()
                                    )
                                    // Only the first decoded code is used, and only if its text is
                                    // non-empty; otherwise nothing happens and no message is
                                    // shown.
                                    if (scanResults != null && scanResults.isNotEmpty() && TextUtils.isEmpty(
                                            scanResults[0].originalValue
                                        ).not()) {
                                        onSuccess?.invoke(scanResults[0].originalValue)
                                    }
                                }
                            }
                        }
                    }
                    Column(
                        Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.mipmap.img_album), contentDescription = "相册",
                            modifier = Modifier.clickable {
                                // pickLimitCount = 1 matches the handler above, which reads only
                                // the first result.
                                chooseImageLaunch.launch(
                                    PhotoPickerActivity.intentOf(
                                        context, CoilMediaPhotoProviderFactory::class.java, pickLimitCount = 1
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
        if (showBack) {
            Image(
                painter = painterResource(id = R.mipmap.circle_back),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 20.dp, top = 20.dp)
                    .debouncedClickable(supportIndication = false) {
                        navController.popBackStack()
                    }
            )
        }
    }
}

/**
 * Hosts a PreviewView and binds the given use cases to the composition's lifecycle once the camera
 * provider is ready; torch and tap-to-focus follow their arguments.
 */
@Composable
fun CameraView(
    modifier: Modifier = Modifier,
    preview: Preview = Preview.Builder().build(),
    imageCapture: ImageCapture? = null,
    imageAnalysis: ImageAnalysis? = null,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    enableTorch: Boolean = false,
    focusOnTap: Boolean = false
) {
    val context = LocalContext.current
    // Remembered so the AndroidView keeps the same view, and with it the same surface, across
    // recompositions.
    val previewView = remember { PreviewView(context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null until getCameraProvider resumes, so the first composition binds nothing.
    val cameraProvider by produceState<ProcessCameraProvider?>(null) { value = context.getCameraProvider() }
    // Keyed only on the provider, so the bindings use the arguments from the composition in which
    // the provider became non-null. unbindAll first clears use cases left bound on the
    // process-wide provider, and listOfNotNull drops absent ones.
    val camera = remember(cameraProvider) {
        cameraProvider?.run {
            unbindAll()
            bindToLifecycle(lifecycleOwner, cameraSelector, *listOfNotNull(preview, imageAnalysis, imageCapture).toTypedArray())
        }
    }
    // Runs once with a null provider and again when it arrives; attaching the surface provider is
    // what lets the preview show frames.
    LaunchedEffect(cameraProvider) {
        previewView.scaleType = scaleType
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }
    // Relaunched when the camera is bound or the flag flips, and skipped on cameras without a
    // flash unit.
    LaunchedEffect(camera, enableTorch) {
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            camera?.cameraControl?.enableTorch(context, enableTorch)
        }
    }
    // The delegated state is read at disposal time, so the provider that was actually obtained is
    // the one unbound.
    DisposableEffect(Unit) {
        onDispose { cameraProvider?.unbindAll() }
    }
    AndroidView(
        factory = { previewView },
        modifier = modifier
            .fillMaxSize()
            .pointerInput(camera, focusOnTap) {
                if (focusOnTap) {
                    detectTapGestures {
                        camera?.run {
                            // 以点击位置对焦测光
                            val factory = SurfaceOrientedMeteringPointFactory(size.width.toFloat(), size.height.toFloat())
                            cameraControl.startFocusAndMetering(
                                FocusMeteringAction.Builder(
                                    factory.createPoint(it.x, it.y)
                                ).build()
                            )
                        }
                    }
                }
            }
    )
}

/**
 * Suspends until the ProcessCameraProvider future completes, then resumes on the main thread with
 * the value read by get().
 */
private suspend fun Context.getCameraProvider() = suspendCoroutine { cont ->
    ProcessCameraProvider.getInstance(this)
        .also { it.addListener({ cont.resume(it.get()) }, ContextCompat.getMainExecutor(this)) }
}

/**
 * Suspends until the torch change completes. Inside the block, enableTorch(torch) resolves to
 * CameraControl's own one-argument method, not to this extension. The future's result is never
 * read, so the caller resumes the same way on success or failure.
 */
private suspend fun CameraControl.enableTorch(
    context: Context,
    torch: Boolean
) = suspendCoroutine<Unit> { cont ->
    enableTorch(torch)
        .also { it.addListener({ cont.resume(Unit) }, ContextCompat.getMainExecutor(context)) }
}

/**
 * Draws the same dim tint plus four yellow corner brackets around the window given by
 * cropTopLeftScale and cropSizeScale.
 */
@Composable
private fun ScanFragmentPre() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val canvasWidth = size.width
        val canvasHeight = size.height

        drawRect(color = Color.Transparent.copy(alpha = 0.1f))

        // 矩形区域尺寸
        var rectHeight = canvasHeight * cropSizeScale.height
        var rectWidth = canvasWidth * cropSizeScale.width

        // 计算矩形区域左上角的位置
        var cropTopLeft = Offset(x = canvasWidth * cropTopLeftScale.x, y = canvasHeight * cropTopLeftScale.y)

        var cropSize = Size(width = rectWidth, height = rectHeight)

        // 定义粗角长度
        val topY = 3.dp.toPx()
        // Each bracket is 9 dp thick: its outer edge sits 3 dp inside the window and its inner
        // edge 12 dp inside.
        val bottomY = 12.dp.toPx()

        // 左上角路径
        var topLeftPath = Path().apply {
            // EvenOdd fills the same area as the default rule here, since each outline is one
            // simple polygon that never crosses itself.
            fillType = PathFillType.EvenOdd
            // Traced in dp from the corner: (3,3) down to (3,60), across to (12,60), up to
            // (12,12), right to (60,12), up to (60,3), then closed, giving an L with 60 dp arms.
            moveTo(x = cropTopLeft.x + topY, y = cropTopLeft.y + topY)
            lineTo(x = cropTopLeft.x + topY, y = cropTopLeft.y + 60.dp.toPx())
            lineTo(x = cropTopLeft.x + bottomY, y = cropTopLeft.y + 60.dp.toPx())
            lineTo(x = cropTopLeft.x + bottomY, y = cropTopLeft.y + bottomY)

            lineTo(x = cropTopLeft.x + 60.dp.toPx(), y = cropTopLeft.y + bottomY)
            lineTo(x = cropTopLeft.x + 60.dp.toPx(), y = cropTopLeft.y + topY)
            close()
        }

        drawPath(path = topLeftPath, color = Color(0xFFFFD348))

        // 右上角路径
        var topRightPath = Path().apply {
            fillType = PathFillType.EvenOdd
            // The same L mirrored horizontally: every x offset is subtracted from the window's
            // right edge instead of added to its left.
            moveTo(x = cropTopLeft.x + cropSize.width - topY, y = cropTopLeft.y + topY)
            lineTo(x = cropTopLeft.x + cropSize.width - topY, y = cropTopLeft.y + 60.dp.toPx())
            lineTo(x = cropTopLeft.x + cropSize.width - bottomY, y = cropTopLeft.y + 60.dp.toPx())
            lineTo(x = cropTopLeft.x + cropSize.width - bottomY, y = cropTopLeft.y + bottomY)

            lineTo(x = cropTopLeft.x + cropSize.width - 60.dp.toPx(), y = cropTopLeft.y + bottomY)
            lineTo(x = cropTopLeft.x + cropSize.width - 60.dp.toPx(), y = cropTopLeft.y + topY)
            close()
        }

        drawPath(path = topRightPath, color = Color(0xFFFFD348))

        // 右下角路径
        var bottomRightPath = Path().apply {
            fillType = PathFillType.EvenOdd
            // Mirrored on both axes, with x measured back from the right edge and y back from the
            // bottom edge.
            moveTo(x = cropTopLeft.x + cropSize.width - topY, y = cropTopLeft.y + cropSize.height - topY)
            lineTo(x = cropTopLeft.x + cropSize.width - topY, y = cropTopLeft.y + cropSize.height - 60.dp.toPx())
            lineTo(x = cropTopLeft.x + cropSize.width - bottomY, y = cropTopLeft.y + cropSize.height - 60.dp.toPx())
            lineTo(x = cropTopLeft.x + cropSize.width - bottomY, y = cropTopLeft.y + cropSize.height - bottomY)

            lineTo(x = cropTopLeft.x + cropSize.width - 60.dp.toPx(), y = cropTopLeft.y + cropSize.height - bottomY)
            lineTo(x = cropTopLeft.x + cropSize.width - 60.dp.toPx(), y = cropTopLeft.y + cropSize.height - topY)
            close()
        }
        drawPath(path = bottomRightPath, color = Color(0xFFFFD348))

        // 左下角路径
        var bottomLeftPath = Path().apply {
            // Mirrored vertically only: x grows from the left edge while y counts back from the
            // bottom.
            fillType = PathFillType.EvenOdd
            // 粗竖线
            moveTo(x = cropTopLeft.x + topY, y = cropTopLeft.y + cropSize.height - topY)
            lineTo(x = cropTopLeft.x + topY, y = cropTopLeft.y + cropSize.height - 60.dp.toPx())
            lineTo(x = cropTopLeft.x + bottomY, y = cropTopLeft.y + cropSize.height - 60.dp.toPx())
            lineTo(x = cropTopLeft.x + bottomY, y = cropTopLeft.y + cropSize.height - bottomY)
            // 粗横线（左下角）
            lineTo(x = cropTopLeft.x + 60.dp.toPx(), y = cropTopLeft.y + cropSize.height - bottomY)
            lineTo(x = cropTopLeft.x + 60.dp.toPx(), y = cropTopLeft.y + cropSize.height - topY)

            close()
        }

        drawPath(path = bottomLeftPath, color = Color(0xFFFFD348))
    }
}

/** Vibrates the device once for duration milliseconds. */
private fun vibrate(context: Context, duration: Long) {
    // This helper checks no flag itself, so any gating such as canVibrate has to happen before it
    // is called.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(duration)
}
