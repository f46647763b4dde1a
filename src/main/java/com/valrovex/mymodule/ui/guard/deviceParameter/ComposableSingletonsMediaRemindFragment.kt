/*
 * Holds composable lambdas as fields of one object, so callers reuse the same instances. Three
 * take a content slot and render it inside XkAppTheme, one draws a fixed title in a RowScope, two
 * draw a WheelPickerDivider from the width and height they receive, and one renders
 * MediaRemindFragmentContent with sample data. None of them reads outside state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.bean.response.MediaRemindItemBean

// Shared, non-capturing composable lambdas used by the medication reminder screen.
object `ComposableSingletons$MediaRemindFragmentKt` {

    /**
     * Calls content() inside a trailing lambda handed to XkAppTheme, as lambda-3 does. The cast
     * gives the field a typed composable function that callers invoke with a content slot.
     */
    internal val `lambda-1` = composableLambdaInstance(
        key = -254217164,
        tracked = false,
        block = @Composable { 
            content: @Composable () -> Unit ->
            XkAppTheme { 
                content()
            }
        }) as @Composable (@Composable () -> Unit) -> Unit

    /**
     * Passes the slot straight through as XkAppTheme's content parameter.
     */
    internal val `lambda-2` = composableLambdaInstance(
        key = -2146082499,
        tracked = false,
        block = @Composable { 
            content: @Composable () -> Unit ->
            XkAppTheme(content = content)
        },
    ) as @Composable (@Composable () -> Unit) -> Unit

    internal val `lambda-3` = composableLambdaInstance(
        key = 642173793,
        tracked = false,
        block = @Composable { 
            content: @Composable () -> Unit ->
            XkAppTheme {
                content()
            }
        }) as @Composable (@Composable () -> Unit) -> Unit

    /**
     * Ignores the RowScope receiver and shows only the fixed title text in black at 18 sp.
     */
    internal val `lambda-4` = composableLambdaInstance(
        key = 233340748,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = "添加吃药提醒",
                color = Color.Black,
                fontSize = 18.sp
            )
        }) as @Composable RowScope.() -> Unit


    /**
     * The first Dp becomes longDivider and the second dividerHeight, so (200.dp, 1.dp) gives
     * longDivider = 200.dp and dividerHeight = 1.dp.
     */
    internal val `lambda-5` = composableLambdaInstance(
        key = -885396894,
        tracked = false,
        block = @Composable { scope: BoxScope, width: Dp, height: Dp ->
                scope.WheelPickerDivider(longDivider = width, dividerHeight = height)
        }) as @Composable BoxScope.(Dp, Dp) -> Unit
    /**
     * Same body as lambda-5, stored under a different key.
     */
    internal val `lambda-6` = composableLambdaInstance(
        key = 639345995,
        tracked = false,
        block = @Composable { scope: BoxScope, width: Dp, height: Dp ->
            scope.WheelPickerDivider(longDivider = width, dividerHeight = height)
        }) as @Composable BoxScope.(Dp, Dp) -> Unit

    // Preview content with placeholder data and no-op callbacks.
    internal val `lambda-7` = composableLambdaInstance(
        key = 1496733976,
        tracked = false,
        block = @Composable {
            // Supplies a fresh NavController, the INIT status and a one-item list of default
            // DataBean.
            MediaRemindFragmentContent(
                rememberNavController(),
                NetWorkStatusEnum.INIT,
                listOf(MediaRemindItemBean.DataBean()),
                { _, _ -> },
                { _, _, _ -> },
                {},
                {}
            )
        }
    ) as @Composable () -> Unit
}
