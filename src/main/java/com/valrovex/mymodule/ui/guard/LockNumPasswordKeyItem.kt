/*
 * Draws one cell of a 12-cell numeric keypad grid and edits a shared password string when it is
 * tapped. Indices 0 to 8 type the digits 1 to 9, index 10 types 0, and index 11 deletes the last
 * character. Index 9 is an invisible spacer. Every edit goes through the MutableState passed in,
 * so anything reading that state sees the new value at once.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.mymodule.R

/**
 * One instance can serve the whole grid, because each cell gets its behaviour only from the index
 * passed to Item.
 */
internal class LockNumPasswordKeyItem(private val passwordInput: MutableState<String>) {
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        Box(contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .then(
                        if (index == 9 || index == 11) {
                            Modifier.alpha(0f)
                        } else {
                            Modifier.alpha(1f)
                        }
                    )
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                    .clip(CircleShape)
                    .border(0.5.dp, textCommon, CircleShape)
                    .background(Color.White)
                    .wrapContentHeight()
                    .aspectRatio(1f)
                    .clickable(
                        onClick = {
                            if (index < 9) {
                                // The limit of 9 matches the save button's upper bound. Once the
                                // input is "123456789", further digit taps are ignored.
                                if (passwordInput.value.length < 9) {
                                    // The grid index is shifted to the digit it shows. Index 4
                                    // appends "5", because adding an Int to a String appends its
                                    // decimal text.
                                    passwordInput.value += (index + 1)
                                }
                            } else if (index == 10) {
                                if (passwordInput.value.length < 9) {
                                    passwordInput.value += "0"
                                }
                            } else if (index == 11) {
                                // dropLast on an empty string returns an empty string, so deleting
                                // with no input is harmless.
                                passwordInput.value = passwordInput.value.dropLast(1)
                            }
                        }
                    ),
                Arrangement.Center,
                Alignment.CenterVertically
            ) {
                // Cells 9 and 11 get a space rather than empty text, so their rows keep the same
                // height as the digit cells.
                val str = if (index < 9) {
                    "${index + 1}"
                } else if (index == 10) {
                    "0"
                } else {
                    " "
                }
                Text(str, modifier = Modifier.padding(vertical = 5.dp), fontSize = 30.sp)
            }
            if (index == 11) {
                // The delete icon sits in the Box outside the transparent Row, so it stays visible
                // while the circle behind it does not.
                Image(
                    painterResource(id = R.mipmap.icon_delete_keyborad),
                    contentDescription = "下拉",
                    modifier = Modifier.size(29.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
