/*
 * Sends JPush alias and tag operations and retries failed ones after a minute. handleAction caches
 * each request under its sequence number and then calls the SDK. The result callbacks remove the
 * cached entry when the error code is 0, and otherwise pass the failure to the retry methods. A
 * retry goes through delaySendHandler, which waits 60 000 ms, takes a new number from the shared
 * companion sequence counter and sends the request again. getInstance shares one instance, and
 * init keeps an application context for the handler's resends.
 */
package com.valrovex.jpushmodoule

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.SparseArray

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

import kotlinx.parcelize.Parcelize

/**
 * 功能：极光推送别名、标签和手机号码的设置与失败重试
 */
class TagAliasOperatorHelper private constructor() {
    /**
     * Application context used for delayed resends; the handler skips a resend while this is null.
     */
    private var context: Context? = null
    //按 sequence 缓存的待完成操作
    private val setActionCache = SparseArray<Any>()
    fun init(context: Context?) {
        // A null argument leaves the previously stored context in place.
        if (context != null) {
            this.context = context.applicationContext
        }
    }

    /**
     * 根据操作类型设置别名或标签
     */
    fun handleAction(context: Context?, sequence: Int, tagAliasBean: TagAliasBean?) {
        init(context)
        if (tagAliasBean == null) { //这个是传过来的集合对象
            return
        }
        // The request is cached before the SDK call so the result callback for this sequence can
        // find it.
        setActionCache.put(sequence, tagAliasBean)
        // In the alias branch only delete (3) and set (2) send anything; other codes such as
        // ACTION_ADD send nothing, but the request stays cached.
        if (tagAliasBean.isAliasAction) { //别名操作
            when (tagAliasBean.action) {
                ACTION_DELETE_ALIAS -> JPushInterface.deleteAlias(
                    context,
                    sequence
                )
                ACTION_SET -> JPushInterface.setAlias(
                    context, sequence,
                    tagAliasBean.alias
                )
            }
            return
        }
        // Tag branch: 2 replaces the tags, 5 adds them, 4 clears all tags and 3 deletes the given
        // tags; any other value sends nothing.
        when (tagAliasBean.action) {
            ACTION_CLEAN -> JPushInterface.cleanTags(context, sequence)
            ACTION_SET -> JPushInterface.setTags(
                context, sequence,
                tagAliasBean.tags
            )
            ACTION_ADD -> JPushInterface.addTags(
                context, sequence,
                tagAliasBean.tags
            )
            //标签操作中值 3 表示删除标签
            ACTION_DELETE_ALIAS -> JPushInterface.deleteTags(
                context, sequence,
                tagAliasBean.tags
            )
        }
    }

    /**
     * 处理返回的是否需要重新添加操作和策略
     */
    private fun retryActionIfNeeded(errorCode: Int, tagAliasBean: TagAliasBean?): Boolean {
        when (errorCode) {
            // Error code 6027 passes the cached alias to TagAliasOperatorUtil.deleteAlias and does
            // not queue a resend.
            6027 -> {
                TagAliasOperatorUtil.deleteAlias(tagAliasBean?.alias)
                return true
            }
            else -> if (tagAliasBean != null) {
                //60秒后重新执行该操作
                val message = Message()
                message.what = DELAY_SEND_ACTION
                message.obj = tagAliasBean
                delaySendHandler.sendMessageDelayed(message, (1000 * 60).toLong())
                return true
            }
        }
        // The result is false only when the error is not 6027 and no cached request was found, so
        // nothing is retried.
        return false
    }



    /**
     * Posts the mobile number for a resend after 60 000 ms whatever the error code is, and returns
     * false.
     */
    private fun retrySetMObileNumberActionIfNeeded(errorCode: Int, mobileNumber: String): Boolean {
        val message = Message()
        message.what = DELAY_SET_MOBILE_NUMBER_ACTION
        message.obj = mobileNumber
        delaySendHandler.sendMessageDelayed(message, (1000 * 60).toLong())
        return false
    }

    fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        init(context)
        // The safe cast yields null when the sequence has no cached entry or holds a mobile number
        // string; in that case only the 6027 branch does anything.
        val tagAliasBean = setActionCache[sequence] as? TagAliasBean
        if (jPushMessage.errorCode == 0) {
            // Success removes only this sequence. A failed request stays cached under its old
            // number while its retry is cached under a new one.
            setActionCache.remove(sequence)
        } else {
            retryActionIfNeeded(jPushMessage.errorCode, tagAliasBean)
        }
    }

    fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        init(context)
        // Works like the alias callback, except the number to resend comes from the callback
        // message rather than the cache.
        if (jPushMessage.errorCode == 0) {
            setActionCache.remove(sequence)
        } else {
            retrySetMObileNumberActionIfNeeded(
                jPushMessage.errorCode,
                jPushMessage.mobileNumber
            )
        }
    }

    /**
     * 处理延迟重试的别名、标签和手机号码操作
     */
    private val delaySendHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DELAY_SEND_ACTION -> if (msg.obj != null && msg.obj is TagAliasBean) {
                    // A fresh number from the shared counter keeps the retry's callback separate
                    // from the failed one; handleAction caches the bean under this number again.
                    val retrySequence = sequence++
                    val tagAliasBean = msg.obj as TagAliasBean
                    setActionCache.put(retrySequence, tagAliasBean)
                    if (context != null) {
                        handleAction(context, retrySequence, tagAliasBean)
                    }
                }
                DELAY_SET_MOBILE_NUMBER_ACTION -> if (msg.obj is String) {
                    val retrySequence = sequence++
                    val mobile = msg.obj as String
                    setActionCache.put(retrySequence, mobile)
                    // If no context has been stored, the resend is dropped, although the number
                    // remains cached.
                    if (context != null) {
                        setActionCache.put(retrySequence, mobile)
                        JPushInterface.setMobileNumber(context, retrySequence, mobile)
                    }
                }
            }
        }
    }

    /**
     * Parcelable request holder. action takes the companion's codes, and isAliasAction chooses
     * between the alias and tag branches of handleAction.
     */
    @Parcelize
    class TagAliasBean(
        var action: Int = 0,
        var tags: Set<String>? = null,
        var alias: String? = null,
        var isAliasAction: Boolean = false
    ) : Parcelable {

        /**
         * The alias is wrapped in single quotes, and tags are printed with the set's own toString.
         */
        override fun toString(): String {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}'
        }
    }

    companion object {
        /**
         * Codes that handleAction reads from TagAliasBean.action.
         */
        const val ACTION_SET = 2 //覆盖写
        const val ACTION_CLEAN = 4 //清除
        const val ACTION_DELETE_ALIAS = 3 //删除别名
        const val ACTION_ADD = 5 //相加

        /**
         * delaySendHandler的msg.what的值，标记延迟发送的类型
         */
        const val DELAY_SEND_ACTION = 1 //延迟发送的处理---别名和标签操作
        /**
         * These msg.what values are separate from the action codes, so sharing the value 2 with
         * ACTION_SET causes no clash.
         */
        const val DELAY_SET_MOBILE_NUMBER_ACTION = 2 //延迟发送的处理---更换手机号码

        const val TAGALIASDATA = "tagliasdata"
        private var mInstance: TagAliasOperatorHelper? = null
        @JvmField
        var sequence = 1

        /**
         * On the first call the instance is created lazily while holding a lock on the class
         * object; later calls return the stored instance.
         */
        @JvmStatic
        fun getInstance(): TagAliasOperatorHelper? {
            if (mInstance == null) {
                synchronized(TagAliasOperatorHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = TagAliasOperatorHelper()
                    }
                }
            }
            return mInstance
        }
    }
}
