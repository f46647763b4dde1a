/*
 * Shows one rescue record as a scrollable vertical timeline of steps. The entry composable reads
 * `workId` from the navigation arguments, asks the view model to load it, and wraps the timeline
 * in `NetRequestView`, which gets the request status and a retry that reloads the same id. The
 * view model's `detailBean` `MutableState` is passed down whole, so every step reads `.value` from
 * the same shared state and redraws when the load completes. Each step is drawn by `DealItem`,
 * which turns an integer status into an icon, shows a title and optional time, draws a connector
 * line and hosts the step's own content.
 */
package com.valrovex.mymodule.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.util.DayUtil
import com.valrovex.mymodule.R
import com.valrovex.mymodule.viewModel.RescueRecordDetailViewModel

@Composable
fun RescueRecordDetailFragment(
    navHostController: NavHostController,
    viewModel: RescueRecordDetailViewModel = hiltViewModel()
) {
    ScaffoldWithTopBar(
        title = "查看详情",
        startCallBack = {
            navHostController.popBackStack()
        }
    ) {
        val context = LocalContext.current
        // The id is read once and kept by `remember`; if the back stack entry, its arguments or
        // the key is missing, it becomes an empty string rather than null.
        val workId: String by remember {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getString("workId")?:""
            )
        }
        // Because the key is the remembered id, the load runs when the screen enters composition,
        // not on every recomposition.
        LaunchedEffect(workId) {
            viewModel.loadDetail(workId)
        }

        // This remembers the view model's state object itself. Reading it through `by` subscribes
        // this scope, so a status change recomposes `NetRequestView`.
        val requestStatus by remember {
            viewModel.requestStatus
        }
        val detailData by remember {
            viewModel.detailBean
        }

        NetRequestView(
            navHostController,
            requestStatus,
            {
                // The retry reloads with the same id, which may be the empty string.
                viewModel.loadDetail(workId)
            }
        ) {
            // The `MutableState` is passed instead of its value, so the timeline reads the data
            // inside its own scope.
            RescueRecordDetailLayout(
                viewModel.detailBean,
                context,
                navHostController
            )
        }
    }
}

/**
 * The record's steps in time order: the alarm with the elder's details, the seat's response, each
 * billed order, and the end of the service.
 */
@Composable
private fun RescueRecordDetailLayout(
    resultBean: MutableState<RescueRecordDetailBean?>,
    context: Context,
    navHostController: NavHostController
) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(top = 20.dp)) {
        // The alarm step is always marked done (status 2), whether or not it has a time.
        DealItem(resultBean.value?.alarmDesc ?: "", resultBean.value?.alarmCallInTime, 2) {
            RescueRecordElderDetailsContent(resultBean, context, navHostController).invoke()
        }
        // A missing or zero `receiveTime` counts as 0, giving status 0 (grey dot); any positive
        // timestamp gives 2 (done icon).
        DealItem("坐席响应", resultBean.value?.receiveTime, if ((resultBean.value?.receiveTime ?: 0L) > 0) 2 else 0) {
            RescueRecordSeatResponseContent(resultBean).invoke()
        }
        // Orders are drawn in ascending `finishTime`. `sortedBy` puts null keys first, so
        // unfinished orders come before finished ones. Those unfinished orders get status 1
        // (yellow dot).
        resultBean.value?.orderDetailDOS?.sortedBy { it.finishTime }?.forEach { orderItem ->
            DealItem(orderItem.serveName ?: "", orderItem.finishTime, if ((orderItem.finishTime ?: 0L) > 0) 2 else 1) {
                RescueRecordOrderRemarkContent(orderItem, navHostController).invoke()
            }
        }
        // Only a positive `serveFinishTime` gives status 3, which shows the done icon and ends the
        // line. Otherwise status 0 keeps the grey dot and the line below it.
        DealItem("120服务完结", resultBean.value?.serveFinishTime, if ((resultBean.value?.serveFinishTime ?: 0L) > 0) 3 else 0) {
            Text(
                text = resultBean.value?.workOrderRemarks ?: "",
                fontSize = 13.sp,
                color = Color(0xFF8B8B8B),
                lineHeight = 22.sp
            )
        }
    }
}

