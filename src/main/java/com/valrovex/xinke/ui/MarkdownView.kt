/*
 * Shows a message string through a RichTextView hosted in Compose. The factory builds the view
 * once with the first text, color and size. Later recompositions go through update, which swaps in
 * the newest text with changeText. Text containing a ``` code fence gets full-width, wrap-height
 * layout params.
 */
package com.valrovex.xinke.ui

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.richview.RichTextView

@Composable
fun ComposeRichTextView(mes: String, color: Int = Color.parseColor("#333333"),needAnima :Boolean = false){
    // Tracks the latest mes, so factory and update read the current value instead of an earlier
    // captured one.
    val currentData by rememberUpdatedState(mes)
    val context = LocalContext.current
    // Color and text size are set only in the factory, so a changed color argument never reaches
    // an existing view.
    AndroidView(
        factory = {
            val view = RichTextView(context)
            if (mes.contains("```")) {
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            LogUtil.d("humanMes  innner"+needAnima)
            view.setDelayPerChar(if (needAnima) 5L else 0L)
            view.appendContent(currentData)
            view.setTextColor(color)
            view.setTextSize(15f)
            view
        },
        modifier = Modifier,
        onRelease = {
        },
        update = { view ->
            if (mes.contains("```")) {
                // needAnima picks a per-character delay of 5 or 0, reapplied on every update.
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            view.setDelayPerChar(if (needAnima) 5L else 0L)
            view.changeText(currentData)
        }
    )

}


@Preview(showBackground = false)
@Composable
fun ComposeRichTextViewPre(){
    ComposeRichTextView("# test   - fsdfsd")
}
