/*
 * Bridges Luban's compression callbacks to a suspended coroutine. Success resumes it with the
 * compressed file, and an error resumes it by throwing.
 */
package com.valrovex.deviceModule.viewModel

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import top.zibin.luban.OnCompressListener

class CompressResultListener(
    private val cont: Continuation<File>
) : OnCompressListener {

    override fun onStart() {
        // 压缩时会调用，可用来显示等待提示
    }

    override fun onSuccess(file: File) {
        cont.resumeWith(Result.success(file))
    }

    override fun onError(e: Throwable) {
        cont.resumeWithException(e)
    }
}
