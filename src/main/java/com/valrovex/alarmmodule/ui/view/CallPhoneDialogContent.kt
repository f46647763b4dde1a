/*
 * Draws a bottom panel with a scrollable list of call items and an orange cancel text, filling the
 * screen behind it. Three remembered states are created once: a flag driving the permission
 * dialog, the chosen alarm bean and the chosen call item. The same state objects go both to the
 * list content and to the CALL_PHONE permission request's confirm action. This is the only link
 * between a list selection and the later call through callAction.
 */
package com.valrovex.alarmmodule.ui.view

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.bean.CallItemBean
import com.valrovex.basemodule.baseui.XkRequestPermission

internal class CallPhoneDialogContent(
    private val callAction: (AlarmDisponseBean, CallItemBean) -> Unit,
    private val cancelAction: () -> Unit,
    private val list: List<CallItemBean>
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // The panel is aligned to the bottom of the full-screen box. Clip comes before
            // background, so the white fill takes the 15dp rounded top corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = CallPhoneEmptyAction)
                    .align(Alignment.BottomCenter)
                    .clip(
                        RoundedCornerShape(
                            topStart = 15.dp, topEnd = 15.dp, 0.dp, 0.dp
                        )
                    )
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Starts false and is passed as showRequestDialog, so the permission dialog stays
                // hidden until something sets it to true.
                val state = remember { mutableStateOf(false) }
                // Empty bean and an item with an empty label are initial values only, held until a
                // selection replaces them.
                val alarmBeanState = remember { mutableStateOf(AlarmDisponseBean()) }
                val itemState = remember { mutableStateOf(CallItemBean("")) }
                XkRequestPermission(
                    showRequestDialog = state,
                    permissionList = listOf(
                        Manifest.permission.CALL_PHONE,
                    ), "拨打电话需要申请电话权限",
                    "缺少电话权限，去系统设置相关权限", remember(callAction) {
                        ConfirmCallAction(
                            callAction, alarmBeanState, itemState
                        )
                    }
                )
                // Height is bounded between 100dp and 350dp, so long lists scroll inside the panel
                // instead of pushing the cancel text off screen.
                LazyColumn(
                    modifier = Modifier.heightIn(100.dp, 350.dp),
                    content = CallPhoneListContent(
                        list,
                        state,
                        alarmBeanState,
                        itemState
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(top = 17.dp, bottom = 25.dp)
                        .clickable(onClick = cancelAction),
                    text = "取消",
                    fontSize = 15.sp,
                    color = Color(0xffff8f2d)
                )
            }
        }
    }
}
