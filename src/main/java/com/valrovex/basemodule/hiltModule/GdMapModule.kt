/*
 * Hilt module that gives the whole app one AMap location client, built from the Application
 * context. The client is preset for a single high-accuracy fix with address lookup and Wi-Fi
 * scanning. Its location cache is off and mock locations are refused. The Singleton scope means
 * every injection point shares this client and its settings.
 */
package com.valrovex.basemodule.hiltModule

import android.app.Application

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GdMapModule {

    @Singleton
    @Provides
    fun providerAMapLocationClient(application: Application): AMapLocationClient {
        // The Application context is used, so the singleton does not hold on to any Activity.
        val amapLocationClient = AMapLocationClient(application)
        //设置回调，拿到定位结果后停止定位
        amapLocationClient.setLocationListener { amapLocationClient.stopLocation() }

        //初始化定位参数
        val amapLocationClientOption = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式
        amapLocationClientOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否只定位一次
        amapLocationClientOption.isOnceLocation = true

        //设置是否开启缓存
        amapLocationClientOption.isLocationCacheEnable =
            false
        //设置是否开启wifi扫描
        amapLocationClientOption.isWifiScan = true
        //设置是否允许模拟位置
        amapLocationClientOption.isMockEnable = false
        //设置是否需要地址信息
        amapLocationClientOption.isNeedAddress = true
        //给定位客户端对象设置定位参数
        amapLocationClient.setLocationOption(amapLocationClientOption)

        // The option object is applied before return, so every consumer gets an already configured
        // client.
        return amapLocationClient
    }
}
