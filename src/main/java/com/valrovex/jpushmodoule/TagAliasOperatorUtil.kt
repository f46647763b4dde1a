package com.valrovex.jpushmodoule

import android.content.Context

import com.valrovex.jpushmodoule.TagAliasOperatorHelper.TagAliasBean

/**
 * 功能：通过 TagAliasOperatorHelper 设置或删除极光推送的别名和标签，每个操作取一个新的 sequence
 */
object TagAliasOperatorUtil {
    private var context: Context? = null

    /**
     * Sets the alias and replaces the tags, as two operations.
     */
    fun setTagsAndAlias(alias: String, tags: Set<String>, context: Context?) {
        this.context = context
        val helper = TagAliasOperatorHelper.getInstance()!!
        helper.handleAction(context, TagAliasOperatorHelper.sequence++,
            TagAliasBean(action = TagAliasOperatorHelper.ACTION_SET, alias = alias, isAliasAction = true))
        helper.handleAction(context, TagAliasOperatorHelper.sequence++,
            TagAliasBean(action = TagAliasOperatorHelper.ACTION_SET, tags = tags))
    }

    /**
     * Deletes the alias, with the context that the last setTagsAndAlias was given.
     */
    fun deleteAlias(alias: String?) {
        TagAliasOperatorHelper.getInstance()!!.handleAction(context, TagAliasOperatorHelper.sequence++,
            TagAliasBean(action = TagAliasOperatorHelper.ACTION_DELETE_ALIAS, alias = alias, isAliasAction = true))
    }
}
