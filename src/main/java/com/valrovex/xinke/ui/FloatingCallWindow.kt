/*
 * Shows a draggable call-timer bubble as a system overlay window for as long as the composable
 * stays in composition. A one-second RxJava ticker turns the view model's turn-on time into an
 * HH:MM:SS string held in Compose state, and a snapshotFlow pushes each new string to the overlay
 * view on the main thread. The overlay is added through WindowManager when its effect starts and
 * removed when the effect is disposed. Touch handling moves the bubble, treats a press that never
 * passes the touch slop as a tap that calls onClose, and snaps the bubble to the nearer side edge
 * on release.
 */
package com.valrovex.xinke.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.card.MaterialCardView
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.xinke.R
import com.valrovex.xinke.viewModel.FloatingCallViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun FloatingCallWindow(
    viewModel: FloatingCallViewModel = hiltViewModel(),
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val turnOnTime by viewModel.turnOnTime.collectAsStateWithLifecycle()
    // The starting text is computed only once, because remember has no key; after that only the
    // ticker below changes it. A null or zero turn-on time gives "00:00:00".
    var timeShow by remember {
        val nowTime = System.currentTimeMillis() / 1000
        val timeTmp = nowTime - (turnOnTime ?: 0)
        val h = (timeTmp / 3600).toString().padStart(2, '0')
        // The hours string is parsed back to an int to strip whole hours. For example, 3725
        // elapsed seconds gives h "01", m (3725-3600)/60 = 2 as "02", and seconds 3725%60 = 5, so
        // the text is "01:02:05".
        val m = (((timeTmp - h.toInt() * 3600) / 60).toString()).padStart(2, '0')
        mutableStateOf(
            if ((turnOnTime ?: 0L) == 0L) "00:00:00" else {
                "$h:$m:${(timeTmp % 60).toString().padStart(2, '0')}"
            }
        )
    }
    // Keyed on turnOnTime so the lambda never ticks with a stale value: a new value disposes the
    // old subscription and starts a new one.
    DisposableEffect(turnOnTime) {
        val time = Observable.interval(1, TimeUnit.SECONDS)
            .onTerminateDetach()
            .subscribeOn(Schedulers.computation())
            .subscribe {
                // While there is no turn-on time, ticks are skipped and the display keeps its
                // initial "00:00:00".
                if ((turnOnTime ?: 0L) == 0L) return@subscribe
                val nowTime = System.currentTimeMillis() / 1000
                val timeTmp = nowTime - (turnOnTime ?: 0L)
                val h = (timeTmp / 3600).toString().padStart(2, '0')
                val m = (((timeTmp - h.toInt() * 3600) / 60).toString()).padStart(2, '0')
                timeShow =
                    "$h:$m:${(timeTmp % 60).toString().padStart(2, '0')}"
            }
        onDispose {
            time.dispose()
        }
    }
    var rememberX by remember { mutableStateOf(20) }
    var rememberY by remember { mutableStateOf(1800) }
    val rememberCoroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the overlay is added once on entering composition and removed only on
    // leaving it.
    DisposableEffect(Unit) {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = LittleView(context,timeShow)
        // The collector runs in the composition's coroutine scope and is cancelled with it. The
        // view update is switched to Main because views must be touched on the UI thread.
        rememberCoroutineScope.catchLaunch {
            snapshotFlow { timeShow }.collect {
                withContext(Dispatchers.Main){
                    view.updateTextView(timeShow)
                }
            }
        }
        val layoutParams = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // dp sizes go through dpToPx below, so the bubble keeps the same physical size across
            // screen densities.
            width = 74.dpToPx() // 设置窗口宽度
            height = 74.dpToPx() // 设置窗口高度
            gravity = Gravity.TOP or Gravity.START // 将位置置于左上角
            x = rememberX // 初始坐标x
            y = rememberY // 初始坐标y
        }
        var lastX = 0f
        var lastY = 0f
        var isDragging = false
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        view.setOnTouchListener { v, event ->
            val screenWidth: Int = view.context.resources.displayMetrics.widthPixels / 2
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的坐标
                    lastX = event.rawX
                    lastY = event.rawY
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // 计算移动的偏移量
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    // The slop only decides tap versus drag; the window still moves by every
                    // delta, even below the threshold.
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        // 移动距离超过阈值，设置为拖动状态
                        isDragging = true
                    }

                    // 移动窗口
                    layoutParams.x += dx.toInt()
                    layoutParams.y += dy.toInt()
                    // Saved so the position survives recomposition, but layoutParams reads them
                    // only when this effect builds the window.
                    rememberX = layoutParams.x
                    rememberY = layoutParams.y
                    windowManager.updateViewLayout(view, layoutParams)

                    // 更新坐标
                    lastX = event.rawX
                    lastY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    if (!isDragging) {
                        // A release without a drag counts as a tap. The snap animation still
                        // starts, which is why each frame checks that the view is still attached.
                        onClose()
                    }
                    // 松手后吸附到最近的屏幕边缘
                    if (event.rawX <= screenWidth) {
                        val animator =
                            ValueAnimator.ofFloat(layoutParams.x.toFloat(), 20.toFloat())
                        animator.duration = 500
                        animator.addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            layoutParams.x = value.toInt()
                            if (view.isAttachedToWindow) {
                                windowManager.updateViewLayout(view, layoutParams)
                            }
                        }
                        animator.start()
                    } else {
                        // The right-edge target leaves a 20px margin. For example, a 1080px-wide
                        // display gives screenWidth 540, and a 203px view targets 1080 - 203 - 20
                        // = 857.
                        val animator =
                            ValueAnimator.ofFloat(
                                layoutParams.x.toFloat(),
                                (screenWidth * 2 - v.getWidth() - 20).toFloat()
                            )
                        animator.duration = 500
                        animator.addUpdateListener { animation ->
                            val value = animation.animatedValue as Float
                            layoutParams.x = value.toInt()
                            if (view.isAttachedToWindow) {
                                windowManager.updateViewLayout(view, layoutParams)
                            }
                        }
                        animator.start()
                    }
                }

                else -> return@setOnTouchListener false
            }
            return@setOnTouchListener true
        }
        // TYPE_APPLICATION_OVERLAY windows need the draw-over-other-apps permission to be added.
        windowManager.addView(view, layoutParams)
        onDispose {
            Log.d("devlog","移除视图")
            windowManager.removeView(view)
        }
    }
}

/**
 * Builds a card holding a vertical layout with a phone icon above an orange 11sp label.
 */
private fun createFloatingView(context: Context, time: String, onClose: () -> Unit): View {
    val cardView = MaterialCardView(context)
    val linearLayout = LinearLayout(context)
    linearLayout.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    linearLayout.orientation = LinearLayout.VERTICAL
    val imageView = ImageView(context)
    imageView.setImageResource(R.mipmap.img_little_phone)
    linearLayout.gravity = Gravity.CENTER_VERTICAL
    val textView = TextView(context)
    // A zero elapsed time shows a waiting label instead of the timer digits.
    if(time == "00:00:00"){
        textView.text = "等待接听"
    }else{
        textView.text = time
    }
    textView.setTextColor(Color.parseColor("#FF8F2D"))
    textView.textSize = 11f
    textView.setPadding(0, 3.dpToPx(), 0, 0)
    textView.gravity = Gravity.CENTER
    linearLayout.addView(imageView)
    linearLayout.addView(textView)
    cardView.addView(linearLayout)
    return cardView
}

/**
 * Uses the system display density and truncates the result, so with density 2.75, 74dp becomes
 * 203.5 and then 203px.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
