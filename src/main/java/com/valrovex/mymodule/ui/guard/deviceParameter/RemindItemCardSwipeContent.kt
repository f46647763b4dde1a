/*
 * Composable content that forms the action revealed behind a swiped reminder card. It draws a red
 * column 70 dp wide with only its end corners rounded to 15 dp, holding a white delete icon above
 * a white 14 sp label. Tapping it just runs the onDelete callback supplied by the owner, so any
 * confirmation or removal logic lives with the caller.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * 侧滑后露出的删除按钮。
 */
internal class RemindItemCardSwipeContent(
    private val onDelete: () -> Unit
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(swipeBox: BoxScope) {
        // run makes the box scope the receiver, but the column uses no box-specific modifiers.
        swipeBox.run {
            // The padding comes before the background and the click handler, so the 1 dp strips
            // above and below are neither red nor tappable. fillMaxHeight takes its height from
            // the enclosing box.
            Column(
                modifier =
                    Modifier
                        .width(70.dp)
                        .fillMaxHeight()
                        .padding(vertical = 1.dp)
                        .background(
                            Color.Red,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 15.dp,
                                topEnd = 15.dp
                            )
                        ).debouncedClickable {
                            // The click goes through the base module's debouncedClickable rather
                            // than a plain clickable.
                            onDelete()
                        },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon comes from the base module's resources, and "删除" serves as its
                // accessibility description.
                Image(painterResource(R.mipmap.icon_delete_white), "删除")
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "删除", color = Color.White, fontSize = 14.sp)
            }
        }
    }
}
