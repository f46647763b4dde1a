/*
 * Tells the Luban compressor which paths to compress. The predicate returns false for empty paths
 * and for paths ending in .gif, in any letter case.
 */
package com.valrovex.deviceModule.viewModel

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

/**
 * 图片压缩过滤器：
 * 1. 如果文件路径为空，则不需要压缩
 * 2. 图片后缀名是 .gif 也不需要压缩
 */
internal object CompressFilter : CompressionPredicate {
    override fun apply(path: String?): Boolean {
        return !TextUtils.isEmpty(path) && !path!!.lowercase().endsWith(".gif")
    }
}
