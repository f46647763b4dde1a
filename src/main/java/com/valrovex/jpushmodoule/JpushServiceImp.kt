/*
 * Implements JpushService by forwarding each call to the JPush SDK or to the tag and alias
 * helpers, all with one stored Context. Call init first, because every other method passes
 * mContext, which stays null until init sets it. jpushInit turns off wake-ups and grants
 * collection consent before it starts the SDK.
 */
package com.valrovex.jpushmodoule

import android.content.Context

import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.valrovex.basemodule.arouter.JpushService

/**
 * 功能：提供了对极光推送的操作
 */
class JpushServiceImp:JpushService {
    var mContext: Context? = null
    override fun init(context: Context?) {
        this.mContext = context
    }

    override fun setTagAndAlias(alias: String, tags: List<String>) {
        // Copying the tags into a HashSet drops any duplicates.
        val mTags: MutableSet<String> = HashSet()
        mTags.addAll(tags)
        TagAliasOperatorUtil.setTagsAndAlias(alias, mTags, mContext)
    }

    override fun getRegistrationID(): String {
        return try {
            JPushInterface.getRegistrationID(mContext)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun updateTags(tags: Set<String>, action: Int) {
        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.tags = tags
        tagAliasBean.action = action
        val mInstance = TagAliasOperatorHelper.getInstance()!!
        // The post-increment gives this request the current value of the shared counter and then
        // advances it, so the helper can match the JPush callback to its cached entry.
        mInstance.handleAction(mContext, TagAliasOperatorHelper.sequence++, tagAliasBean)
    }


    /**
     * 初始化极光推送
     */
    override fun jpushInit() {
        JCoreInterface.setWakeEnable(mContext, false)
        JCollectionAuth.enableAutoWakeup(mContext, false)

        JPushInterface.setDebugMode(false) // 关闭日志
        // Consent is granted before JPushInterface.init is called. An exception from init is
        // logged, not rethrown.
        JCollectionAuth.setAuth(mContext, true)//授权变更
        try {
            JPushInterface.init(mContext) // 初始化 JPush
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
