package com.valrovex.alarmmodule.ui.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Content of the elder detail card: a ConstraintLayout holding the card's rows, with the bean and
 * callbacks passed to them.
 */
@Composable
internal fun ColumnScope.ElderDetailCardContent(
    bean: ElderDetailBean,
    onUpdateLocation: () -> Unit,
    onGotoHistoryTrack: () -> Unit,
    onChangeDevice: (index: Int) -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp)) {
        ElderDetailCardLayoutContent(bean, onUpdateLocation, onGotoHistoryTrack, onChangeDevice)
    }
}
