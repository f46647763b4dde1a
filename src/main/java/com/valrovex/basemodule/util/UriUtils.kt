/*
 * Reads content URIs through the ContentResolver in three ways: it copies a document into the app
 * cache, pulls a contact's name and first usable phone number, or collects an image's display
 * name, pixel size and EXIF orientation. Each helper first queries the URI for a row, then opens a
 * stream or runs a second query. The file copy throws on failure, while the contact and photo
 * helpers return null.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.provider.ContactsContract
import android.provider.OpenableColumns
import cn.qhplus.emo.photo.activity.PhotoPickItemInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

class UriUtils {
    companion object{
        /**
         * FileNotFoundException comes from the path check below or from openInputStream. If the
         * query gives no cursor, fileName stays null and the !! below throws.
         */
        @Throws(FileNotFoundException::class)
        fun getFileFromUri(context: Context, uri: Uri): File? {
            val contentResolver = context.contentResolver

            var fileName: String? = null
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                fileName = cursor.getString(nameIndex)
            }

            val cacheDir = context.cacheDir
            // Only the last path segment is kept, so "a/b/photo.jpg" is written as
            // cacheDir/photo.jpg.
            val cacheFile = File(cacheDir, File(fileName!!).name)
            // Names such as ".." still resolve outside the cache. The trailing separator stops a
            // sibling directory like "cache2" from passing the prefix test.
            if (!cacheFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                throw FileNotFoundException("Invalid file name: $fileName")
            }

            // When no stream opens, nothing is copied but the File is still returned. An existing
            // file of that name is overwritten.
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            inputStream?.use { stream ->
                FileOutputStream(cacheFile).use { output ->
                    stream.copyTo(output)
                }
            }

            return cacheFile
        }

        fun getContactFromUri(context: Context, uri: Uri): Pair<String,String>? {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            // The finally block closes the contact cursor on every return path.
            try {
            if (cursor == null || cursor.count < 1) {
                return null
            }

            //Move to the very first row
            if (cursor.moveToFirst()) {
                //Retrieve contact ID
                val contactId =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))

                //Retrieve contact name
                val name =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                // Fetching Contact Number
                val phoneCursor = context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null
                )

                var currentPhoneNumber:String? = null

                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    val phones = arrayListOf<String>()

                    while (!phoneCursor.isAfterLast) {
                        val phoneNumberIndex =
                            phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        // "+86 138-0013-8000" loses its spaces and dashes, then its leading +86,
                        // and becomes "13800138000".
                        val phoneNumber = phoneCursor.getString(phoneNumberIndex)
                            .replace(" ", "")
                            .replace("手机:", "")
                            .replace("-", "")
                            .trim { it <= ' ' }
                            .replace("^\\+?86".toRegex(), "")

                        // Numbers shorter than 11 characters are skipped. moveToNext must run
                        // before continue, or the loop never advances.
                        if(phoneNumber.length<11){
                            phoneCursor.moveToNext()
                            continue
                        }

                        // 去重
                        if (!phones.contains(phoneNumber)) {
                            phones.add(phoneNumber)
                        }

                        //取第一个手机号码
                        currentPhoneNumber = phones.getOrNull(0)
                        phoneCursor.moveToNext()
                    }
                }

                phoneCursor?.close()

                // A contact with no name or no number of 11 or more characters yields null.
                if(name.isNullOrEmpty())return null
                if(currentPhoneNumber.isNullOrEmpty())return null

                return name to currentPhoneNumber
            }
            return null
            } finally {
                cursor?.close()
            }
        }


        fun getPhotoInfoFromUri(context: Context, uri: Uri): PhotoPickItemInfo? {
            val contentResolver = context.contentResolver

            try {
                // This is null when the query returns no row, and it becomes "" in the result.
                val displayName = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                          cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    } else null
                }

                contentResolver.openInputStream(uri)?.use { inputStream ->
                    val options = BitmapFactory.Options().apply {
                        // Only the image header is decoded, which fills outWidth and outHeight
                        // without allocating pixels.
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeStream(inputStream, null, options)
                    val width = options.outWidth
                    val height = options.outHeight

                    // A second stream is needed because bounds decoding consumed the first.
                    // Orientation falls back to normal when the tag or stream is missing.
                    val orientation = contentResolver.openInputStream(uri)?.use { exifStream ->
                        ExifInterface(exifStream).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )
                    } ?: ExifInterface.ORIENTATION_NORMAL

                    // The timestamp is the current time, not the image's date.
                    return PhotoPickItemInfo(System.currentTimeMillis(), displayName ?: "", width, height, uri, orientation)
                }
            } catch (e: Exception) {
               // Any exception is logged and the method falls through to null, as it does when no
               // stream opens.
               LogUtil.e("getPhotoInfoFromUri uri=${uri } error${e}")
            }
            return null
        }
    }

}
