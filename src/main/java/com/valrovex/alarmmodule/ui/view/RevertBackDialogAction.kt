/*
 * Closes an existing modal and opens a bottom sheet that asks the user to confirm reverting the
 * item identified by id. The class is itself a no-argument function, so it can be passed anywhere
 * a plain callback is expected. Invoking it builds a column holding a prompt, a red confirm row
 * and a cancel row, separated by thin dividers. The confirm row receives the coroutine scope, the
 * shared revert status, the suspend revert call and the id. The cancel row receives only the sheet
 * builder's lambda argument.
 */
package com.valrovex.alarmmodule.ui.view

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.qhplus.emo.modal.emoBottomSheet
import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.util.debouncedClickable

/**
 * This class does not use revertStatus or revertBackAction itself; it only forwards them to the
 * confirm row's action.
 */
class RevertBackDialogAction(
    private val modal: EmoModal,
    private val view: View,
    private val revertStatus: MutableState<Boolean>,
    private val revertBackAction: suspend (String) -> Boolean,
    private val id: String
) : () -> Unit {
    override fun invoke() {
        // The current modal is dismissed before the sheet is built, so this call never leaves the
        // two open together.
        modal.dismiss()
        // The builder lambda's argument, it, is handed to both row actions, and show() displays
        // the sheet on the given view.
        view.emoBottomSheet {
            Column(
                modifier = Modifier.background(
                    Color.White,
                    RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "确定撤回该条消息吗？",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
                    color = Color(0xFF8B8B8B),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                // A 0.5dp light-grey divider separates the prompt from the confirm row.
                Spacer(
                    modifier = Modifier.height(
                        0.5.dp
                    ).fillMaxWidth().background(Color(0xFFEFEFEF))
                )
                // This scope is remembered inside the sheet's composition, so coroutines launched
                // through it are cancelled when the sheet content leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // A new RevertConfirmAction is built each time this content composes.
                Text(
                    text = "撤回",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp)
                        .debouncedClickable(
                            action = RevertConfirmAction(
                                coroutineScope,
                                revertStatus,
                                revertBackAction,
                                id,
                                it
                            ),
                        ),
                    color = Color(0xFFEE0505),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(
                    modifier = Modifier.height(
                        0.5.dp
                    ).fillMaxWidth().background(Color(0xFFEFEFEF))
                )

                // The cancel action gets only the sheet argument, with no status, id or revert
                // call.
                Text(
                    "取消",
                    modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp)
                        .debouncedClickable(action = RevertCancelAction(it)),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }.show()
    }
}
