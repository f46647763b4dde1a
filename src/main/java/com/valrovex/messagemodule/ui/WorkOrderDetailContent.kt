/*
 * Renders a scrollable work-order detail screen from the service record held in `resultBody`.
 * `invoke` reads the current record and picks the header icon, the headline and a category title
 * from its `serveType`. It then stacks a header row and up to three cards. The title is shared by
 * the second and third cards, and the evaluation card appears only when `serviceEval` is not 0.
 */
package com.valrovex.messagemodule.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.messagemodule.bean.WorkServiceBean

/**
 * Holds the record as observable state, so any composable reading `resultBody.value` recomposes
 * when the record is replaced.
 */
internal class WorkOrderDetailContent(
    private val resultBody: MutableState<WorkServiceBean.BodyBean?>,
    private val context: Context,
    private val navHostController: NavHostController
) {


    /**
     * Lets the screen be called like a function, e.g. `WorkOrderDetailContent(state, ctx, nav)()`,
     * inside a composable scope.
     */
    @Composable
    operator fun invoke() {
        /**
         * 服务类别名称，供下方卡片使用
         */
        var title = "关怀"
        // Bottom padding is applied after `verticalScroll`, so the 20.dp gap sits inside the
        // scrolling content, below the last card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(0.dp, 0.dp, 0.dp, 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            /**
             * 标题
             */
            var icon = com.valrovex.messagemodule.R.mipmap.img_work_service_care
            // Assigned exactly once in each branch below, so it can stay a `val` while `icon` and
            // `title` start from the care values and are overwritten.
            val headline: String
            val body = resultBody.value
            // Only `serveType == 3` keeps the care icon and headline, with title "关怀". A null
            // record or any other type, such as 1, takes the service branch and the title "服务".
            if (body != null && body.serveType == 3) {
                headline = "上门关怀"
            } else {
                title = "服务"
                icon = com.valrovex.messagemodule.R.mipmap.img_work_service_help
                headline = "上门服务"
            }
            //标题
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // The painter comes from `icon`, so it follows the `serveType` choice made above.
                Image(
                    painter = painterResource(icon),
                    contentDescription = "图片",
                    modifier = Modifier.size(22.dp)
                )
                SpacerShow(width = 7.dp)
                Text(
                    text = headline,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            SpacerShow(height = 10.dp)
            /**
             * 第一个bg
             */
            Card(
                modifier = Modifier
                    .padding(0.dp, 10.dp, 0.dp, 0.dp)
                    .fillMaxWidth()
                    .padding(16.dp, 0.dp, 16.dp, 0.dp)
            ) {
                //content设置
                WorkOrderDetailCardContent(resultBody, context)
            }
            /**
             * 第二个bg
             */
            Card(
                modifier = Modifier
                    .padding(0.dp, 10.dp, 0.dp, 0.dp)
                    .fillMaxWidth()
                    .padding(16.dp, 0.dp, 16.dp, 0.dp)
            ) {
                // This card gets the category title chosen above and the navigation controller;
                // the first card gets the context instead.
                WorkOrderDetailCardContent(title, resultBody, navHostController)
            }
            /**
             * 第三个bg
             */
            if (resultBody.value?.serviceEval != 0) {
                // Reached when `serviceEval` is anything but 0. With a null record, `null != 0` is
                // true, so this card is still composed.
                Card(
                    modifier = Modifier
                        .padding(0.dp, 10.dp, 0.dp, 0.dp)
                        .fillMaxWidth()
                        .padding(16.dp, 0.dp, 16.dp, 0.dp)
                ) {
                    // Receives the same title as the second card, so both show the same category
                    // wording.
                    WorkOrderDetailEvaluation(title, resultBody)
                }
            }
        }
    }
}
