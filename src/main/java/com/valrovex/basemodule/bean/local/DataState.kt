/*
 * Tracks refresh versions: setNeedRefresh raises the wanted version, setRefreshSuccess records the
 * loaded one, and a refresh is due while the wanted version exceeds the loaded one.
 */
package com.valrovex.basemodule.bean.local

/**
 * @Describe  刷新后的数据状态信息
 **/
class DataState {

    var loading = false
    var nextVersion = 0L
    /**
     * Starting at -1, below the initial 0, makes a fresh instance report a refresh as needed.
     */
    var currentVersion = -1L
    var loadingVersion = -1L
    val isNeedRefreshOrNot: Boolean //标示是否需要下拉刷新
        get() = nextVersion > currentVersion


    fun hasNext(): Boolean {
        return currentVersion < nextVersion
    }

    // 使用默认参数，默认以当前时间作为新版本。
    fun setNeedRefresh(newVersion: Long = System.currentTimeMillis()) {
        // Never lowers nextVersion.
        if (nextVersion < newVersion) nextVersion = newVersion
    }

    /**
     * 刷新成功后。记录刷新成功的版本为当前版本。
     */
    fun setRefreshSuccess(successVersion: Long= System.currentTimeMillis()) {
        currentVersion = successVersion
    }

    /**
     * 点击刷新前置为加载中状态。刷新结束后结束加载状态提醒
     */
    fun startLoading() {
        loading = true
    }

    fun finishLoading() {
        loading = false
    }
}
