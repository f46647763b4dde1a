/*
 * Wraps each lazy-list row in a white Card with 10dp of top padding and 16dp at each side, and
 * fills it with DeviceItemContent for that row's index. The list state, unbind flag, view,
 * callback and dispose state pass through unchanged, so one instance can serve every row, and rows
 * differ only by index.
 */
package com.valrovex.deviceModule.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.valrovex.deviceModule.bean.DeviceHaveBindBean

/**
 * Implements the row lambda type directly, so an instance can be passed wherever an index-taking
 * item lambda is expected.
 */
class DeviceListItem(
    private val deviceList: MutableState<MutableList<DeviceHaveBindBean.DataBean>>,
    private val startUnBind : MutableState<Boolean>,
    private val view: View,
    private val unbindAction: (item: DeviceHaveBindBean.DataBean) -> Unit,
    private val disposeState: MutableState<Boolean>
) : @Composable LazyItemScope.(index:Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // There is no bottom padding, so the gap between cards comes only from each card's top
        // padding.
        Card (
            Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            content = DeviceItemContent(
                deviceList = deviceList,
                index = index,
                startUnBind = startUnBind,
                view = view,
                unbindAction = unbindAction,
                disposeState = disposeState
            )
        )

    }
}
