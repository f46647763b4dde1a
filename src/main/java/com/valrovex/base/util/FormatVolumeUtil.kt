package com.valrovex.base.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.SystemProperties
import android.os.storage.StorageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.valrovex.base.bean.DeviceInfo

object FormatVolumeUtil {
    private const val VOLUME_TYPE_PUBLIC = 0x00
    private const val TAG = "FormatVolume"
    private const val FORMAT_EXTERNAL_SDCARD_ACTION =
        "com.valrovex.action.format.external.sdcard"
    private const val COMPLETE_PROPERTIES_FLAG_KEY = "lb.fmt.ext.sdcard.completed"
    private  const val SUPPORT_SENDER = "valrovex_httpd"

    private val FieldNames =
        arrayOf(
            "id",
            "type",
            "fsType",
            "path",
            "internalPath",
        )

    private val VolumeInfoClazz by lazy {
        Class.forName("android.os.storage.VolumeInfo")
    }

    private val volumesMethodId by lazy {
        val method = StorageManager::class.java.getDeclaredMethod("getVolumes")
        method.isAccessible = true
        method
    }

    /**
     * android.os.storage.VolumeInfo 反射获取的字段
     * */
    private val usedFieldMap by lazy {
        VolumeInfoClazz.declaredFields.filter { FieldNames.contains(it.name) }.associateBy { it.name }.onEach {
            it.value.isAccessible = true
        }.also {
            Log.i(TAG, "usedFieldMap->$it")
        }
    }

    /**
     * android.os.storage.VolumeInfo#isMountedReadable
     * */
    private val isMountedReadableMethodId by lazy {
        val method = VolumeInfoClazz.getDeclaredMethod("isMountedReadable")
        method.isAccessible = true
        method
    }

    /**
     * android.os.storage.StorageManager#format
     * */
    private val formatMethodId by lazy {
        val method = StorageManager::class.java.getDeclaredMethod("format", String::class.java)
        method.isAccessible = true
        method
    }

    /**
     * android.os.storage.StorageManager#unmount
     * */
    private val unmountMethodId by lazy {
        val method = StorageManager::class.java.getDeclaredMethod("unmount", String::class.java)
        method.isAccessible = true
        method
    }

    /**
     * android.os.storage.StorageManager#mount
     * */
    private val mountMethodId by lazy {
        val method = StorageManager::class.java.getDeclaredMethod("mount", String::class.java)
        method.isAccessible = true
        method
    }

    /**
     * 查询存在且已被挂载的外部SdCard的volume列表
     * */
    private fun getExternalSdCardVolumeInfoList(context: Context): List<Any?> {
        val volumeInfoList = volumesMethodId(context.getSystemService(Context.STORAGE_SERVICE))
            .also { Log.i(TAG, "getExternalSdCardVolumeInfoList->$it") }
            .let { it as List<*> }
            .filter {
                val type = usedFieldMap["type"]!!.get(it).also { Log.i(TAG, "type->$it") }
                type == VOLUME_TYPE_PUBLIC && isMountedReadableMethodId(it)
                    .also {
                        Log.i(
                            TAG, "isMountedReadable->$it"
                        )
                    } as Boolean
            }
        return volumeInfoList
    }

    /**
     * 按顺序格式化已挂载的外部SdCard
     * */
    private fun formatExternalSdCard(context: Context, idx: Int) {
        getExternalSdCardVolumeInfoList(context).getOrNull(idx)?.also {
            val id = usedFieldMap["id"]!!.get(it)
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE)!!
            unmountMethodId(storageManager, id)
            formatMethodId(storageManager, id)
            mountMethodId(storageManager, id)
        }
    }

    /**
     * 格式化全部已挂载的外部SdCard
     * */
    private fun formatAllExternalSdCard(context: Context) {
        getExternalSdCardVolumeInfoList(context).forEach {
            val id = usedFieldMap["id"]!!.get(it)
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE)!!
            unmountMethodId(storageManager, id)
            formatMethodId(storageManager, id)
            mountMethodId(storageManager, id)
        }
    }

    /**
     * 注册远程格式化外部SdCard广播接收器
     * */
    fun registerFormatReceiver(context: Context) {
        if (DeviceInfo.isValrovexDevice() && DeviceInfo.isSystemApp(context)) {
            ContextCompat.registerReceiver(
                context.applicationContext,
                FormatSdcardReceiver(),
                IntentFilter(
                    FORMAT_EXTERNAL_SDCARD_ACTION
                ),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * 格式化外部SD卡事件接收器
     * */
    private class FormatSdcardReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val sender = intent.getStringExtra("sender")
            if(sender != SUPPORT_SENDER) return

            FormatAsyncTask().execute(context)
        }
    }

    /**
     * 异步格式化外部SD卡任务
     * */
    private class FormatAsyncTask : AsyncTask<Context, Unit, Unit>() {
        override fun doInBackground(vararg params: Context?) {
            SystemProperties.set(COMPLETE_PROPERTIES_FLAG_KEY, "false")
            try {
                formatAllExternalSdCard(params[0]!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SystemProperties.set(COMPLETE_PROPERTIES_FLAG_KEY, "true")
        }
    }
}
