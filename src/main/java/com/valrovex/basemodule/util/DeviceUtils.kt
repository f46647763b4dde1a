/*
 * Injected helper that supplies device and app identity: brand, model, manufacturer and OS release
 * from Build, the app's version name and code from PackageManager, and a device ID kept in
 * SharePreferencesUtil. The device ID is generated once as a random UUID and read back from
 * storage after that.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class DeviceUtils @Inject constructor(@ApplicationContext val mContext: Context,
                                      val shareUtil: SharePreferencesUtil) {

    /**
     * 获取唯一设备的ID
     * 目前是本地生成
     */
    suspend fun getDeviceUUID(): String {
        // Takes only the current stored value of the deviceId flow; a null or blank value causes a
        // new UUID to be created, saved through updateDeviceId and returned.
        val deviceId = shareUtil.deviceId.first()
        return if(deviceId.isNullOrBlank()){
            val newDeviceId = UUID.randomUUID().toString()
            shareUtil.updateDeviceId(newDeviceId)
            newDeviceId
        }else{
            deviceId
        }
    }

    /**
     * 获取设备品牌和"型号"
     */
    fun getDeviceBrand(): String{
        return Build.BRAND+"-"+Build.MODEL
    }

    /**
     * 获取厂商
     */
    fun getManufacturer(): String{
        return Build.MANUFACTURER
    }


    /**
     * 获取设备的版本号
     */
    fun getDeviceVersionName(): String{
        return Build.VERSION.RELEASE
    }


    /**
     * 获取当前应用版本名称
     */
    fun getVersionName(): String? {
        var versionName: String? = null
        try {
            versionName = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    fun getVersionCode(context: Context): Int{
        var versionCode = 0
        try {
            // A missing package leaves the default 0, just as getVersionName returns null in that
            // case.
            versionCode =context.packageManager.getPackageInfo(context.packageName,0).versionCode
        }catch (e: PackageManager.NameNotFoundException){
            e.printStackTrace()
        }
        return versionCode
    }

}
