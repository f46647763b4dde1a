/*
 * Wraps Luban's callback-based image compression in a suspend function that returns the compressed
 * file or throws the error passed to the listener.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.os.Environment

import com.alibaba.android.arouter.utils.TextUtils

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 压缩图片
 */
suspend fun compressFile(context: Context, path: String) = suspendCoroutine<File> {
    Luban.with(context)
        .load(File(path))
        .ignoreBy(200)
        .setTargetDir(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
        )
        .filter { name -> !(TextUtils.isEmpty(name) || name!!.lowercase().endsWith(".gif")) }
        .setCompressListener(object : OnCompressListener {
            override fun onStart() {

            }

            override fun onSuccess(file1: File) {
                it.resume(file1)
            }

            override fun onError(e: Throwable) {
                it.resumeWithException(e)
            }

        })
        .launch()
}
