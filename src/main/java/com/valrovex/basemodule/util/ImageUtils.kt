package com.valrovex.basemodule.util

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageUtils {
    /** bitmap turned clockwise by degrees. */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)

    /** The centre width x height of bitmap (at most the whole bitmap). */
    fun cropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val w = width.coerceIn(1, bitmap.width)
        val h = height.coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }
}