/** Opens the dialer with the elder's number filled in. */
internal fun goToCall(context: Context, bean: RescueRecordDetailBean) {
    // `FLAG_ACTIVITY_NEW_TASK` allows starting from a non-Activity context. A null mobile number
    // gives the URI "tel:" with an empty number.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.careObjectMobile ?: ""}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the handling result of the record's alarm. */
internal fun goToPoliceDetail(navHostController: NavHostController, bean: RescueRecordDetailBean) {
    // Null ids and names are sent as empty strings, and the last three arguments are always 0, 0
    // and an empty string.
    AlarmNavigationJumpManage.gotoAlarmResultPath(
        navHostController, bean.alarmId ?: "", bean.careObjectId ?: "", bean.alarmDesc ?: "",
        bean.careObjectName ?: "", 0, 0, ""
    )
}

/**
 * One timeline step. Status 0 draws a grey dot, and status 1 or any unlisted value draws a yellow
 * dot. Statuses 2 and 3 both draw the done image, and 3 also drops the connector line.
 */
@Composable
private fun DealItem(title:String,time:Long?,status:Int,content:@Composable ()->Unit) {

    ConstraintLayout(modifier = Modifier.padding(horizontal = 30.dp)) {
        val (headImg,dottedLine,title_time,content_item) = createRefs()
        // The icon has no constraints, so it sits at the top-start of the layout, and the other
        // three parts are placed relative to it.
        Row(
            modifier = Modifier.constrainAs(headImg) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            when(status) {
                0 -> {
                    Spacer(
                        modifier = Modifier
                            .size(16.dp).background(
                                color = Color(0xFFB5B5B5),
                                shape = CircleShape
                            )
                    )
                }
                1 -> {
                    Spacer(
                        modifier = Modifier
                            .size(16.dp).background(
                                color = Color(0xFFFFD348),
                                shape = CircleShape
                            )
                    )
                }
                2,3 -> {
                    Image(painter = painterResource(id = R.mipmap.img_have_done), contentDescription = "")
                }
                else -> {
                    Spacer(
                        modifier = Modifier
                            .size(16.dp).background(
                                color = Color(0xFFFFD348),
                                shape = CircleShape
                            )
                    )
                }
            }

        }

        // Linking both top and bottom to the icon centres the title row vertically on the icon.
        Row(modifier = Modifier.constrainAs(title_time){
            start.linkTo(headImg.end)
            top.linkTo(headImg.top)
            bottom.linkTo(headImg.bottom)
        },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(title,modifier = Modifier.padding(start = 10.dp),color = Color.Black,fontSize = 14.sp,
                fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.weight(1f))
            // The time text appears only for a non-null, positive timestamp, so 0 and null both
            // hide it.
            time?.takeIf {
                it > 0
            }?.apply {
                val date = DayUtil.timeStamp2DateNoAdd(time)
                Text(date, color = Color(0xFFB5B5B5), fontSize = 13.sp)
            }
        }

        // Vertical line below the status icon, omitted for the last step
        if(status != 3) {
            Spacer(
                modifier = Modifier
                    .constrainAs(dottedLine) {
                        // The line starts under the icon and runs to the bottom of this step's
                        // layout. `fillToConstraints` stretches it to the content height, so it
                        // reaches the next step's icon.
                        top.linkTo(headImg.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(headImg.start)
                        end.linkTo(headImg.end)
                        height = Dimension.fillToConstraints
                    }
                    .width(1.dp)
                    .background(color = Color(0xFFC4D4E6))
            )
        }
        Column(modifier = Modifier
            .constrainAs(content_item){
                // The content starts below the icon and lines up with the title's left edge.
                top.linkTo(headImg.bottom)
                start.linkTo(headImg.end)
            }, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
        ) {
            Column(modifier = Modifier
                .padding(top = 8.dp,bottom = 15.dp), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top){
                content()
            }
        }
    }


}

@Preview(showBackground = true)
@Composable
private fun RescueRecordDetailFragmentPreview() {
    // A fresh nav controller has no back stack entry, so the screen gets an empty `workId`.
    RescueRecordDetailFragment(rememberNavController())
}
