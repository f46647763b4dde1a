/*
 * Shows a screen with an elder's QR code and lets the user save it to the phone. On first
 * composition, a LaunchedEffect turns the elder's QR info into JSON, Base64-encodes it and renders
 * it, with the elder's name, into a bitmap held in remembered state. The image appears only once
 * that bitmap exists. A long-press sets a shared flag that XkRequestPermission observes. On grant,
 * the current bitmap is saved through QrImageUtil and a toast event is posted on EventBus.
 */
package com.valrovex.basemodule.baseui.commonfragment

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.google.gson.Gson
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.XkQrInfo
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.theme.tipBgYellow
import com.valrovex.basemodule.theme.tipTextYellow
import com.valrovex.basemodule.util.QrImageUtil
import com.valrovex.basemodule.util.longClick
import org.greenrobot.eventbus.EventBus

/**
 * Preview-only overload that feeds fixed sample arguments to the real composable below.
 */
@Preview
@Composable
fun ElderQrCodeFragment() {
    ElderQrCodeFragment(onBack = {}, careObjectId = "111111111", elderName = "李明")
}

/**
 * 长者二维码
 * @param careObjectId 长者id
 */
@Composable
fun ElderQrCodeFragment(onBack: () -> Unit, careObjectId: String, elderName: String) {
    val context = LocalContext.current

    // Called only from onGranted. The toast event is posted right after savePicture returns,
    // without looking at what it did.
    val saveImage = { bitmap: Bitmap? ->
        QrImageUtil.savePicture(context.contentResolver, bitmap)
        EventBus.getDefault().post(EventBusDealToast("保存成功"))
    }
    //动态权限
    var toRequestPermission = remember { mutableStateOf(false) }

    // Stays null until the LaunchedEffect finishes, so the QR image is left out of the layout
    // until then.
    val qrBitmap:MutableState<Bitmap?> = remember { mutableStateOf(null) }
    // The constant key means the effect starts once when this composable enters composition and is
    // not restarted on recomposition.
    LaunchedEffect(key1 = "") {
        //构建二维码内容
        val xkQrInfo = Gson().toJson(XkQrInfo.getXkElderVersionQr(careObjectId, elderName))
        // Base64.DEFAULT inserts line breaks into long output, so the encoded payload can contain
        // newlines.
        val content: String = Base64.encodeToString(xkQrInfo.toByteArray(), Base64.DEFAULT)
        qrBitmap.value =
            QrImageUtil.generateQRCodeWithText(content, elderName)
    }

    ScaffoldWithTopBar(
        containerColor = Color.White,
        title = "长者二维码",
        startCallBack = onBack
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .background(color = tipBgYellow)
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A name such as "DemoBeta" is shown as "Demo" because of the replace below.
                val appName = context.getString(R.string.app_name)

                Text(
                    text = "长按二维码，保存到手机上，然后打开“${appName.replace("Beta","")}”App，选择 “+关注新长者”，扫描二维码，即可完成守护",
                    modifier = Modifier.fillMaxWidth(),
                    color = tipTextYellow,
                    fontSize = 13.sp
                )
            }
            // Coil is given the Bitmap itself as its model.
            qrBitmap.value?.let {
                val imagePainter = rememberAsyncImagePainter(model = it)
                Image(
                    painter = imagePainter,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp, vertical = 20.dp)
                        .aspectRatio(1f)
                        .longClick {
                            // Only flips the flag. XkRequestPermission, which receives the same
                            // state object, acts on it.
                            toRequestPermission.value = true
                        },
                    contentScale = ContentScale.Crop
                )
            }

            // Saves only when the permission result is true. A denial leaves the bitmap unsaved
            // and shows no toast.
            val onGranted: (Boolean) -> Unit = {
                if (it) {
                    saveImage(qrBitmap.value)
                }
            }
            // On API 33 (TIRAMISU) and above, READ_MEDIA_IMAGES is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                XkRequestPermission(
                    toRequestPermission,
                    listOf(Manifest.permission.READ_MEDIA_IMAGES),
                    "\"保存到相册\"需要相册权限",
                    "缺少相册权限，去系统设置相关权限",
                    onGranted
                )
            } else {
                // Older releases request both external-storage permissions, with storage-specific
                // rationale and settings messages.
                XkRequestPermission(
                    toRequestPermission,
                    listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    "\"保存到相册\"需要文件读取权限",
                    "缺少文件读取权限，去系统设置相关权限",
                    onGranted
                )
            }

            // Always shown, even before the QR bitmap is ready.
            Text(text = "长按二维码保存到手机", color = color_b5, fontSize = 16.sp)
        }
    }
}
