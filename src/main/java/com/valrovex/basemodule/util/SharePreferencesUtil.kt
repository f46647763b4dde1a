/*
 * Stores app settings in one Preferences DataStore file and exposes each setting as a read Flow
 * and a suspend write function. Each setting is a typed key that both sides share. Its Flow maps
 * the file's shared data stream to that key's value, and its update function writes that key
 * through its own edit transaction. Lock data is different: its keys are built at call time from a
 * mac string, not declared as fields. Reads need a coroutine that collects; writes must be called
 * from a coroutine, and no other call order is needed.
 */
package com.valrovex.basemodule.util

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One instance matters here because the DataStore delegate below belongs to this object. DataStore
 * allows only one active instance per file in a process, so constructing a second object by hand
 * would open the same file twice.
 */
@Singleton
class SharePreferencesUtil @Inject constructor(val context: Application) {

    /**
     * Changing this name points the class at a different, empty file. Every Flow would then fall
     * back to its default or null.
     */
    private val XK_PREFERENCES_NAME = "xk_preferences"

    /**
     * Declared as a member extension, so the delegate is held by this instance rather than shared
     * per Context. The property initializers below read it, so the DataStore is created while the
     * class is constructed.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = XK_PREFERENCES_NAME)

    /**
     * Only the string passed to the key factory is written to disk. Property names can be renamed
     * freely, but changing a key string loses values already stored under the old one.
     */
    internal val keyIsFirstUse = stringPreferencesKey("keyIsFirstUseVersion")
    /**
     * Like every Flow in this class, it re-maps the whole Preferences snapshot. It therefore emits
     * on any change to any key, and collectors can get the same value several times. A read
     * failure from the file is not caught and reaches the collector. Here the value is a string,
     * and "" stands in for never written.
     */
    val isFirstUse: Flow<String> = context.dataStore.data
            .map {
                it[keyIsFirstUse] ?: ""
            }

    internal val keyIsSipFirstAsk = booleanPreferencesKey("keyIsSipFirstAsk")
    val isSipFirst: Flow<Boolean> = context.dataStore.data
            .map {
                it[keyIsSipFirstAsk] ?: false
            }

    internal val keySipCallIn = booleanPreferencesKey("keySipCallIn")
    val isSipCallIn: Flow<Boolean> = context.dataStore.data
            .map {
                it[keySipCallIn] ?: false
            }


    internal val keySipHandUpTime = longPreferencesKey("keySipHandUpTime")
    val sipHandUpTime: Flow<Long> = context.dataStore.data
            .map {
                // The literal 0 is typed as Long by the Flow's declared type. With nothing stored,
                // collectors get 0L and cannot tell it apart from a stored 0.
                it[keySipHandUpTime] ?: 0
            }

    internal val keyShowLittleWindows = booleanPreferencesKey("keyShowLittleWindows")

    //是否开启小窗
    val showLittleWindows: Flow<Boolean> = context.dataStore.data
            .map {
                it[keyShowLittleWindows] ?: false
            }


    internal val KeySipBean = stringPreferencesKey("KeySipBean")
    val appSipBean: Flow<String> = context.dataStore.data
            .map {
                it[KeySipBean] ?: ""
            }

    /**
     * The persisted name is "KeySipBeanIdNumber", not the property name. KeySipCallId follows the
     * same pattern with "KeySipCallIdNumber".
     */
    internal val KeySipBeanId = intPreferencesKey("KeySipBeanIdNumber")
    val appSipBeanId: Flow<Int> = context.dataStore.data
            .map {
                it[KeySipBeanId] ?: 0
            }

    internal val KeySipCallId = intPreferencesKey("KeySipCallIdNumber")
    val appSipCallId: Flow<Int> = context.dataStore.data
            .map {
                it[KeySipCallId] ?: 0
            }

    //请求通讯录间隔时间
    internal val keyRequestAddressBookTime = longPreferencesKey("keyRequestAddressBookTime")
    val requestAddressBookTime: Flow<Long> = context.dataStore.data
            .map {
                it[keyRequestAddressBookTime] ?: 0
            }

    //最后一次请求时间
    internal val keyLastRequestTime = longPreferencesKey("keyLastRequestTime")
    /**
     * With nothing stored this emits 0L. A caller that subtracts it from a current timestamp
     * therefore gets the whole timestamp as the difference.
     */
    val lastRequestTime: Flow<Long> = context.dataStore.data
            .map {
                it[keyLastRequestTime] ?: 0
            }

