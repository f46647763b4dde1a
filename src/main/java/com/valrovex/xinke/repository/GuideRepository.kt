/*
 * Forwards guide-image lookups to GuideModel and writes the first-use marker through
 * SharePreferencesUtil, passing the version string on unchanged. It keeps no state of its own.
 */
package com.valrovex.xinke.repository

import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.xinke.model.GuideModel
import javax.inject.Inject

class GuideRepository @Inject constructor(
    private val getGuideResource: GuideModel,
    private val  sharePreference: SharePreferencesUtil,
)
{
    fun getGuideResource(): List<Int> {
        return getGuideResource.getGuideResource()
    }

    suspend fun updateFirstStatus(version: String) {
        sharePreference.updateIsFirstUse(version)
    }
}
