/*
 * Turns a URL or a content URI into a File without creating or checking it: getUrlFile places the
 * URL's last path segment in the app's external Downloads directory, and getLocalFileFromUri reads
 * the path from the resolver's DATA column.
 */
package com.valrovex.basemodule.util

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import javax.inject.Inject

class UrlFileUtil @Inject constructor(val applicationContext: Application) {

    fun getUrlFile(url: String): File? {
        if (url.isBlank()) return null
        // For "x/y/report.pdf" the name is "report.pdf"; a URL ending in "/" gives an empty last
        // segment, so null is returned.
        val name = url.split("/").lastOrNull()
        return if (name.isNullOrBlank()) {
            null
        } else {
            val path = applicationContext.baseContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
            File("$path/$name")
        }
    }

    fun getLocalFileFromUri(context: Context, uri: Uri?): File? {
        if (uri == null) return null
        val contentResolver = context.contentResolver
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = contentResolver.query(uri, filePathColumn, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
            val filePath = cursor.getString(columnIndex)
            cursor.close()
            return File(filePath)
        }
        cursor?.close()
        return null
    }

}
