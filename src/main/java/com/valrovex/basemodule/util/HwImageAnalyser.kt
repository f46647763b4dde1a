/*
 * Feeds CameraX frames to the HMS scan kit and hands the decoded codes, their border rects and the
 * analysed bitmap to resultAction. Each frame is rotated 90 degrees, cropped to the screen's
 * aspect ratio, scaled to screen size and cut to 80% by 60% of it before decoding. The isContinue
 * flag lets one frame through at a time; after a hit it stays closed until startScan reopens it.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions

class HwImageAnalyser(private val context: Context,
                      private val scanType: Int,
                      val resultAction: (HwImageAnalyser, params: Bitmap, List<Rect>,List<String>) -> Unit) : ImageAnalysis.Analyzer {
    private var isContinue = true
    override fun analyze(image: ImageProxy) {
        if(!isContinue){
            image.close()
            return
        }
        // Closing the gate before the slow work means frames that arrive meanwhile are closed
        // unused; a failed decode reopens it, while a success leaves it shut.
        isContinue = false
        val bitMap = image.toBitmap()

        val rotateMap = ImageUtils.rotateBitmap(bitMap,90)

        val len1 = Resources.getSystem().displayMetrics.widthPixels

        val len2 = Resources.getSystem().displayMetrics.heightPixels

        // Crops one side so the image matches the screen ratio. A 1080x1920 image on a 1080x2340
        // screen has a smaller height-to-width ratio, so the else branch keeps the height and cuts
        // the width to 1920*1080/2340 = 886.
        val bitmap = if((rotateMap.height.toFloat() / rotateMap.width) >= (len2.toFloat()/len1)){

            val len3 = rotateMap.width * len2 / len1

            ImageUtils.cropBitmap(rotateMap, rotateMap.width, (len3).toInt())!!
        }else{

            val len3 = rotateMap.height * len1 / len2

            ImageUtils.cropBitmap(rotateMap,len3,rotateMap.height)!!
        }

        val bitmap2 = Bitmap.createScaledBitmap(bitmap,len1,len2,true)

        val scaleBitmap: Bitmap = ImageUtils.cropBitmap(bitmap2,(len1*0.8).toInt(),(len2*0.6).toInt())

        val scan = analyserBitMapFromPicture(context,scaleBitmap)
        if(scan == null || scan.isEmpty()){
            isContinue = true
            image.close()
            return
        }else{
            Log.d("hwscan","解析结果" + scan.first().originalValue)
            resultAction(this, scaleBitmap,scan.map { it.getBorderRect() },scan.map { it.originalValue })
            image.close()
        }
    }

    fun analyserBitMapFromPicture(context: Context, bitmap: Bitmap): Array<HmsScan>? {
        // 支持传递ImageFormat /HmsScanBase.QRCODE_SCAN_TYPE调用，参考API说明
        val options = HmsScanAnalyzerOptions.Creator().setErrorCheck(true).setHmsScanTypes(scanType).create()

        /**
         * bitmap 指定分析的图片
         * options 配置项
         */
        val hmsScans= ScanUtil.decodeWithBitmap(context, bitmap, options)// 开始解码，并返回结果

        // Returns null when nothing is found or the first result has no text, so callers get only
        // scans whose first value is usable.
        if (hmsScans == null || hmsScans.isEmpty()) {
            return null
        } else if (hmsScans.isNotEmpty()) {
            Log.d("hwscan","originalValue  " + hmsScans[0].getOriginalValue())

            Log.d("hwscan","getScanType  " + hmsScans[0].getScanType())

            Log.d("hwscan","getZoomValue  " + hmsScans[0].getZoomValue())

            if (TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                return null
            }
        }
        return hmsScans
    }

    fun analyserBitMapForString(context: Context, bitmap: Bitmap,result: (String) -> Unit) {

        val hmsScans= analyserBitMapFromPicture(context,bitmap)// 开始解码，并返回结果

        if (hmsScans == null || hmsScans.isEmpty()) {
            result("")
        } else  {
            result(hmsScans[0].getOriginalValue() ?: "")
        }
    }

    fun startScan(){
        LogUtil.d("hwscan停留了")
        // Sleeps 800 ms on the calling thread before letting the next frame be analysed.
        Thread.sleep(800)
        isContinue = true
    }
}
