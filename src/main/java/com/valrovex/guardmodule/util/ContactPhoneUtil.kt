/*
 * Reads a contact chosen in the system contact picker and writes contacts into the device address
 * book. The picker is opened with a request code; the returned Intent is then passed to getName or
 * getPhoneList, which both resolve it through the private getContactPhone into a Bundle holding
 * "name" and "phone". startAddContact first removes data rows matching the display name and then
 * inserts a new raw contact with name, numbers and optional photo in one batch. The caller needs
 * the contacts read and write permissions, which checkContactPermission reports together.
 */
package com.valrovex.guardmodule.util

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayOutputStream

object ContactPhoneUtil {
    /**
     * Request codes for the picker, passed to the public getContactPhone so the caller's result
     * handler can tell which screen the pick came from.
     */
    const val RESULE_CODE_READ_CONNACT_FROM_RELEATIVE = 151
    const val RESULE_CODE_READ_CONNACT_FROM_EMERGENCY = 152
    const val RESULE_CODE_READ_CONNACT_FROM_OLDMAN = 153

    private const val TAG = "ContactPhoneUtil"

    /**
     * 打开系统联系人选择页面，结果通过 requestCode 返回
     * */
    fun getContactPhone(context: FragmentActivity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI)
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Returns null when the Intent is null or the picked contact URI gives no row; otherwise a
     * Bundle with "name" and, only if at least one number survives filtering, a deduplicated
     * "phone" list.
     */
    private fun getContactPhone(context: FragmentActivity, data: Intent?): Bundle? {
        var bundle = Bundle()
        data?.let {
            //获得选择联系人的信息
            val uri = data.data
            val resolver = context.managedQuery(uri, null, null, null, null)
            //如果游标为null，返回
            if (resolver == null || resolver.count < 1)
                return null
            //判断游标是否为空
            if (resolver.moveToFirst()) {
                //获取联系人的ID号
                val contactId = resolver.getString(resolver.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                //获取联系人的名字
                val name = resolver.getString(resolver.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                //获取联系人电话号码
                val cursor: Cursor? = context.contentResolver.query(
                    Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = " + contactId,
                    null, null
                )
                // The name is stored even when the phone cursor is null or empty, so a contact
                // without numbers still yields a Bundle.
                bundle.putString("name", name)
                //获取电话列表
                val phonelist = ArrayList<String>()
                cursor?.takeIf { it.moveToFirst() }?.let {
                    while (!it.isAfterLast) {
                        val phoneNumber =
                            it.getString(it.getColumnIndexOrThrow(Phone.DATA1))
                        // Each number is normalized before use: for example "+86 138-0013-8000"
                        // loses spaces and dashes to become "+8613800138000", then the leading +86
                        // is stripped to give "13800138000".
                        val setNullPhoneNumber =
                            phoneNumber!!.replace(" ", "").replace("手机:", "").replace("-", "")
                        val dealNullPhoneNumber = setNullPhoneNumber.trim { it <= ' ' }
                        // 去掉 +86 / 86 国家码前缀
                        val dealPhoneFormat =
                            dealNullPhoneNumber.replace("^\\+?86".toRegex(), "")
                        // Numbers shorter than 11 characters after normalization, such as "12345",
                        // are skipped; the cursor must still advance here or the loop would never
                        // end.
                        if (dealPhoneFormat.length < 11) {
                            it.moveToNext()
                            continue
                        }
                        // Duplicates are checked after normalization, so "138 0013 8000" and
                        // "+8613800138000" count as one number.
                        if (!phonelist.contains(dealPhoneFormat))
                            phonelist.add(dealPhoneFormat)
                        bundle.putStringArrayList("phone", phonelist)
                        it.moveToNext()
                    }
                }
                cursor?.close()
            }
        } ?: kotlin.run {
            return null
        }
        return bundle
    }

    /**
     * 得到联系人名字
     *
     * @param context
     * @param data
     * @return 联系人名字，取不到时返回 null
     */
    fun getName(context: FragmentActivity, data: Intent?): String? {
        val contactPhone = getContactPhone(context, data)
        // The name is trimmed of leading and trailing spaces and control characters; null comes
        // back when nothing was picked or the contact has no name.
        return if (contactPhone != null && getContactPhone(context, data)!!.getString("name")!=null) {
            getContactPhone(context, data)!!.getString("name")?.trim { it <= ' '}
        }else {
            null
        }

    }

    /**
     * 得到联系人电话列表
     *
     * @param context
     * @param data
     * @return 联系人电话列表
     */
    fun getPhoneList(context: FragmentActivity, data: Intent?): ArrayList<String> {
        val phonelist = ArrayList<String>()
        val contactPhone = getContactPhone(context, data)
        // The result has three shapes: an empty list when no contact resolved, the real numbers
        // when any were kept, and a single empty string when a contact resolved but none of its
        // numbers passed the filter.
        if (contactPhone != null) {
            if (contactPhone?.getStringArrayList("phone") != null) {
                return contactPhone?.getStringArrayList("phone")!!
            }
            phonelist.add("")
        }
        return phonelist
    }

    /**
     * 如果有重复联系人就更新联系人。
     *
     * @param context
     * @param contactName 姓名
     * @param imgHead 头像
     * @param contactPhoneNumber 号码
     */
    @JvmStatic
    fun startAddContact(context: Context, contactName: String, imgHead: Bitmap?, contactPhoneNumber: List<String>?) {
        // Deleting by name first makes this act as a replace, so calling it twice with the same
        // name leaves one entry rather than two.
        deleteContactByName(context, contactName)
        addContact(context, contactName, imgHead, contactPhoneNumber ?: emptyList(), 0)
    }

    /**
     * 添加联系人。
     *
     * @param context
     * @param contactName 姓名
     * @param imgHead 头像
     * @param contactPhoneNumber 号码
     * @param rawContactId
     */
    private fun addContact(
        context: Context,
        contactName: String,
        imgHead: Bitmap?,
        contactPhoneNumber: List<String>,
        rawContactId: Int
    ) {
        val resolver = context.contentResolver
        val operations: ArrayList<ContentProviderOperation> = ArrayList()
        //插入raw_contacts表，并获取_id属性
        val op1 = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
            .withValue("account_name", null)
            .withValue("account_type", null)
            .build()
        operations.add(op1)

        //插入data表
        val op3 = ContentProviderOperation.newInsert(Data.CONTENT_URI)
            .withValueBackReference("raw_contact_id", rawContactId)
            .withValue("mimetype", StructuredName.CONTENT_ITEM_TYPE)
            .withValue(StructuredName.DISPLAY_NAME, contactName)
            .build()
        operations.add(op3)

        //添加号码
        contactPhoneNumber.forEach {
            // Each number becomes its own phone data row, and an empty list adds none.
            val op4 = ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference("raw_contact_id", rawContactId)
                .withValue("mimetype", Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, it)
                .withValue(Phone.TYPE, 0)
                .build()
            operations.add(op4)
        }
        
        //添加头像数据
        if (imgHead != null) {
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect on the bytes stored.
            imgHead.compress(Bitmap.CompressFormat.PNG, 50, baos)
            val photo = baos.toByteArray()
            val op5 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(StructuredName.RAW_CONTACT_ID, rawContactId)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
                .build()
            operations.add(op5)
        }

        try {
            // All operations run as one batch; any exception is only printed, so the caller gets
            // no sign that the insert failed.
            resolver.applyBatch(ContactsContract.AUTHORITY, operations)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据姓名删除联系人
     *
     * @param context
     * @param name
     */
    fun deleteContactByName(context: Context, name: String) {
        val uri: Uri = ContactsContract.Data.CONTENT_URI
        val resolver = context.contentResolver
        //查询raw_contact_id
        val cursor = resolver.query(
            uri,
            arrayOf(ContactsContract.Data.RAW_CONTACT_ID),
            "display_name=?",
            arrayOf(name),
            null
        )
        // Only the raw_contact_id of the first matching data row is used, so if several contacts
        // share the name, only that one contact's leftover data rows are removed in the second
        // delete.
        if (cursor != null && cursor.moveToFirst()) {
            //获取查询到的raw_contact_id
            val id = cursor.getInt(0)

            //按姓名删除data数据
            resolver.delete(uri, "display_name=?", arrayOf(name))
            //根据raw_contact_id删除剩余数据
            val comnentUri = Uri.parse("content://com.android.contacts/data")
            resolver.delete(
                comnentUri, "raw_contact_id=?",
                arrayOf(id.toString())
            )
        }
        cursor?.close()
    }

    /**
     * 读写联系人是否有权限
     *
     * @return
     */
    fun checkContactPermission(context: Context): Boolean {
        val packageManager = context.packageManager
        val r_contact_permission =
            packageManager.checkPermission(Manifest.permission.READ_CONTACTS, context.packageName) ==
                    PackageManager.PERMISSION_GRANTED
        val w_contact_permission =
            packageManager.checkPermission(Manifest.permission.WRITE_CONTACTS, context.packageName) ==
                    PackageManager.PERMISSION_GRANTED
        // True only when both the read and the write permission are granted to this package.
        return r_contact_permission && w_contact_permission
    }
}