    //Tz6手表的wifi名字
    internal val keyTz6WifiName = stringPreferencesKey("tz6WifiName")
    val tz6WifiName: Flow<String> = context.dataStore.data
            .map {
                it[keyTz6WifiName] ?: ""
            }

    /**
     * The key string is matched exactly against stored data, spelling included. Editing it makes
     * earlier saved values unreachable.
     */
    internal val keyTz6Wifipasswoord = stringPreferencesKey("tz6Wifipasswoord")

    //Tz6手表的wifi密码
    val tz6Wifipasswoord: Flow<String> = context.dataStore.data
            .map {
                it[keyTz6Wifipasswoord] ?: ""
            }

    internal val keyRecordDay = stringPreferencesKey("keyRecordDay")

    //防沉迷启动日期
    val recordDay: Flow<String> = context.dataStore.data
            .map {
                it[keyRecordDay] ?: ""
            }

    //防沉迷时间长度
    internal val keyRecordTime = intPreferencesKey("keyRecordTime")
    val recordTime: Flow<Int> = context.dataStore.data
            .map {
                it[keyRecordTime] ?: 0
            }


    internal val keyAppIsForeground = booleanPreferencesKey("keyAppIsForeground")

    //应用是否在前台
    val appIsForeground: Flow<Boolean> = context.dataStore.data
            .map {
                // This is the only Flow here that defaults to true. Until updateAppIsForeground is
                // first called, collectors see true.
                it[keyAppIsForeground] ?: true
            }

    internal val keyAppGuardNeedRefresh = booleanPreferencesKey("keyAppGuardNeedRefresh")

    val appGuardNeedRefresh: Flow<Boolean> = context.dataStore.data
            .map {
                it[keyAppGuardNeedRefresh] ?: false
            }

    //是否处理了警情
    internal val keyEnterMain = booleanPreferencesKey("keyEnterMain")
    val isEnterMain: Flow<Boolean> = context.dataStore.data
            .map {
                it[keyEnterMain] ?: false
            }
    internal val keyIsAgreePrivacy = booleanPreferencesKey("keyIsAgreePrivacy")
    val isAgreePrivacy: Flow<Boolean> = context.dataStore.data
            .map {
                it[keyIsAgreePrivacy] ?: false
            }
    internal val keyDeviceId = stringPreferencesKey("deviceId")
    /**
     * From here on the Flows are nullable and have no default. Null means the key was never
     * written, so absence can be told apart from an empty string or zero, unlike the fields above.
     */
    val deviceId: Flow<String?> = context.dataStore.data
            .map { it[keyDeviceId] }

