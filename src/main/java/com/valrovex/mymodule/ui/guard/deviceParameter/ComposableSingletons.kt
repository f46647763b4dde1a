/*
 * Holds ready-made composable lambdas for the fence map screen, each stored once as a static field
 * so callers share one instance instead of building a new lambda on every composition. The first
 * three are small text and image slots. The fourth draws FenceTopView with locally remembered
 * default state, so it can render without any outside state being passed in.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.mymodule.R

object ComposableSingletons {
    object FenceMapFragmentKt {
        /**
         * Typed as a RowScope extension, so it fits only slots that expect row-scoped content,
         * such as a button's content.
         */
        @JvmField
        val lambda_1: @Composable RowScope.() -> Unit = {
             Text(text = "保存")
        }

        /**
         * Grey 13sp text that takes no parameters, so any plain composable slot can hold it.
         */
        @JvmField
        val lambda_2: @Composable () -> Unit = {
            androidx.compose.material3.Text(
                text = "标记地图或输入精确地址",
                color = Color(0xFFA1A8B8),
                fontSize = 13.sp
            )
        }

        @JvmField
        val lambda_3: @Composable () -> Unit = {
             Image(
                painter = painterResource(R.mipmap.img_open_track_gray),
                contentDescription = "查找"
            )
        }

        // FenceTopView with placeholder state and no-op callbacks
        @JvmField
        val lambda_4: @Composable () -> Unit = {
            val controller = androidx.navigation.compose.rememberNavController()
            val netStatus = NetWorkStatusEnum.INIT
            val intState = remember {
                // remember keeps each state across recompositions; without it, every recomposition
                // would reset these values to 0, false, an empty string and (0.0, 0.0).
                mutableStateOf(0)
            }
            val boolState = remember {
                mutableStateOf(false)
            }
            val intState2 = remember {
                mutableStateOf(0)
            }
            val stringState = remember {
                mutableStateOf("")
            }
            val pointState = remember {
                mutableStateOf(PositionPoint(0.0,0.0))
            }
            val pointState2 = remember {
                mutableStateOf(PositionPoint(0.0,0.0))
            }
            FenceTopView(
                controller,
                netStatus,
                emptyList(),
                intState,
                boolState,
                intState2,
                stringState,
                pointState,
                pointState2, {}, {}, {})
        }
    }
}
