/*
 * Builds WeChat OpenSDK requests that share web pages and files or launch a mini-program, and
 * checks whether the client is installed. Each sending method creates an IWXAPI with
 * ConstantUtil.WECHAT_ID, fills a request and hands it to sendReq without awaiting a result.
 * Thumbnails are decoded from app resources and turned into bytes by bmpToByteArray. File shares
 * first expose the file through FileProvider and grant the WeChat package read access to it.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import com.valrovex.basemodule.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File

object WechatShareUtils {
    /**
     * Appended to ConstantUtil.baseResourceUrl, then followed by the secret key and fixed query
     * parameters in shareCareObjectId.
     */
    private const val shareCareobjectUrl = "app/application/#/xinke/share-elder-secretkey?secretKey="
    private val downLoadUrl ="app/xinke-down.html"

    /**
     * 判断是否有安装微信客户端APP
     *
     * @return
     */
    fun checkAppInstalled(context: Context): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which leaves
            // packageInfo null and the result false.
            packageInfo = context.packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    /**
     * 分享关注对象
     *
     * @param passwordKey
     */
    fun shareCareObjectId(context: Context, passwordKey: String) {
        val api = WXAPIFactory.createWXAPI(context, ConstantUtil.WECHAT_ID)
        val webpage = WXWebpageObject().apply {
            // The passwordKey becomes the secretKey query value and is followed by fixed appName
            // and appType parameters.
            webpageUrl = ConstantUtil.baseResourceUrl+shareCareobjectUrl+passwordKey+"&appName=馨刻&appType=1"
        }
        val msg = WXMediaMessage(webpage)
        // Every "Beta" substring is removed from the app name before it is used in the title and
        // the description.
        msg.title = context.getString(R.string.app_name).replace("Beta","")+"邀您守护长者"
        msg.description =
            "第一步：您还未下载“" + context.getString(R.string.app_name).replace("Beta","") + "”App\n" +
            "点击下载“" + context.getString(R.string.app_name).replace("Beta","") + "”App，用手机号注册\n"
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_elder_share_qrcode)
        // The thumbnail bytes are PNG data; passing true recycles the decoded bitmap, so it must
        // not be used afterwards.
        msg.thumbData= bmpToByteArray(bitmap, true)
        val req = SendMessageToWX.Req()
        // The current time in milliseconds is used as the transaction string for this request.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // WXSceneSession sends the message to a chat conversation rather than to moments or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * 跳转到小程序
     */
    fun goToSmallProgram(context:Context) {
        val api = WXAPIFactory.createWXAPI(context, ConstantUtil.WECHAT_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = "MINI_PROGRAM_ORIGINAL_ID"  //目标小程序的原始ID
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        // No transaction or scene is set, so the request carries only the target ID and the
        // program type.
        api.sendReq(req)
    }

    /**
     * 分享App
     *
     */
    fun shareApp(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, ConstantUtil.WECHAT_ID)
        val webpage = WXWebpageObject().apply {
            webpageUrl = ConstantUtil.baseResourceUrl+downLoadUrl
        }
        val msg = WXMediaMessage(webpage)
        msg.title = "下载“" + context.getString(R.string.app_name) + "”App"
        msg.description = context.getString(R.string.app_name) + "·时刻守护长者安全"
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_app_qrcode)
        msg.thumbData = bmpToByteArray(bitmap, true)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     *
     * 分享文件，适用于不需要自定义缩略图的二进制文件的分享
     * @param file 需要分享的文件
     * @param careObjectName 关注对象名称
     * @param titleName 标题名称
     * @return 是否调起微信
     */
    fun shareFile(context: Context, file: File, careObjectName: String?, titleName: String?): Boolean {
        // The URI is resolved before the version check, so WeChat receives the read grant even
        // when false is returned.
        val path = getWechatFileUri(context, file)
        val api = WXAPIFactory.createWXAPI(context, ConstantUtil.WECHAT_ID)
        //检测微信版本是否支持文件分享
        return if (checkVersionVaild(api) && checkAndroidNotBelowN()) {
            val fileObj = WXFileObject()
            fileObj.filePath = path
            val msg = WXMediaMessage()
            msg.mediaObject = fileObj
            msg.title = titleName
            val req = SendMessageToWX.Req()
            // Unlike the other shares, no transaction or scene is set here, so the SDK defaults
            // apply.
            req.message = msg
            api.sendReq(req)
            true
        } else {
            LogUtil.d("微信版本不支持")
            false
        }
    }

    private fun getWechatFileUri(context: Context, file: File?): String? {
        // 如果要开放权限给微信查看
        return if (file != null && file.exists()) {
            // The authority has to match a FileProvider declared as packageName + ".fileprovider".
            // getUriForFile throws IllegalArgumentException when it does not, or when the file
            // lies outside the provider's configured paths.
            val fileUri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // 动态授权给微信
            context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileUri.toString()
        } else null
    }

    /**
     * 检测微信支持的api版本，是否支持传输文件功能
     * @param api
     * @return
     */
    private fun checkVersionVaild(api: IWXAPI): Boolean {
        // Compares the API level reported by the installed client with a fixed threshold; a lower
        // level disables file sharing.
        return api.wxAppSupportAPI >= 0x27000D00
    }

    /**
     * Android 版本检查，始终通过
     * @return
     */
    private fun checkAndroidNotBelowN(): Boolean {
        // Returns true unconditionally, so shareFile depends only on the client version check.
        return true
    }

    fun shareMall(context: Context){
        val api = WXAPIFactory.createWXAPI(context, ConstantUtil.WECHAT_ID)

        val webpage = WXWebpageObject().apply {
            webpageUrl = ""
        }
        val msg = WXMediaMessage(webpage)
        msg.title = "商城"
        msg.description = "\"实时监测长者生命安全，并可自动报警及定位；App可及时收到报警；若子女未及时处理，安和24小时守护中心立即介入。采用独特防水设计，无需办卡，通讯免费，可待机7天，按钮/信标/探头自带电池可续航6年。\""
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.img_share_set)
        msg.thumbData = bmpToByteArray(bitmap, true)

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
    /**
     * ============================ private method ============================
     */

    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so compress ignores the quality value 10 and the output size depends
        // only on the image.
        bmp.compress(Bitmap.CompressFormat.PNG, 10, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
