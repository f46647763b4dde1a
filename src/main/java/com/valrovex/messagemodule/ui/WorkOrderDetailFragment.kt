/*
 * Builds a work order detail screen. It reads the workId argument from the current back stack
 * entry and asks WorkServiceViewModel to load that order on first composition. The content sits in
 * a titled scaffold whose back action pops the navigation stack, and NetRequestView picks its view
 * from the view model's network status, rerunning the same load on retry. LineChartView embeds an
 * MPAndroidChart LineChart in Compose, drawing one red line over fixed axis ranges with axes,
 * legend, dragging and zooming switched off.
 */
package com.valrovex.messagemodule.ui

import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.messagemodule.R
import com.valrovex.messagemodule.viewmodels.WorkServiceViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

@Composable
fun WorkOrderDetailFragment(
    navHostController: NavHostController,
    viewModel: WorkServiceViewModel = hiltViewModel()
) {
    val netWorkStatusEnum = viewModel.netWorkStatusEnum
    // Read once and kept across recompositions; a missing argument or bundle becomes an empty
    // string, which is still passed to the load call.
    var workId by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("workId") ?: ""
        )
    }
    val context = LocalContext.current
    // The view model's resultBody reference is captured on first composition and reused
    // afterwards.
    val resultBody = remember {
        viewModel.resultBody
    }

    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition; later loads come only from the retry action.
    LaunchedEffect(Unit) {
        viewModel.getWorkServiceDetail(workId)
    }
    ScaffoldWithTopBar(
        title = "服务详情",
        startCallBack = { navHostController.popBackStack() }
    ) {
        // The status value is read here, so this block recomposes when the view model's network
        // status state changes.
        NetRequestView(
            navHostController,
            netWorkStatusEnum.value,
            retryAction = {
                viewModel.getWorkServiceDetail(workId)
            }
        ) {
            // The app's work order screen: the service card, the staff's record and the evaluation.
            WorkOrderDetailContent(resultBody, context, navHostController)()
        }
    }
}

@Composable
fun LineChartView(entries: List<Entry>) {
    val context = LocalContext.current
    // Remembered so every recomposition reuses the same LineChart instance instead of building a
    // new Android view.
    val chart = remember {
        LineChart(context)
    }

    // All setup, including binding entries, happens in factory, which runs when the view is
    // created; update is empty, so nothing is reapplied on recomposition.
    AndroidView(factory = {
        chart.apply {
            setDrawBorders(false)
            isDragEnabled = false //设置是否可以拖拽
            setScaleEnabled(false) //设置是否可以缩放 x轴和y轴
            isScaleXEnabled = false //是否可缩放 x轴
            isScaleYEnabled = false //是否可缩放 y轴
            setNoDataText("暂无数据")
            description.isEnabled = false
            legend.isEnabled = false
            xAxis.isEnabled = false
            // Fixed ranges stop the chart from autoscaling to the data: with x in 0..375 and y in
            // 0..255, an entry at (187, 128) plots near the centre.
            xAxis.axisMinimum = 0f
            xAxis.axisMaximum = 375f
            // The x axis is disabled just above, so this label count is not drawn.
            xAxis.setLabelCount(375, true)
            axisLeft.isEnabled = false //是否展示左侧的说明内容
            axisRight.isEnabled = false //是否展示右侧的说明内容
            axisLeft.axisMinimum = 0f     //Y轴显示最小值
            axisLeft.axisMaximum = 255f//Y轴 显示 最大值
            val entrySet = LineDataSet(entries, "")
            val setData = ArrayList<ILineDataSet>()
            setData.add(entrySet)
            val lineData = LineData(setData as List<ILineDataSet>?)
            // Styling is applied to the same entrySet object already placed in setData.
            entrySet.apply {
                //不填充
                setDrawFilled(false)
                setDrawCircles(false)  //是否绘制圆点
                mode = LineDataSet.Mode.LINEAR //设置线显示方式 默认是 LINEAR(直线)
                // Filling is disabled just above, so this fill colour does not show.
                fillColor = android.graphics.Color.parseColor("#ffffff") //设置填充色
                setDrawValues(false)   //是否展示数据
                setDrawVerticalHighlightIndicator(false) //是否让y轴高亮
                setDrawHorizontalHighlightIndicator(false) //是否给x轴方向上的值高亮
                color = android.graphics.Color.parseColor("#FF0000") //折线颜色
                lineWidth = 1f  //线条宽度
            }
            data = lineData
            (data as LineData).apply {
                // Highlighting is on at the data level, but the dataset draws neither highlight
                // line, so touches leave no visible marker.
                isHighlightEnabled = true
            }
        }
    }, modifier = Modifier
        .size(width = 280.dp, height = 53.dp)
        .background(Color(0xfffff3f3), RoundedCornerShape(10.dp)), update = {})
}

@Preview
@Composable
private fun WorkOrderDetailFragmentPre() {
    // Wraps the screen in the app theme with a fresh NavController so it can render in the
    // preview.
    XkAppTheme {
        WorkOrderDetailFragment(rememberNavController())
    }
}
