/*
 * Wraps DeviceCardContent in a white Material 3 card for one lazy-list row. The card is padded
 * 10dp on top and on both sides but not at the bottom, so cards stacked in a list are spaced by
 * each card's top padding.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valrovex.mymodule.bean.response.StartLearningBean

@Composable
internal fun LazyItemScope.DeviceCardItem(
    device: StartLearningBean.DataBean,
    startLearningAction: (StartLearningBean.DataBean) -> Unit,
) {
    Card(
        modifier = Modifier.padding(top = 10.dp).padding(horizontal = 10.dp), colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        DeviceCardContent(device, startLearningAction)
    }
}
