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

/**
 * Shows one work order's details. The id comes from the "workId" navigation argument, and the
 * content appears only after the view model's resultBody holds a value.
 */
@Composable
fun WorkOrderDetailFragment(
    navHostController: NavHostController,
    viewModel: WorkServiceViewModel = hiltViewModel()
) {
    val netWorkStatusEnum = viewModel.netWorkStatusEnum
    // Read once when first composed. It is an empty string when there is no back stack entry or no
    // "workId" argument, and that empty id is still passed to the request.
    var workId by remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("workId") ?: ""
        )
    }
    val context = LocalContext.current
    // Keeps the view model's own state holder, so reading .value below still picks up each new
    // result.
    val resultBody = remember {
        viewModel.resultBody
    }

    // The Unit key runs the request once per entry into composition, not on every recomposition.
    // Later reloads come only from onRetry.
    LaunchedEffect(Unit) {
        viewModel.getWorkServiceDetail(workId)
    }
    ScaffoldWithTopBar(
        title = "服务详情",
        startCallBack = { navHostController.popBackStack() }
    ) {
        NetRequestView(
            navHostController,
            netWorkStatusEnum.value,
            retryAction = {
                viewModel.getWorkServiceDetail(workId)
            }
        ) {
            // Nothing is drawn while the result is null. Inside this block, bare names such as
            // addr, type and phone belong to the result body.
            resultBody.value?.run {
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp)
                ) {
                    CommonText.LabText("请求时间", content = createTime)

                    addr?.let {
                        CommonText.LabText("服务地址", start = 10.dp, top = 10.dp, content = it)
                    }

                    desc?.let {
                        CommonText.LabText("服务描述", start = 10.dp, top = 10.dp, content = it)
                    }

                    // Only codes 1 and 2 have labels. Any other non-null code shows "未知", and a
                    // null type hides the row.
                    type?.let {
                        CommonText.LabText(
                            "服务类型",
                            start = 10.dp,
                            top = 10.dp,
                            content = when (it) {
                                1 -> "水电"

                                2 -> "门锁"

                                else -> "未知"
                            }
                        )
                    }

                    images?.run {
                        // At most three images are shown. The heading is drawn before the first
                        // one only, so an empty list shows no heading.
                        take(3).forEachIndexed { index, s ->
                            if (index == 0) {
                                CommonText.LabText("请求描述", Modifier.padding(top = 10.dp))
                            }
                            ImageLoader(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(228.dp),
                                url = s,
                                errorId = R.mipmap.img_error_image,
                                placeholderId = R.mipmap.img_error_image
                            ) {
                                context.startActivity<PreviewImageActivity>(
                                    bundleWith =
                                    Bundle().also {
                                        it.putString(
                                            "url",
                                            s
                                        )
                                    },
                                    must = true
                                )
                            }
                        }
                    }

                    voice?.let {
                        CommonText.LabText("语音", start = 10.dp, top = 10.dp)
                        // A missing duration is treated as 0 seconds, which gets the "1'" label in
                        // MediaLine.
                        MediaLine(it, voiceTime ?: 0)
                    }

                    recordList?.run {
                        // The heading is emitted with the first record only, so an empty or null
                        // list leaves the section out entirely.
                        forEachIndexed { index, result ->
                            if (index == 0) {
                                CommonText.LabText("服务记录")
                            }
                            Card(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .fillMaxWidth(),
                                colors = CardDefaults.cardColors(
                                    containerColor = Color(0xfffff5f5)
                                )
                            ) {
                                Column(Modifier.padding(8.dp)) {
                                    CommonText.BoldText(result.createrName ?: "")

                                    CommonText.Text(
                                        String.format(
                                            context
                                                .resources
                                                .getString(R.string.detail_work_time),
                                            result.recordDate,
                                            result.recordTime
                                        )
                                    )

                                    Card(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 5.dp),
                                        colors = CardDefaults.cardColors(
                                            containerColor = Color(0xfffdf6cf)
                                        )
                                    ) {
                                        CommonText.Text(
                                            text = result.recordContent ?: "",
                                            modifier = Modifier.padding(8.dp)
                                        )
                                    }

                                    complainEntityList?.run {
                                        forEachIndexed { index, complainEntity ->
                                            Card(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(top = 5.dp),
                                                colors = CardDefaults.cardColors(
                                                    containerColor =
                                                    Color(0xfffdf6cf)
                                                )
                                            ) {
                                                Row(
                                                    Modifier.padding(8.dp),
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    Text(
                                                        complainEntity.complainMobile ?: "",
                                                        fontSize = 15.sp
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            HorizontalDivider(
                                thickness = .5.dp,
                                modifier = Modifier.padding(vertical = 10.dp)
                            )
                        }
                    }

                    // This weighted spacer takes the leftover height of the full-size column,
                    // which pushes the buttons to the bottom. It works only while the column has a
                    // bounded height.
                    Box(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ButtonView(
                            text = "拨打电话",
                            modifier = Modifier
                                .padding(10.dp)
                                .weight(1f),
                            tint = Color(0xffe5b342),
                            no = false
                        ) {
                            // The label points to the innermost enclosing run. Here that is the
                            // result body, and inside phone?.run below it is the phone string
                            // itself. A null phone makes the button do nothing.
                            this@run.phone?.run {
                                context.startActivity<CallPhoneActivity>(
                                    bundleWith =
                                    Bundle().also {
                                        it.putString(
                                            "phone",
                                            this@run
                                        )
                                    },
                                    must = true
                                )
                            }
                        }

                        ButtonView(
                            text = "提交服务记录",
                            modifier = Modifier
                                .padding(
                                    top = 10.dp,
                                    bottom = 10.dp,
                                    start = 10.dp,
                                    end = 15.dp
                                )
                                .weight(1f),
                            tint = Color(0xffe5b342),
                            no = false
                        ) {
                            // This sends the body's workOrderId, not the workId argument. A null
                            // id makes the button do nothing.
                            workOrderId?.run {
                                context.startActivity<SubmitWorkServiceRecordActivity>(
                                    bundleWith =
                                    Bundle().also {
                                        it.putString(
                                            "workId",
                                            this@run
                                        )
                                    },
                                    must = true
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MediaLine(url: String, seconds: Int) {
    // There are 25 bars with levels from 1 to 4. A higher level draws a shorter bar, and level 4
    // gives zero height.
    val arrayLength = remember {
        mutableStateListOf(
            4, 3, 2, 4, 3, 2, 1, 4, 3, 2, 1, 2, 3, 2, 3,
            2, 3, 2, 1, 1, 1, 3, 2, 2, 1
        )
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var isPlayVoice by remember {
        mutableStateOf(false)
    }

    Card(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xffffd348)
        )
    ) {
        // A change of isPlayVoice cancels the running pass and starts a new one. While playing,
        // one pass sets each bar to a random level every 300 ms, about 7.5 s for all 25, and then
        // stops.
        LaunchedEffect(key1 = isPlayVoice) {
            if (isPlayVoice) {
                arrayLength.forEachIndexed { index, integer ->
                    arrayLength[index] = Random.nextInt(1, 4)
                    delay(300)
                    // This reads the current state, so a pass that reaches the last bar after
                    // playback has stopped skips the final flicker of bar 0.
                    if (index == arrayLength.size - 1 && isPlayVoice) {
                        delay(50)
                        arrayLength[0] = 1
                        delay(50)
                        arrayLength[0] = 3
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally)
                .debouncedClickable {
                    // When the instance is not ready, nothing is played and only a toast is shown.
                    val instance = BridgeServiceImpl.getInstance(context)
                    if (instance.isReady) {
                        scope.launch {
                            val startPlayAudio =
                                instance.startPlayAudio(url, !isPlayVoice)
                            if (startPlayAudio && !isPlayVoice) {
                                isPlayVoice = true
                            } else if (isPlayVoice && !startPlayAudio) {
                                isPlayVoice = false
                            }
                        }
                    } else {
                        "掉线了".showToast()
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val bitmap = if (isPlayVoice)
                ImageBitmap.imageResource(R.mipmap.img_video_end)
            else
                ImageBitmap.imageResource(R.mipmap.img_video_start)

            // This is a framework Paint used for drawText below. Its text size of 58 is in raw
            // pixels, not sp.
            val paint = Paint().asFrameworkPaint()

            paint.color = Color.White.toArgb()
            paint.textSize = 58F

            // Horizontal positions are raw pixels, while bar heights are dp converted to pixels.
            // Only the top-left 60×60 pixels of the bitmap are drawn.
            Canvas(modifier = Modifier
                .fillMaxWidth()
                .height(33.dp), onDraw = {

                drawImage(
                    bitmap,
                    srcSize = IntSize(60, 60),
                    dstOffset = IntOffset(12, 0),
                    dstSize = IntSize(60, 60)
                )

                for ((index, value) in arrayLength.withIndex()) {
                    // Bar i starts at x = 120 + 25·i px, so the last bar (i = 24) spans 720 to 732
                    // px. For level 2, the top is 11 dp and the height is 25 dp. For level 1, the
                    // top is 5.5 dp and the height is 37.5 dp.
                    drawRoundRect(
                        Color.White,
                        topLeft = Offset(
                            120f + index * (3 + 12f + 10),
                            22.dp.toPx() * (value / 4f)
                        ),
                        size = Size(
                            width = 12f,
                            height = 50.dp.toPx() * (1f - (value / 4f))
                        ),
                        cornerRadius = CornerRadius(6.dp.toPx())
                    )
                }

                val unit = if (seconds > 180) {
                    "3'"
                } else {
                    // Above 180 s gives "3'", 121 to 180 s gives "2'", and everything else,
                    // including 0, gives "1'". Only seconds % 60 goes to toTime, so 130 s passes
                    // 10 with "2'".
                    if (seconds > 120) {
                        "2'"
                    } else
                        "1'"
                }

                drawIntoCanvas {
                    // The text baseline is fixed at (620, 55) in pixels and does not scale with
                    // screen density.
                    it.nativeCanvas.drawText(
                        "${(seconds % 60).toTime(unit)}''",
                        620f,
                        55f,
                        paint
                    )
                }
            })
        }
    }
}

/**
 * The chart instance is remembered, and entries are read only inside factory, which builds the
 * data set when the view is created.
 */
@Composable
fun LineChartView(entries: List<Entry>) {
    val context = LocalContext.current
    val chart = remember {
        LineChart(context)
    }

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
            // Fixed axis ranges of 0–375 on x and 0–255 on y keep the plot from rescaling to the
            // data. Values outside these ranges fall outside the drawn area.
            xAxis.axisMinimum = 0f
            xAxis.axisMaximum = 375f
            xAxis.setLabelCount(375, true)
            axisLeft.isEnabled = false //是否展示左侧的说明内容
            axisRight.isEnabled = false //是否展示右侧的说明内容
            axisLeft.axisMinimum = 0f     //Y轴显示最小值
            axisLeft.axisMaximum = 255f//Y轴 显示 最大值
            val entrySet = LineDataSet(entries, "")
            val setData = ArrayList<ILineDataSet>()
            setData.add(entrySet)
            val lineData = LineData(setData as List<ILineDataSet>?)
            entrySet.apply {
                //不填充
                setDrawFilled(false)
                setDrawCircles(false)  //是否绘制圆点
                mode = LineDataSet.Mode.LINEAR //设置线显示方式 默认是 LINEAR(直线)
                fillColor = android.graphics.Color.parseColor("#ffffff") //设置填充色
                setDrawValues(false)   //是否展示数据
                setDrawVerticalHighlightIndicator(false) //是否让y轴高亮
                setDrawHorizontalHighlightIndicator(false) //是否给x轴方向上的值高亮
                color = android.graphics.Color.parseColor("#FF0000") //折线颜色
                lineWidth = 1f  //线条宽度
            }
            data = lineData
            (data as LineData).apply {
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
    XkAppTheme {
        // The preview's nav controller has no arguments, so workId is empty here.
        WorkOrderDetailFragment(rememberNavController())
    }
}
