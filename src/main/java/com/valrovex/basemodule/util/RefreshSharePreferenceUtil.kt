/*
 * Stores app-wide refresh signals in one Preferences DataStore file, so screens can observe them
 * as Flows and other code can trigger them by writing. Each signal pairs an internal key with a
 * public Flow that maps the latest preferences snapshot to that key's value. If the key was never
 * written, the Flow yields false, an empty string or 0. Writers are suspend functions that each
 * run one edit transaction. The remind banner and the wait-alarm remind elder list are stored as
 * Gson JSON text.
 */
package com.valrovex.basemodule.util

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.basemodule.bean.RemindBanner
import com.valrovex.basemodule.bean.RemindElder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class RefreshSharePreferenceUtil @Inject constructor(val context: Application) {
    private val XK_PREFERENCES_NAME = "xk_refresh_preferences"
    /**
     * Every flow and writer below shares this one store; the class is a singleton so that only one
     * DataStore opens this file in the process.
     */
    private val Context.dataStore by preferencesDataStore(XK_PREFERENCES_NAME)
    internal val KEYNEEDREFRESH = booleanPreferencesKey("alarmNeedRefresh")
    /**
     * Emits false until alarmNeedRefresh has written a value, then the latest stored flag.
     */
    val needRefresh: Flow<Boolean> = context.dataStore.data.map{
        it[KEYNEEDREFRESH]?:false
    }

    internal val KEYFINDUNREADER = booleanPreferencesKey("findUnReader")
    val findUnReader: Flow<Boolean> = context.dataStore.data.map{
        it[KEYFINDUNREADER]?:false
    }

    internal val KEYNEEDGETUNREAD = booleanPreferencesKey("UserNeedGetUnRead")
    val needGetUnRead: Flow<Boolean> = context.dataStore.data.map{
        it[KEYNEEDGETUNREAD]?:false
    }

    internal val USERNEEDUPDATE = booleanPreferencesKey("UserNeedUpdate")
    val userNeedUpdate: Flow<Boolean> = context.dataStore.data.map{
        it[USERNEEDUPDATE]?:false
    }

    internal val APPUSERINFONEEDUPDATE = stringPreferencesKey("AppUserInfoNeedUpdate")
    /**
     * Holds the refresh time in milliseconds as decimal text, or "" before the first
     * refreshAppUserInfo call.
     */
    val appUserInfoNeedUpdate: Flow<String> = context.dataStore.data.map{
        it[APPUSERINFONEEDUPDATE]?:""
    }

    //存储更新时的时间戳
    internal val HEALTHCARDCONFIGUPDATE = longPreferencesKey("HealthCardConfigUpdate2")
    /**
     * Emits 0 until upHealthCardConfigUpdate has stored a time, so any real stored time compares
     * as newer.
     */
    val healthCardConfigUpdate: Flow<Long> = context.dataStore.data.map{
        it[HEALTHCARDCONFIGUPDATE]?:0L
    }

    internal val HEALTHCARDDATAUPDATE = stringPreferencesKey("HealthCardDataUpdate")
    /**
     * The value has the form "careObjectId,millis", for example "42,1700000000000"; the same
     * format is used by the four string signals that follow.
     */
    val healthCardDataUpdate: Flow<String> = context.dataStore.data.map{
        it[HEALTHCARDDATAUPDATE]?:""
    }

    internal val MESSAGEUNREADUPDATE = stringPreferencesKey("MessageUnreadUpdate")
    val messageUnreadUpdate: Flow<String> = context.dataStore.data.map{
        it[MESSAGEUNREADUPDATE]?:""
    }

    internal val ELDERPOSITIONUPDATE = stringPreferencesKey("ElderPositionUpdate")
    val elderPositionUpdate: Flow<String> = context.dataStore.data.map{
        it[ELDERPOSITIONUPDATE]?:""
    }

    internal val ELDERMSGUPDATE = stringPreferencesKey("ElderMsgUpdate")
    val elderMsgUpdate: Flow<String> = context.dataStore.data.map{
        it[ELDERMSGUPDATE]?:""
    }

    internal val CENTERVIPBUYSUCCESS = stringPreferencesKey("CenterVipBuySuccess")
    val centerVipBuySuccessUpdate: Flow<String> = context.dataStore.data.map{
        it[CENTERVIPBUYSUCCESS]?:""
    }

    // The remind banner and the wait-alarm remind elders are kept as JSON text.
    internal val REMINDBANNER = stringPreferencesKey("RemindBanner")
    internal val WAITALARMREMINDELDER = stringPreferencesKey("WaitAlarmRemindElder")

    suspend fun alarmNeedRefresh(refresh: Boolean){
        context.dataStore.edit { pre ->
            pre[KEYNEEDREFRESH] = refresh
        }
    }

    suspend fun updateFindUnReader(refresh: Boolean){
        context.dataStore.edit { pre ->
            pre[KEYFINDUNREADER] = refresh
        }
    }

    suspend fun upAlarmUnReadNumber(refresh: Boolean){
        context.dataStore.edit { pre ->
            pre[KEYNEEDGETUNREAD] = refresh
        }
    }

    suspend fun upUserUpdate(refresh: Boolean){
        context.dataStore.edit { pre ->
            pre[USERNEEDUPDATE] = refresh
        }
    }

    /**
     * A new time on each call makes the stored text differ from the previous value, even when
     * nothing else changed.
     */
    suspend fun refreshAppUserInfo(refreshTime: Long = System.currentTimeMillis()){
        context.dataStore.edit { pre ->
            pre[APPUSERINFONEEDUPDATE] = refreshTime.toString()
        }
    }

    suspend fun upHealthCardConfigUpdate(){
        // The logged time comes from a separate clock read, so it can differ slightly from the
        // time stored below.
        Log.e("HealthCardConfigUpdate upHealthCardConfigUpdate", System.currentTimeMillis().toString())
        context.dataStore.edit { pre ->
            pre[HEALTHCARDCONFIGUPDATE] = System.currentTimeMillis()
        }
    }

    /**
     * Joins the id and time with a comma; calling again for the same id still changes the value
     * because the time moves on.
     */
    suspend fun refreshHealthCardData(careObjectId: String, refreshTime: Long = System.currentTimeMillis()){
        context.dataStore.edit { pre ->
            pre[HEALTHCARDDATAUPDATE] = careObjectId + "," + refreshTime
        }
    }

    suspend fun refreshMessageUnreadNum(careObjectId: String, refreshTime: Long = System.currentTimeMillis()){
        context.dataStore.edit { pre ->
            pre[MESSAGEUNREADUPDATE] = careObjectId + "," + refreshTime
        }
    }

    suspend fun refreshElderPosition(careObjectId: String, refreshTime: Long = System.currentTimeMillis()){
        context.dataStore.edit { pre ->
            pre[ELDERPOSITIONUPDATE] = careObjectId + "," + refreshTime
        }
    }

    suspend fun refreshElderMsg(careObjectId: String, refreshTime: Long = System.currentTimeMillis()){
        context.dataStore.edit { pre ->
            pre[ELDERMSGUPDATE] = careObjectId + "," + refreshTime
        }
    }

    suspend fun refreshCenterVipBuySuccess(careObjectId: String, refreshTime: Long = System.currentTimeMillis()){
        context.dataStore.edit { pre ->
            pre[CENTERVIPBUYSUCCESS] = careObjectId + "," + refreshTime
        }
    }

    /**
     * Overwrites any earlier banner with the full JSON of this one.
     */
    suspend fun upRemindBannerData(banner: RemindBanner){
        context.dataStore.edit { pre ->
            pre[REMINDBANNER] = Gson().toJson(banner)
        }
    }

    /**
     * Null until a banner has been stored.
     */
    suspend fun getRemindBannerData(): RemindBanner? {
        // Reads a single snapshot with first() instead of observing, so later banner changes are
        // not seen by this call.
        return context.dataStore.data.first()[REMINDBANNER]?.let {
            Gson().fromJson(it, RemindBanner::class.java)
        }
    }

    /**
     * Replaces the stored wait-alarm remind elders with this list.
     */
    suspend fun upLoadWaitAlarmRemindElderToDb(elders: List<RemindElder>){
        // The whole list is replaced; an empty list is stored as "[]".
        context.dataStore.edit { pre ->
            pre[WAITALARMREMINDELDER] = Gson().toJson(elders)
        }
    }

    /**
     * Drops every stored wait-alarm remind of this elder; the rest stay.
     */
    suspend fun delOneRemindElderToDb(careObjectId: String){
        context.dataStore.edit { pre ->
            val elders: List<RemindElder> = pre[WAITALARMREMINDELDER]?.let {
                // The TypeToken supplies the full List<RemindElder> type, which plain class
                // literals cannot express for Gson.
                Gson().fromJson(it, object : TypeToken<List<RemindElder>>() {}.type)
            } ?: listOf()
            // The read and the write happen inside one edit, so no other edit can slip in between.
            // For example, stored [A, B, A] with A's id becomes [B]. When nothing was stored, "[]"
            // is written.
            pre[WAITALARMREMINDELDER] = Gson().toJson(elders.filter { it.careObjectId != careObjectId })
        }
    }
}
