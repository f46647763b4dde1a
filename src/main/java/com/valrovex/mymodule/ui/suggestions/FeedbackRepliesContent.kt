/*
 * Shows a feedback item's replies as the content of an animated-visibility block. A top spacer
 * comes first, then one DetailContent per reply, in list order. Nothing is drawn inside the column
 * when the item or its reply list is null or empty.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.mymodule.bean.response.OpinionFeedbackListBean

/**
 * 回复内容实例
 */
private class FeedbackRepliesContent(
    private val item: OpinionFeedbackListBean.OpinionFeedbackBean?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // takeIf turns an empty list into null, so zero replies skip the spacer as well.
            val replies = item?.feedbackReplyList?.takeIf { it.isNotEmpty() }
            replies?.let { list ->
                Spacer(Modifier.height(14.dp))
                list.forEachIndexed { index, detail ->
                    DetailContent(detail, index)
                }
            }
        }
    }
}
