/*
 * Renders, inside a parent column, a tappable list of alarm keywords built from eight nullable
 * state holders, each with one fixed label. The list is rebuilt on every recomposition and skips
 * holders whose value is null. Reading those states here makes the list follow their changes. On
 * click, each row passes its label and state pair to tipClickAction. tipImageLayerAction gets the
 * same pair and sets the alpha of the check image at the row's end.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

@Composable
internal fun ColumnScope.TipsContent(
    tip1: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip2: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip3: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip4: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip5: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip6: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip7: MutableState<DeviceParameterSecondBean.CareConfigBean?>,
    tip8: MutableState<DeviceParameterSecondBean.CareConfigBean?>
) {
    // Only configured keywords are listed, each with its fixed label
    val tipList = mutableListOf<Pair<String,MutableState<DeviceParameterSecondBean.CareConfigBean?>>>()
    if (tip1.value != null) {
        tipList.add(Pair("救命救命",tip1))
    }
    // tip5 is checked right after tip1, so with tip1, tip2 and tip5 all set, the rows read tip1,
    // tip5, tip2.
    if (tip5.value != null) {
        tipList.add(Pair("救救我救救我",tip5))
    }
    if (tip2.value != null) {
        tipList.add(Pair("救命啊救命啊",tip2))
    }
    if (tip3.value != null) {
        tipList.add(Pair("救命呀救命呀",tip3))
    }
    if (tip4.value != null) {
        tipList.add(Pair("救救哦救救哦",tip4))
    }
    if (tip6.value != null) {
        tipList.add(Pair("报警报警",tip6))
    }
    if (tip7.value != null) {
        tipList.add(Pair("管家管家",tip7))
    }
    // tip8 is checked last, so its label ends the list whenever it is set.
    if(tip8.value != null){
        tipList.add(Pair("自定义关键词",tip8))
    }
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        tipList.forEach {
            Row(
                modifier = Modifier.clickable {
                    // The whole pair is passed, so the handler gets both the label and the state
                    // holder it belongs to.
                    tipClickAction(it)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = it.first?:"",
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .padding(vertical = 15.dp)
                )
                // The weighted spacer takes all spare width and pushes the image to the row's
                // right side.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.mipmap.img_choose), contentDescription ="选择" ,
                        modifier = Modifier.graphicsLayer {
                            // Alpha is set in the graphics layer, so the image keeps its space in
                            // the row whatever value tipImageLayerAction returns.
                            alpha = tipImageLayerAction(tip = it)
                        }

                )
                // This fixed gap keeps the image away from the row's right edge.
                Spacer(modifier = Modifier.width(23.dp))
            }
        }
    }

}
