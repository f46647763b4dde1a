/*
 * Builds a Compose tip dialog: a rounded card with a bold title, a caller-supplied body and up to
 * two buttons. TipTextDialog only supplies a padded text body to TipDialog. TipDialog opens the
 * platform Dialog, pins font scaling to 1 and hands everything to TipDialogContent for layout.
 * Each button appears only when its label is non-blank. A back press or outside tap reaches the
 * negative action only when systemCancel is true. None of these functions hold visibility state,
 * so the dialog stays up until the caller stops composing it.
 */
package com.valrovex.basemodule.baseui

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton

/**
 *
 * 功能描述 : 支持自定义文字的弹框组件
 */
@Composable
fun TipTextDialog(
    content: String,
    title: String = "提示",
    systemCancel: Boolean = false,
    negativeButtonText: String = "",
    negativeAction: (() -> Unit)? = null,
    positiveText: String = "我知道了",
    positiveAction: () -> Unit,
) {

    // Arguments are passed by position, so their order must match TipDialog's parameter list,
    // where systemCancel comes after negativeButtonText rather than before it as here.
    TipDialog(
        title,
        negativeButtonText,
        systemCancel,
        negativeAction,
        positiveText,
        positiveAction,
    ) {
        //文字
        Text(
            content,
            modifier = Modifier.padding(top = 30.dp).padding(horizontal = 20.dp),
        )
    }
}

/**
 *
 * 功能描述 : 支持自定义文字及主体的弹框组件
 */
@Composable
fun TipDialog(
    title: String = "提示",
    negativeButtonText: String = "",
    systemCancel: Boolean = false,
    negativeAction: (() -> Unit)? = null,
    positiveText: String = "我知道了",
    positiveAction: () -> Unit,
    TipContent: @Composable () -> Unit
) {

    //对不同处理返回键的情况进行处理
    Dialog({
        // With systemCancel false the request is dropped, so back press and outside taps leave the
        // dialog up; with it true but negativeAction null, nothing happens either.
        if (systemCancel) negativeAction?.invoke()
    }) {
        // Only the screen density is kept, so sp equals dp inside the dialog: a 16.sp label stays
        // 16dp even at a system font scale of 1.3, which would otherwise give 20.8dp.
        val currentDensity = LocalDensity.current.density
        val fontScale = 1f // 字体缩放固定为 1

        // 使用自定义字体缩放重写 Density
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = currentDensity,
                fontScale = fontScale
            ),
        ) {
            // Everything in here is composed under the overridden density, so the fixed font scale
            // also covers caller-supplied TipContent.
            TipDialogContent(
                title,
                TipContent,
                positiveText,
                positiveAction,
                negativeButtonText,
                negativeAction
            )
        }
    }
}

/**
 * Preview only: negativeAction is left null, so the cancel button renders but does nothing when
 * tapped.
 */
@Preview
@Composable
fun TipTextDialogPre() {
    XkAppTheme {
        Surface {
            TipTextDialog(
                content = "这是您要显示的具体消息内容，可以比较长。",
                title = "自定义标题：提示", // 自定义标题
                negativeButtonText = "取消", // 自定义“取消”
                positiveText = "确定",     // 自定义“确定”
                positiveAction = {},
            )
        }
    }
}

/**
 * Lays out title, body and buttons top to bottom, centred; it opens no window itself, so it can be
 * placed inside any container.
 */
@Composable
fun TipDialogContent(
    title: String,
    TipContent: @Composable (() -> Unit),
    positiveText: String,
    positiveAction: () -> Unit,
    negativeButtonText: String = "",
    negativeAction: (() -> Unit)? = null
) {
    Surface (
        shape = RoundedCornerShape(15.dp),
    ){
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            // Title color and size are fixed here rather than taken from the theme.
            Text(
                title,
                modifier = Modifier.padding(top = 20.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // No padding is added around the body here; spacing comes from the caller, as
            // TipTextDialog adds 30dp on top.
            TipContent()
            //处理按钮的布局
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ){
                // The button row is framed by 15dp spacers on both ends, and the weighted buttons
                // share the remaining width equally.
                Spacer(Modifier.width(15.dp))
                //此时默认使用肯定按钮，默认文字为“我知道了”，也支持自定义
                if (positiveText.isNotBlank())
                    // A blank positiveText removes this button entirely, including the default
                    // label.
                    DebounceButton(
                        { positiveAction() },
                        modifier = Modifier.weight(1f).padding(vertical = 22.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = btnYellow,
                            contentColor = textCommon//这是字体的颜色了
                        ),
                    ){
                        // The explicit white color takes precedence over the textCommon
                        // contentColor for this label.
                        Text(positiveText,
                            color = Color.White,
                            fontSize = 16.sp,
                            style = TextStyle(),
                        )
                    }
                //按钮之间的间隔
                if (negativeButtonText.isNotBlank()){
                    Spacer(Modifier.width(15.dp))
                    // Whether this button shows depends only on its label; a null negativeAction
                    // still shows it, but tapping it does nothing.
                    DebounceButton(
                        { negativeAction?.invoke() },
                        modifier = Modifier.weight(1f).padding(vertical = 22.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White,
                        ),
                        border = BorderStroke(1.dp, purple80),
                    ){
                        Text(negativeButtonText,
                            color = purple80,
                            fontSize = 16.sp,
                            style = TextStyle(),
                        )
                    }
                }
                // The trailing spacer keeps a 15dp margin on the right edge of the row.
                Spacer(Modifier.width(15.dp))
            }
        }
        }
}
