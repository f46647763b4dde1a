/*
 * Prepares update material on disk and in memory. unZipFile empties a target folder and extracts
 * an archive into it, getZipFile and getGoodixUpdateFile pick files from such a folder by name
 * length or extension, and toByteArray3 reads a chosen file into bytes. Two PictureInfoBean
 * extensions pack a bitmap into one bit per pixel and parse id, key and version from a
 * dash-separated name. The rest convert between ints and big-endian bytes and step the last hex
 * byte of an address. unZipFile deletes the folder's old contents first, so files picked before
 * extraction are gone afterwards.
 */
package com.valrovex.nb_dfu_update.viewModel.dfutool

import android.graphics.Bitmap
import android.graphics.Color

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

/**
 * Skips directories and names containing ".json". A name exactly PIC_FILE_NAME_LEN characters long
 * goes to slot 1 and any other name goes to slot 0. When several files match, the last one listed
 * wins, and a slot with no match stays null.
 */
fun getZipFile(resFold: String?): Array<File?> {
    val listFiles = File(resFold).listFiles()
    val temp = arrayOfNulls<File>(2)
    for (n in 0 until listFiles.size) {
        if (!listFiles[n].isDirectory) {
            val fileName = listFiles[n].name
            if (fileName.contains(".json")) continue
            // The length includes the extension: "12.bin" has six characters and lands in slot 1.
            if (fileName.length == PIC_FILE_NAME_LEN) {
                temp[1] = listFiles[n]
            }
            if (fileName.length != PIC_FILE_NAME_LEN) {
                temp[0] = listFiles[n]
            }
        }
    }
    return temp
}

/**
 * Recreates folderPath empty, then streams each entry to folderPath/entryName and overwrites files
 * that already exist. The ZipFile is closed in finally even when an entry fails.
 */
@Throws(ZipException::class, IOException::class)
fun unZipFile(zipFile: File?, folderPath: String) {
    val srcFile = File(folderPath)
    // An existing folder is deleted as a whole and then recreated, so no files from an earlier
    // extraction remain.
    if (!srcFile.exists()) {
        srcFile.mkdirs()
    } else {
        val path = srcFile.absolutePath
        delFolder(path)
        srcFile.mkdirs()
    }
    val zFile = ZipFile(zipFile)
    try {
        val zList = zFile.entries()
        var zipEntry: ZipEntry?
        var bufr: ByteArray
        while (zList.hasMoreElements()) {
            zipEntry = zList.nextElement() as ZipEntry
            val inputStream = zFile.getInputStream(zipEntry)
            try {
                val filePath = folderPath + File.separator + zipEntry.name
                val tempFile = File(filePath)
                // Skip entries that would be written outside the target folder
                if (!tempFile.canonicalPath.startsWith(srcFile.canonicalPath + File.separator)) {
                    inputStream.close()
                    continue
                }
                // Directory entries only create the folder; the finally below still closes their
                // stream.
                if (zipEntry.isDirectory) {
                    tempFile.mkdirs()
                    continue
                }
                if (!tempFile.exists()) {
                    val parent = tempFile.parentFile
                    // A null parent ends the whole extraction, not just this entry. The finally
                    // blocks still close the entry stream and the zip.
                    if (parent == null) {
                        return
                    } else {
                        if (!parent.exists()) {
                            parent.mkdirs()
                        }
                    }
                    tempFile.createNewFile()
                }
                val out = FileOutputStream(tempFile)
                try {
                    var len: Int = 0
                    val bufSize = 1024 * 1024
                    bufr = ByteArray(bufSize)
                    // read returns -1 at the end of an entry, which ends the loop; the 1 MiB
                    // buffer is allocated again for every file entry.
                    while (inputStream.read(bufr).also { len = it } > 0) {
                        out.write(bufr, 0, len)
                    }
                } finally {
                    out.close()
                }
            } finally {
                inputStream.close()
            }
        }
    } finally {
        zFile.close()
    }
}


