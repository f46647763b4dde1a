/*
 * ARouter provider interface for push setup, reading a registration ID that may be null, and
 * assigning alias and tags.
 */
package com.valrovex.basemodule.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface JpushService : IProvider {
    fun jpushInit()
    fun getRegistrationID(): String?
    fun setTagAndAlias(alias: String, tags: List<String>)
    fun updateTags(tags: Set<String>, action: Int)

}
