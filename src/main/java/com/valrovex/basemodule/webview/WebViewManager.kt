/*
 * Extends WebView and WebResourceRequest with helpers for downloads, image long-presses and
 * serving requests from local storage. A request can be tested with isAssetsResource or
 * isCacheResource and then answered by assetsResourceRequest or cacheResourceRequest. These read
 * from the app's assets or from a web_cache folder under external files, and return null when
 * nothing can be served. Both tag the response with a MIME type from getMimeTypeFromUrl and an
 * open CORS header.
 */
package com.valrovex.basemodule.webview

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.View.OnLongClickListener
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import java.io.File

fun WebView.setDownloadListener() {
    // Hands each download URL to any activity that can view it as a browsable link, ignoring the
    // other download arguments; a failure to start the activity is only logged.
    setDownloadListener { url, _, _, _, _ ->
        try {
            val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            httpIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            this.context.startActivity(httpIntent)
        }catch (e:Exception){
            Log.e(this.javaClass.name, e.message.toString())
        }
    }
}

fun WebView.setOnLongClickListener() {
    // On a long press over an image or an image link, passes the hit test's extra string on and
    // consumes the press; other targets return false so default handling continues.
    setOnLongClickListener(OnLongClickListener { v: View? ->
        val result = this.hitTestResult
        val type = result.type
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // With no extra data, the press is still consumed.
            val data = result.extra ?: return@OnLongClickListener true
            saveImageBase64Dialog((this.context as MutableContextWrapper).baseContext, data)
            return@OnLongClickListener true
        }
        false
    })
}

private fun saveImageBase64Dialog(context: Context, data: String){
 //todo图片长按
}

fun WebResourceRequest.isAssetsResource():Boolean{
    val url = this.url.toString()
    return url.startsWith("file:///android_asset/")
}

fun WebResourceRequest.isCacheResource():Boolean{
    val url = this.url.toString()
    val extension = getExtensionFromUrl(url)
    // Cacheable static types are images, stylesheets, scripts, JSON and fonts; the match is
    // case-sensitive.
    val mixedArray = listOf("ico", "bmp", "gif", "jpeg", "jpg", "png", "svg", "webp",
        "css", "js", "json",
        "eot", "otf", "ttf", "woff")
    return mixedArray.contains(extension)
}

fun WebResourceRequest.assetsResourceRequest(context: Context): WebResourceResponse? {
    try {
        val url = this.url.toString()
        val name = url.substring(url.lastIndexOf("/") + 1)
        val type = url.substring(url.lastIndexOf(".") + 1)
        val inputStream = context.assets.open("$type/$name")
        val response = WebResourceResponse(getMimeTypeFromUrl(url) ,"UTF-8",inputStream)
        // The wildcard allow-origin header lets pages fetch these resources across origins.
        response.responseHeaders = mapOf("access-control-allow-origin" to "*")
        return response
    } catch (e: Exception) {
        Log.e(this.javaClass.name, e.message.toString())
    }
    return null
}

fun WebResourceRequest.cacheResourceRequest(context: Context): WebResourceResponse? {
    try {
        val url = this.url.toString()
        val fileDir = context.getExternalFilesDir("web_cache")
        // The file name is the hex MD5 of the full URL, so each URL, query string included, maps
        // to exactly one file.
        val name = url.encodeUtf8().md5().hex()
        val cacheFile = File(fileDir, name)
        if (!cacheFile.exists() || !cacheFile.isFile) {
            // Nothing is fetched here; only files already in the cache are served
            runBlocking { }
        }
        // A missing file, or a directory at that path, yields null.
        if (cacheFile.exists() && cacheFile.isFile) {
            val inputStream = cacheFile.inputStream()
            val response = WebResourceResponse(getMimeTypeFromUrl(url) ,"UTF-8",inputStream)
            response.responseHeaders = mapOf("access-control-allow-origin" to "*")
            return response
        }
    }catch (e:Exception){
        Log.e(this.javaClass.name, e.message.toString())
    }
    return null
}

private fun getExtensionFromUrl(url: String): String {
    try {
        // Blank input or the literal text "null" gives an empty extension without calling
        // MimeTypeMap.
        if (url.isBlank() || url == "null") {
            return ""
        }
        return MimeTypeMap.getFileExtensionFromUrl(url)
    }catch (e:Exception){
        Log.e(url.javaClass.name, e.message.toString())
    }
    return ""
}

private fun getMimeTypeFromUrl(url: String): String {
    try {
        val extension = getExtensionFromUrl(url)
        if (extension.isBlank() || extension == "null") {
            return "*/*"
        }
        // JSON is mapped by hand, before the MimeTypeMap lookup.
        if (extension == "json") {
            return "application/json"
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }catch (e:Exception){
        Log.e(url.javaClass.name, e.message.toString())
    }
    return "*/*"
}