/**
 * Empties the directory and then deletes it. Any exception is printed and swallowed, so a failed
 * delete leaves part of the tree behind without telling the caller.
 */
fun delFolder(file: String) {
    try {
        delAllFile(file) //删除完里面所有内容
        val myFilePath = File(file)
        myFilePath.delete() //删除空文件夹
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * Deletes the contents of path but keeps path itself. Returns true only if at least one
 * subdirectory was found. A null, missing, non-directory or unlistable path gives false, and so
 * does a folder holding only files.
 */
fun delAllFile(path: String?): Boolean {
    var flag = false
    if (path == null) {
        return flag
    }
    val file = File(path)
    if (!file.exists()) {
        return flag
    }
    if (!file.isDirectory) {
        return flag
    }
    val tempList = file.list() ?: return flag
    var temp: File? = null
    for (i in tempList.indices) {
        // Adds a separator only when path lacks one: "/a/" with "b" and "/a" with "b" both give
        // "/a/b".
        temp = if (path.endsWith(File.separator)) {
            File(path + tempList[i])
        } else {
            File(path + File.separator + tempList[i])
        }
        if (temp.isFile) {
            temp.delete()
        }
        if (temp.isDirectory) {
            delAllFile("$path/${tempList[i]}") //先删除文件夹里面的文件
            delFolder("$path/${tempList[i]}") //再删除空文件夹
            flag = true
        }
    }
    return flag
}

//  将文件转byte[]
@Throws(IOException::class)
fun toByteArray3(filename: String?): ByteArray {
    // Maps the whole file read-only and copies it into an array sized by fc.size(), so an empty
    // file gives an empty array. An IOException is printed and then rethrown, and the channel is
    // closed either way.
    var bytes = byteArrayOf()
    var fc: FileChannel? = null
    try {
        fc = RandomAccessFile(filename, "r").channel
        val byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()).load()
        println(byteBuffer.isLoaded)
        bytes = ByteArray(fc.size().toInt())
        if (byteBuffer.remaining() > 0) {
            byteBuffer.get(bytes, 0, byteBuffer.remaining())
        }
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    } finally {
        try {
            fc?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return bytes
}

/**
 * 设置信息
 */
fun PictureInfoBean.analyzeBitmap(switchBitmap: Bitmap): PictureInfoBean {
    // Walks the pixels column by column (x outer, y inner) and packs each 8 bits, most significant
    // first, into one byte; alpha is ignored. The array holds width*height/8 bytes, so trailing
    // bits are dropped: 10x10 gives 100 bits, 12 bytes and 4 unused bits.
    val width: Int = switchBitmap.width
    val height: Int = switchBitmap.height
    this.bitmapWidth = width
    this.bitmapHeight = height
    val byteBitmapX = ByteArray(width * height / 8)
    var binaryStr = ""
    var byteIndex = 0
    for (i in 0 until width) {
        for (j in 0 until height) {
            val argb: Int = switchBitmap.getPixel(i, j)
            val bit =
                if ((Color.red(argb) + Color.green(argb) + Color.blue(argb)) / 3 >= 128) "1" else "0"
            binaryStr += bit
            if (binaryStr.length == 8) {
                // Each nibble is parsed separately because "10110001".toByte(2) exceeds 127 and
                // throws. Here "1011" = 11 and "0001" = 1 give 11*16+1 = 177, which is stored as
                // -79.
                val firstFourBits = binaryStr.substring(startIndex = 0, endIndex = 4)
                val firstByte = ("0000$firstFourBits").toByte(2)
                val lastFourBits = binaryStr.substring(startIndex = 4)
                val lastByte = ("0000$lastFourBits").toByte(2)
                val highByte = (firstByte.toInt() and 0xFF) * 16
                val lowByte = lastByte.toInt() and 0xFF
                val value = (highByte + lowByte).toByte()
                if (byteIndex < width * height / 8) {
                    byteBitmapX[byteIndex] = value
                    byteIndex += 1
                }
                binaryStr = ""
            }
        }
    }
    this.byteBitmap = byteBitmapX
    return this
}


/**
 * Big-endian, with the first byte most significant: [0x01, 0x02] gives 258. Each byte is masked to
 * 0..255 first, and an empty array gives 0.
 */
fun byteArrayToInt(bytes: ByteArray): Int {
    var value = 0
    for (i in bytes.indices) {
        val shift = (bytes.size - 1 - i) * 8
        value += (bytes[i].toInt() and 0x000000FF) shl shift // 往高位游
    }
    return value
}

/**
 * "12-34" sets id 12 and key 34, and "12-34-5" also sets version 5. Any other part count leaves
 * the bean unchanged. Each part must be a plain decimal, or toInt throws NumberFormatException.
 */
fun PictureInfoBean.analyzeBitmapFileName(picName: String): PictureInfoBean {
    val split = picName.split("-".toRegex()).toTypedArray()
    if (split.size == 2) {
        this.pictureId = split[0].toInt()
        this.pictureKey = split[1].toInt()
    }else if(split.size ==3){
        this.pictureId = split[0].toInt()
        this.pictureKey = split[1].toInt()
        this.pictureVersion = split[2].toInt()
    }
    return this
}

/**
 * Slot 0 gets the last ".bin" file and slot 1 the last ".dat"; the extension match is
 * case-sensitive. For a null or missing folder, the NullPointerException is caught and [null,
 * null] is returned.
 */
fun getGoodixUpdateFile(filePath: String?): Array<File?> {
    val temp = arrayOfNulls<File>(2)
    try {
        val listFiles = File(filePath).listFiles()
        for (n in listFiles.indices) {
            if (!listFiles[n].isDirectory) {
                when (listFiles[n].extension) {
                    "bin" -> {
                        temp[0] = listFiles[n]
                    }
                    "dat" -> {
                        temp[1] = listFiles[n]
                    }
                }
            }
        }
    } catch (e: java.lang.NullPointerException) {
    }
    return temp
}

/**
 * Keeps the first 15 characters and parses the rest as hex. It adds one and wraps within a byte
 * with no carry: "AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:EE:00". Locale.US keeps the hex digits
 * ASCII.
 */
fun getIncrementedAddress(deviceAddress: String): String {
    val str1 = deviceAddress.substring(0, 15)
    val dec = deviceAddress.substring(15).toInt(16)
    val str2 = String.format(Locale.US, "%02X", (dec + 1) and 0xFF)
    return str1 + str2
}

/**
 * Wraps downward in the same way: "AA:BB:CC:DD:EE:00" becomes "AA:BB:CC:DD:EE:FF", since -1 and
 * 0xFF is 255.
 */
fun getDecrementedAddress(deviceAddress: String): String {
    val str1 = deviceAddress.substring(0, 15)
    val dec = deviceAddress.substring(15).toInt(16)
    val str2 = String.format(Locale.US, "%02X", (dec - 1) and 0xFF)
    return str1 + str2
}

//将int转为长度为4的byte数组
fun intToByteArray(length: Int): ByteArray {
    // Big-endian, the inverse of byteArrayToInt for four bytes: 258 gives [0, 0, 1, 2], and -1
    // gives four 0xFF bytes.
    val b = ByteArray(4)
    b[0] = (length shr 24 and 0xFF).toByte()
    b[1] = (length shr 16 and 0xFF).toByte()
    b[2] = (length shr 8 and 0xFF).toByte()
    b[3] = (length and 0xFF).toByte()
    return b
}

/**
 * getZipFile uses this exact name length, extension included, to choose slot 1.
 */
private val PIC_FILE_NAME_LEN = 6
val PKG_SEND_TIMES = 3
