package com.valrovex.basemodule.util

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    /**
     * Packs [srcPath] (a file, or a folder with everything under it) into "$zipDir/$zipName.zip",
     * replacing an older zip of that name. A null or missing source gives an empty zip.
     */
    fun ZipFolder(srcPath: String?, zipDir: String, zipName: String) {
        val zipFile = File(zipDir, "$zipName.zip")
        zipFile.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zipFile)).use { out ->
            val src = srcPath?.let { File(it) }
            if (src != null && src.exists()) {
                zipEntry(src, src.name, out)
            }
        }
    }

    private fun zipEntry(file: File, name: String, out: ZipOutputStream) {
        if (file.isDirectory) {
            out.putNextEntry(ZipEntry("$name/"))
            out.closeEntry()
            file.listFiles()?.forEach { zipEntry(it, "$name/${it.name}", out) }
        } else {
            out.putNextEntry(ZipEntry(name))
            file.inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
    }
}
