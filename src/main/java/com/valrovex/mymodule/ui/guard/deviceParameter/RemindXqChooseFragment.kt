/*
 * Lets the user pick which weekdays a reminder repeats on, then returns the choice to the previous
 * screen. The entry composable reads a comma-separated "taskDate" argument of day numbers and
 * converts it to joined weekday names. It hands that text to WeekDaySelected.changeSelectedState
 * and fills a state list with the result. The content composable draws one toggleable row per
 * entry and, on confirm, takes the selection from WeekDaySelected.getSelectedDay. Each row flips
 * its own selected state, which fades a check image in or out.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoToast
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.ui.view.PreviewLensMyModule
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel

/***
 * @Description 提醒选择重复
 */
@Composable
fun RemindXqChooseFragment(parentViewModel: DeviceRemindQueryViewModel,navHostController: NavHostController){
    // Starts empty and is filled only by the effect below; because it is a snapshot state list,
    // adding items recomposes the content.
    val listData = remember {
        mutableStateListOf<WeekDaySelected>()
    }
    // Read once from the current back stack entry's arguments; remember keeps that first value,
    // and a missing argument gives null.
    val date: MutableState<String?> = remember {
        mutableStateOf<String?>(navHostController.currentBackStackEntry?.arguments?.getString("taskDate"))
    }

    // Keyed on Unit, so the list is built once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(key1 = Unit, block = {
        // Map the stored day numbers ("1".."7") to their display names
        val id = date.value?.split(",")?.map {
            // An unknown token maps to "", so "1,9" joins to "周一、" and removeSuffix trims it to
            // "周一"; a null date skips the map and passes "".
            when (it){
                "1" ->"周一"
                "2" ->"周二"
                "3" ->"周三"
                "4" ->"周四"
                "5" ->"周五"
                "6" ->"周六"
                "7" ->"周日"
                else -> ""
            }
        }

        listData.addAll(WeekDaySelected.changeSelectedState(id?.joinToString("、")?.removeSuffix("、")?: ""))
    })

    RemindXqChooseFragmentContent(navHostController,listData)
}

@Composable
private fun RemindXqChooseFragmentContent(controller: NavHostController,list:List<WeekDaySelected>){
    // The host view is captured here because emoToast is called on a View from inside the click
    // callback.
    val view= LocalView.current
    ScaffoldWithTopBar( title = "选择重复", startCallBack = {
        controller.popBackStack()
    }, content = {
        Column(modifier =  Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            Card(modifier = Modifier.padding(16.dp)) {
                list.forEachIndexed { _, weekDayBean ->
                    LineXq(weekDayBean)
                }
            }
            // Takes the Column's leftover height so the confirm button sits at the bottom.
            Spacer(modifier = Modifier.weight(1f))
            DebounceButton({
                // The selection comes from WeekDaySelected.getSelectedDay, not from list.
                val data=WeekDaySelected.getSelectedDay()
                // With nothing selected, the screen stays open and only a toast is shown.
                if (data.isEmpty()){
                    view.emoToast("请选择重复")
                }else{
                    // Hands the result back under the same "taskDate" key the screen read on
                    // entry; it must be set before popBackStack while previousBackStackEntry still
                    // refers to the caller.
                    controller.previousBackStackEntry?.savedStateHandle?.set("taskDate",data)
                    controller.popBackStack()
                }},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp),
            ) {
                Text(text = "确定")
            }
        }
    })
}

@Composable
private fun LineXq(weekDayBean: WeekDaySelected){
    // Switches between fully shown and fully hidden instead of removing the image, so row layout
    // stays the same either way.
    val alphaValue = if (weekDayBean.selected.value)1f else 0f
    val animatedAlpha by animateFloatAsState(targetValue = alphaValue, label = "alpha")
    Row(
        modifier = Modifier.debouncedClickable {
            // Writing the MutableState recomposes this row, and animateFloatAsState then moves
            // alpha toward the new target.
            weekDayBean.selected.value=!weekDayBean.selected.value
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = weekDayBean.title,
            modifier = Modifier.padding(17.dp),
            color = Color(0xff333333),
            fontSize = 14.sp
        )
        // Fills the row's free width so the check image is pushed to the right edge.
        Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(id = R.mipmap.img_choose), contentDescription = "选择",modifier = Modifier.graphicsLayer {alpha = animatedAlpha })
            Spacer(modifier = Modifier.width(23.dp))
    }
}

@PreviewLensMyModule
@Composable
fun RemindXqChooseFragmentPre(){
    XkAppTheme {
    }
}
