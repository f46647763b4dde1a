/*
 * Reads the installed app's version name and checks whether a given version string shares its
 * leading numeric parts.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.content.pm.PackageManager

object DeviceConstanceUtil {


    /*
    获取当前应用版本名称
     */
     fun getVersionName(context: Context):String?{
        var versionName:String? = null
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName,0).versionName
        }catch (e: PackageManager.NameNotFoundException){
            e.printStackTrace()
        }
        return versionName
    }

    fun compareVersion(context: Context,version1: String):Boolean{
        val version2 = getVersionName(context) ?: ""
        val v1s = version1.split(".")
        val v2s = version2.split(".")
        // Only up to the first two dot-separated parts are compared, fewer if either string has
        // fewer: 2.3.9 matches 2.3.1, but 2.4 does not. An empty part gives false, and a
        // non-numeric part makes toInt throw.
        val length = Math.min(Math.min(v1s.size,v2s.size),2)
        for (i in 0 until length){
            if (v1s[i].isEmpty() || v2s[i].isEmpty()) return false
            val v1 = v1s[i].toInt()
            val v2 = v2s[i].toInt()
            if (v1 != v2) return false
        }
        return true
    }
}
