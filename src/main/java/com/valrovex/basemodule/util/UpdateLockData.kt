/*
 * Stores lock data in a MutablePreferences that the caller supplies, as one string entry for each
 * mac.
 */
package com.valrovex.basemodule.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

    /**
     * 保存锁数据，key为"lockData"+mac
     * @param mac 锁的mac
     * @param lockData 锁数据
     */
    internal suspend fun MutablePreferences.updateLockData(mac:String,lockData:String){
        // A repeated mac overwrites its earlier entry.
        this[stringPreferencesKey("lockData"+mac)] = lockData
    }
