/*
 * Models a paged feedback-list response that a Moshi adapter builds from JSON. It holds paging
 * counts and cursors beside a list of feedback entries, and each entry nests its own list of
 * replies. Every field is nullable and defaults to null, so a missing JSON key leaves null instead
 * of failing.
 */
package com.valrovex.mymodule.bean.response

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.squareup.moshi.JsonClass

/**
 * 意见反馈列表
 */
@JsonClass(generateAdapter = true)
data class OpinionFeedbackListBean(
    /*当前分页*/
    var cp: Int? = null,
    /*首条数据游标*/
    var firstData: Int? = null,
    /*末条数据游标*/
    var lastData: Int? = null,
    /*反馈列表*/
    var list: List<OpinionFeedbackBean>? = null,
    /*分页条数*/
    var ps: Int? = null,
    /*总条数*/
    var totalCount: Int? = null,
    /*总分页*/
    var totalPage: Int? = null
) {
    /**
     * One feedback entry. hasUnread is Compose state set once when the object is built, from
     * unReadNum: "3" gives true, while "0", null or non-numeric text gives false. It is a body
     * property, so equals, hashCode and copy ignore it. Later changes to unReadNum do not update
     * it, and copy() works it out again from unReadNum, so any change made to it by hand is lost.
     */
    data class OpinionFeedbackBean(
        /*反馈id*/
        var feedbackId: String? = null,
        /*反馈人id*/
        var accountId: String? = null,
        /*反馈内容*/
        var opinion: String? = null,
        /*设备类型*/
        var deviceType: Int? = null,
        /*设备型号*/
        var deviceModel: String? = null,
        /*设备版本*/
        var deviceVersion: String? = null,
        /*联系方式*/
        var telephoneNum: String? = null,
        /*当前APP版本号*/
        var appVersion: String? = null,
        /*反馈时间-10位数时间戳*/
        var createTime: Int? = null,
        /*更新时间-10位数时间戳*/
        var updateTime: Int? = null,
        /*名称*/
        var name: String? = null,
        /*反馈状态*/
        var status: Int? = null,
        /*图片一*/
        var photoOne: String? = null,
        /*图片二*/
        var photoTwo: String? = null,
        /*图片三*/
        var photoThree: String? = null,
        /*图片四*/
        var photoFour: String? = null,
        /*图片五*/
        var photoFive: String? = null,
        /*是否已回复*/
        var replyResult: String? = null,
        /*未读回复记录条数--大于0表示存在未读回复记录*/
        var unReadNum: String? = null,
        /*反馈回复列表*/
        var feedbackReplyList: List<FeedbackReply>? = null
    ) {
        // 标记为 @Transient，不参与 JSON 解析
        @delegate:Transient
        var hasUnread: Boolean by mutableStateOf(unReadNum?.toIntOrNull()?.let { it > 0 } ?: false)

        /**
         * One reply to an entry. Its feedbackId and accountId are separate fields that nothing
         * here checks against the enclosing entry.
         */
        data class FeedbackReply(
            /*反馈回复id*/
            var replyId: String? = null,
            /*反馈人Id*/
            var accountId: String? = null,
            /*反馈id*/
            var feedbackId: String? = null,
            /*回复内容*/
            var content: String? = null,
            /*已读状态*/
            var readStatus: Int? = null,
            /*反馈时间-10位数时间戳*/
            var createTime: Int? = null,
            /*客服名称*/
            var name: String? = null
        )
    }
}
