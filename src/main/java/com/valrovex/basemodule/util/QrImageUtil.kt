/*
 * Turns text into a black-and-white QR bitmap and can save any bitmap to the shared image
 * collection. generateQRCodeWithText encodes the text with ZXing in UTF-8 and paints the module
 * matrix into an ARGB bitmap. When center text is given, it passes that bitmap to addCenterText,
 * which draws a bordered rounded square holding up to four characters on a copy. savePicture works
 * on its own and recycles the bitmap it is given.
 */
package com.valrovex.basemodule.util

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Environment
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.WriterException
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import java.util.UUID

object QrImageUtil {

    /**
     * Writes the bitmap as a JPEG at quality 40 under a random UUID display name. A null bitmap or
     * unmounted external storage makes it return without doing anything.
     */
    fun savePicture(resolver: ContentResolver, mBitmap: Bitmap?) {
        if (mBitmap == null) {
            return
        }
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, UUID.randomUUID().toString() + ".jpg")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // insert returns null when no row could be created; nothing is written then, but
                // the bitmap is still recycled below.
                val resUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (resUri != null) {
                    //可以根据Uri获取输出流
                    val fos: OutputStream? = resolver.openOutputStream(resUri)
                    //压缩bitmap到输出流中
                    fos?.use { stream ->
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream)
                        //关闭输出流
                        stream.close()
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(e.message.toString())
                e.printStackTrace()
            } finally {
                // Runs whether saving succeeded or failed, so after a call with mounted storage
                // the caller's bitmap can no longer be drawn or saved.
                if (!mBitmap.isRecycled) {
                    //回收图片
                    mBitmap.recycle()
                }
            }
        }
    }

    /**
     * 生成二维码
     *
     * @param text 二维码的内容
     * @param centerText 中间要显示的文字
     * @param width  二维码的宽度
     * @param height 二维码的高度
     * @return 生成的二维码图片
     */
    fun generateQRCodeWithText(
        text: String?,
        centerText: String?,
        width: Int = 500,
        height: Int = 500
    ): Bitmap? {
        val qrCodeWriter = QRCodeWriter()
        var bitmap: Bitmap? = null
        try {
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(
                EncodeHintType::class.java
            )
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // The matrix is sized to the requested width and height, 500 by 500 by default. A
            // WriterException leaves bitmap null, so callers get null when encoding fails.
            val bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height,hints)
            val matrixWidth = bitMatrix.width
            val matrixHeight = bitMatrix.height
            val pixels = IntArray(matrixWidth * matrixHeight)
            for (y in 0 until matrixHeight) {
                // Pixels are row-major: module (x, y) lands at index y * matrixWidth + x, the same
                // stride passed to setPixels below.
                val offset = y * matrixWidth
                for (x in 0 until matrixWidth) {
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)

            // 如果中间文字不为空，则在二维码中间添加带圆角背景的文字
            if (!centerText.isNullOrEmpty()) {
                bitmap = addCenterText(bitmap, centerText)
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    // 在二维码中间添加带圆角背景的文字
    private fun addCenterText(bitmap: Bitmap, text: String): Bitmap {
        val bgColor = Color.parseColor("#FFD348");
        // 创建画笔
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 20f // 设置文字大小
        paint.textAlign = Paint.Align.CENTER // 文字居中对齐
        paint.color = Color.BLACK // 文字颜色
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // 计算文字宽度
        val bounds = Rect()
        // The box size comes from a fixed four-character sample rather than the real text, so the
        // square stays the same size whatever is drawn in it.
        paint.getTextBounds("鸿鸿鸿鸿", 0, 4, bounds)
        val textWidth = bounds.width()

        // 在原始二维码图片上绘制带圆角背景的文字
        val updatedBitmap = bitmap.copy(bitmap.config!!, true)
        val centerX = updatedBitmap.width / 2f
        val centerY = updatedBitmap.height / 2f
        val canvas = Canvas(updatedBitmap)

        bgPaint.color = bgColor

        val canvasWidth = textWidth.toFloat() // 画布宽度
        val canvasHeight = canvasWidth // 画布高度
        // Example: if the sample measures 80 px on a 500 px code, the square spans 210 to 290 on
        // both axes with corner radius 10. The white border below widens it to 208 to 292.
        val radius =  canvasWidth/8f// 圆角半径



        val border = 2
        // 绘制白色边框
        bgPaint.color = Color.WHITE
        canvas.drawRoundRect(
            centerX - canvasWidth / 2f - border,
            centerY - canvasHeight / 2f - border,
            centerX + canvasWidth / 2f + border,
            centerY + canvasHeight / 2f + border,
            radius,
            radius,
            bgPaint
        )

        // 绘制背景颜色
        bgPaint.color = bgColor
        // Drawn after the white square, so only a two-pixel white rim stays visible around the
        // colored one.
        canvas.drawRoundRect(
            centerX - canvasWidth / 2f,
            centerY - canvasHeight / 2f,
            centerX + canvasWidth / 2f,
            centerY + canvasHeight / 2f,
            radius,
            radius,
            bgPaint
        )


        // Keeps at most the first four characters, so "ABCDEF" becomes "ABCD".
        var text = if (text.length > 4) String(text.substring(0, 4).toByteArray(Charsets.UTF_8), StandardCharsets.UTF_8) else String(text.toByteArray(Charsets.UTF_8), StandardCharsets.UTF_8)
        // Four characters are split into two centered lines of two, "AB" above and "CD" below the
        // vertical center; shorter text goes on a single line.
        if (text.length == 4) {
            val fontMetrics = paint.fontMetrics;

            // 文本的高度等于 descent - ascent
            val textHeight = fontMetrics.descent - fontMetrics.ascent


            // 计算分成上下两部分的位置
            val textY = centerY; // 垂直中心
            // 第二行文字（下半部分，居中）
            paint.getTextBounds(text.substring(2, 4), 0, 2, bounds)
            // getTextBounds overwrote the shared bounds, which is why textWidth was read earlier;
            // bounds.height now describes only this pair of characters.
            var secondLineWidth = bounds.width()
            // The baseline sits half the glyph height plus half the line height below the center,
            // which puts the second line in the lower half of the square.
            canvas.drawText(text.substring(2, 4), centerX, textY + bounds.height() / 2f + textHeight / 2f, paint)
            // 第一行文字（上半部分，居中）
            paint.getTextBounds(text.substring(0, 2), 0, 2, bounds)
            var firstLineWidth = bounds.width()
            // A baseline at the center minus half of (line height minus glyph height) puts the
            // first line just above the center.
            canvas.drawText(text.substring(0, 2), centerX, textY + (bounds.height() - textHeight) / 2f, paint)
        } else {
            // The height is measured on as many sample characters as the text has, and half of it
            // is added so the single line sits around the middle.
            paint.getTextBounds("鸿鸿鸿鸿", 0, text.length, bounds)
            textWidth?.let {
                canvas.drawText(
                    text, centerX,
                    centerY + (bounds.height() / 2f), paint
                )
            }
            paint.color = Color.BLACK // 文字颜色
        }
        return updatedBitmap
    }
}