    //UniAppVersionA保存post消息的版本号
    internal val keyUniAppVersion_a = stringPreferencesKey("uniAppVersiona")
    /**
     * The A and B groups each have a version, an id and a bean key; C has only an id and a bean,
     * and Worker has only a version. All are separate keys, so each update call touches just one
     * of them.
     */
    val uniAppVersionA: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_a] }

    //UniAppVersionAid
    internal val keyUniAppVersion_a_id = stringPreferencesKey("uniAppVersionaId")
    val uniAppVersionAId: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_a_id] }
    //UniAppVersionaBean
    internal val keyUniAppVersion_a_Bean = stringPreferencesKey("uniAppVersionABean")
    val uniAppVersionA_Bean: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_a_Bean] }
    //UniAppVersionbBean
    internal val keyUniAppVersion_b_Bean = stringPreferencesKey("uniAppVersionbBean")
    val uniAppVersionB_Bean: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_b_Bean] }
    //UniAppVersioncBean
    internal val keyUniAppVersion_c_Bean = stringPreferencesKey("uniAppVersioncBean")
    val uniAppVersionC_Bean: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_c_Bean] }

    //UniAppVersionbid
    internal val keyUniAppVersion_b_id = stringPreferencesKey("uniAppVersionbId")
    val uniAppVersionBId: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_b_id] }
    //UniAppVersioncid
    internal val keyUniAppVersion_c_id = stringPreferencesKey("uniAppVersioncId")
    val uniAppVersionCId: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_c_id] }

    //UniAppVersionB保存post消息的版本号
    internal val keyUniAppVersion_b = stringPreferencesKey("uniAppVersionb")
    val uniAppVersionB: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_b] }

    //UniAppVersionWorker保存post消息的版本号
    internal val keyUniAppVersion_worker = stringPreferencesKey("uniAppVersionWorker")
    val uniAppVersionWorker: Flow<String?> = context.dataStore.data
            .map { it[keyUniAppVersion_worker] }

    //保存wifi名字
    internal val keyWifiName = stringPreferencesKey("keyWifiName")
    val wifiName: Flow<String?> = context.dataStore.data
            .map { it[keyWifiName] }

    //保存wifi密码
    internal val keyWifiPassword = stringPreferencesKey("keyWifiPassword")
    val wifiPassword: Flow<String?> = context.dataStore.data
            .map { it[keyWifiPassword] }

    //findElderStatus
    internal val keyFindElderStatus = stringPreferencesKey("keyFindElderStatus")
    val findElderStatus: Flow<String?> = context.dataStore.data
            .map { it[keyFindElderStatus] }

    //底部菜单动画执行页码
    internal val keyMainMenuPage = intPreferencesKey("keyMainMenuPage")
    /**
     * Null until updateMainMenuPage has written a page number.
     */
    val mainMenuPage: Flow<Int?> = context.dataStore.data
            .map { it[keyMainMenuPage] }

    //摔倒警报戒子动画状态
    internal val keyInProgress = booleanPreferencesKey("keyInProgress")
    val inProgress: Flow<Boolean?> = context.dataStore.data
            .map { it[keyInProgress] }


    /**
     * Every update function follows this pattern. edit runs the lambda as one atomic
     * read-modify-write on the file and suspends until the new data is persisted. A write failure
     * is thrown to the caller, and the stored value stays unchanged.
     */
    suspend fun updateIsFirstUse(firstUserVersion: String) {
        context.dataStore.edit { settings ->
            settings[keyIsFirstUse] = firstUserVersion
        }
    }

    suspend fun updateIsSipFirst(firstUserVersion: Boolean) {
        context.dataStore.edit { settings ->
            settings[keyIsSipFirstAsk] = firstUserVersion
        }
    }

    /**
     * The argument is stored under keySipCallIn, so it is the value that isSipCallIn emits next.
     */
    suspend fun updateSipCallIn(callOut: Boolean) {
        context.dataStore.edit { settings ->
            settings[keySipCallIn] = callOut
        }
    }


    suspend fun updateSipHandUpTime(b: Long) {
        context.dataStore.edit { settings ->
            settings[keySipHandUpTime] = b
        }
    }

    suspend fun updateShowLittleWindows(b: Boolean) {
        context.dataStore.edit { settings ->
            settings[keyShowLittleWindows] = b
        }
    }

    suspend fun updateAppSipBean(sip: String) {
        context.dataStore.edit { settings ->
            settings[KeySipBean] = sip
        }
    }

    suspend fun updateAppSipBeanId(sip: Int) {
        context.dataStore.edit { settings ->
            settings[KeySipBeanId] = sip
        }
    }

    suspend fun updateAppSipCallId(callId: Int) {
        context.dataStore.edit { settings ->
            settings[KeySipCallId] = callId
        }
    }

    suspend fun updateRequestAddreeBookTime(time: Long) {
        context.dataStore.edit { settings ->
            settings[keyRequestAddressBookTime] = time
        }
    }

    suspend fun updateLastRequestTime(lastRequestTime: Long) {
        context.dataStore.edit { settings ->
            settings[keyLastRequestTime] = lastRequestTime
        }
    }

    suspend fun updateKeyTz6WifiName(name: String) {
        context.dataStore.edit { settings ->
            settings[keyTz6WifiName] = name
        }
    }

    suspend fun updateKeyTz6Wifipasswoord(passwoord: String) {
        context.dataStore.edit { settings ->
            settings[keyTz6Wifipasswoord] = passwoord
        }
    }

    suspend fun updateRecordDay(date: String) {
        context.dataStore.edit { settings ->
            settings[keyRecordDay] = date
        }
    }

    suspend fun updateRecordTime(times: Int) {
        context.dataStore.edit { settings ->
            settings[keyRecordTime] = times
        }
    }

    suspend fun updateAppIsForeground(b: Boolean) {
        context.dataStore.edit { settings ->
            settings[keyAppIsForeground] = b
        }
    }

    suspend fun updateAppGuardNeedRefresh(b: Boolean) {
        context.dataStore.edit { settings ->
            settings[keyAppGuardNeedRefresh] = b
        }
    }

    suspend fun updateEnterMain(enterMain: Boolean) {
        // The log line runs before the edit, so it appears even when the write then fails.
        Log.d("xk", "xk  处理报警" + enterMain)
        context.dataStore.edit { settings ->
            settings[keyEnterMain] = enterMain
        }
    }

    suspend fun updateAgreePrivacy(isAgree: Boolean) {
        context.dataStore.edit { settings ->
            settings[keyIsAgreePrivacy] = isAgree
        }
    }

    suspend fun updateDeviceId(deviceId: String) {
        context.dataStore.edit { settings ->
            settings[keyDeviceId] = deviceId
        }
    }

    //UniAppVersionA保存post消息的版本号
    suspend fun updateUniAppVersionA(uniApp: String) {
        // Each of these UniApp writes is its own transaction. After updateUniAppVersionA and then
        // updateUniAppVersionAId, a collector can briefly see the new version alongside the old
        // id.
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_a] = uniApp
        }
    }

    //UniAppVersionAId保存post消息的id
    suspend fun updateUniAppVersionAId(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_a_id] = uniApp
        }
    }

    //UniAppVersionA_Bean保存post消息的bean
    suspend fun updateUniAppVersionA_Bean(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_a_Bean] = uniApp
        }
    }

    suspend fun updateUniAppVersionB_Bean(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_b_Bean] = uniApp
        }
    }

    suspend fun updateUniAppVersionC_Bean(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_c_Bean] = uniApp
        }
    }

    suspend fun updateUniAppVersionBId(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_b_id] = uniApp
        }
    }

    suspend fun updateUniAppVersionCId(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_c_id] = uniApp
        }
    }

    //UniAppVersionB保存post消息的版本号
    suspend fun updateUniAppVersionB(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_b] = uniApp
        }
    }

    //UniAppVersionWorker保存post消息的版本号
    suspend fun updateUniAppVersionWorker(uniApp: String) {
        context.dataStore.edit { settings ->
            settings[keyUniAppVersion_worker] = uniApp
        }
    }

    //WifiName保存wifi名字
    suspend fun updatWifiName(wifiName: String) {
        context.dataStore.edit { settings ->
            settings[keyWifiName] = wifiName
        }
    }

    //WifiPassword保存wifi密码
    suspend fun updatWifiPassword(wifiPassword: String) {
        context.dataStore.edit { settings ->
            settings[keyWifiPassword] = wifiPassword
        }
    }

    //updateFindElderStatus保存findElderStatus
    suspend fun updateFindElderStatus(findElderStatus: String) {
        context.dataStore.edit { settings ->
            settings[keyFindElderStatus] = findElderStatus
        }
    }

    //updateMainMenuPage保存执行页码
    suspend fun updateMainMenuPage(page: Int) {
        context.dataStore.edit { settings ->
            settings[keyMainMenuPage] = page
        }
    }

    //inProgress保存戒子的状态
    suspend fun updateInProgress(inProgress: Boolean) {
        context.dataStore.edit { settings ->
            settings[keyInProgress] = inProgress
        }
    }

    // The mac address itself is used as the preference key
    fun getKeyLockData(mac: String): Flow<String> {
        // A new key is built on each call. Keys with the same name are equal, so it finds what
        // updateLockData wrote for the same mac. An unknown mac yields "". If mac matches one of
        // the fixed key names above that holds a non-string type, reading the value fails with a
        // cast error.
        return context.dataStore.data.map {
            it[stringPreferencesKey(mac)] ?: ""
        }
    }

    suspend fun updateLockData(mac: String, lockData: String) {
        // An empty mac is ignored, so this method never stores lock data under an empty key name.
        if (mac.isEmpty()) {
            return
        }
        // Writing again for the same mac overwrites the earlier lockData. This class has no method
        // that removes a lock entry.
        context.dataStore.edit { settings ->
            settings[stringPreferencesKey(mac)] = lockData
        }
    }

}
