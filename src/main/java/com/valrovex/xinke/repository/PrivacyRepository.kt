/*
 * Reads and writes the privacy-consent flag through SharePreferencesUtil. getAgreePrivacy returns
 * its Flow directly, and updateAgreePrivacy passes the new value on in a suspend call.
 */
package com.valrovex.xinke.repository

import com.valrovex.basemodule.util.SharePreferencesUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PrivacyRepository @Inject constructor(
    val sharePreferencesUtil: SharePreferencesUtil,
) {
    fun getAgreePrivacy(): Flow<Boolean> {
        return sharePreferencesUtil.isAgreePrivacy
    }

    suspend fun updateAgreePrivacy(value: Boolean) {
        sharePreferencesUtil.updateAgreePrivacy(value)
    }
}
