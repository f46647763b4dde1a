/*
 * Builds the Compose screen for setting an electronic fence for a chosen elder. FenceMapFragment
 * takes shared state holders from FenceViewModel and passes them, with save and retry callbacks,
 * to FenceTopView. FenceTopView draws a top bar and wraps FenceTopViewContent in NetRequestView,
 * so the network status and retry decide what is shown. A LaunchedEffect, and the retry callback,
 * load the fence of the elder at the current index. MapCard is a radio-style row that the content
 * can use for choosing an option.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.RequestFenceMapBean
import com.valrovex.mymodule.viewModel.FenceViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun FenceMapFragment(
    navController: NavHostController,
    mapviewModel: FenceViewModel = hiltViewModel()
) {


    // remember keeps each view-model state object for the life of this composition. Reads of
    // .value then track the MutableStates that the view model owns, and the view model is not
    // asked for them again on recomposition.
    val location = remember {
        mapviewModel.location
    }
    val familyLocation = remember {
        mapviewModel.familyLocation
    }

    // Through the by delegate, elderList is read as the list value itself, so reading it inside
    // snapshotFlow below makes list changes emit.
    val elderList by remember {
        mapviewModel.elderList
    }
    val elderCurrent = remember {
        mapviewModel.elderCurrent
    }

    // This runs on every recomposition. Reading location.value here also subscribes this scope to
    // location changes.
    LogUtil.d("位置信息   " + location.value.latitude)


    // Reload the fence of the selected elder whenever the elder list changes
    LaunchedEffect(elderCurrent.value) {
        // The effect restarts when elderCurrent changes, which cancels the old collector.
        // collectLatest also drops an unfinished handler when a newer list arrives.
        snapshotFlow {
            elderList
        }
            .collectLatest { list ->
                if (!list.isNullOrEmpty() && list.size > elderCurrent.value) {
                    mapviewModel.getFenceMap(list[elderCurrent.value].careObjectId)
                }
            }

    }



    val isoepn = remember {
        mapviewModel.isoepn
    }
    val selectedOption = remember {
        mapviewModel.selectedOption
    }

    val circle = remember {
        mapviewModel.circle
    }



    val netRequest by remember {
        mapviewModel.netRequest
    }
    // Arguments are positional and must match FenceTopView's parameter order. The last lambda
    // fills requestLocation, which is empty here, so location requests from the content do
    // nothing.
    FenceTopView(
        navController,
        netRequest,
        elderList,
        elderCurrent,
        isoepn,
        circle,
        selectedOption,
        location,
        familyLocation,
        {
            // The bean built by the content goes to the view model together with navController.
            mapviewModel.setFenceMap(navController, it)

        },
        {
            // Retry repeats the effect's bounds check and refetches the current elder's fence. A
            // null or empty list does nothing.
            elderList?.apply {

                if (this.isNotEmpty() && this.size > elderCurrent.value) {
                    mapviewModel.getFenceMap(this[elderCurrent.value].careObjectId)
                }
            }
        },
        {
        }
    )

}

@Composable
private fun FenceTopView(
    navController: NavHostController,
    netStatus: NetWorkStatusEnum,
    elderList: List<ElderBean>,
    elderCurrent: MutableState<Int>,
    isOpen: MutableState<Boolean>,
    radiusNumber1: MutableState<Int>,
    selectedOption: MutableState<String>,
    positionPoint: MutableState<PositionPoint>,
    familyLocation: MutableState<PositionPoint?>,
    saveAction: (RequestFenceMapBean) -> Unit,
    retry: () -> Unit,
    requestLocation: () -> Unit
) {

    // These coordinates start at 0.0 and live only in this composable. They go to the content but
    // not to the view model, so they reset when FenceTopView leaves composition.
    val locationx = remember {
        mutableStateOf(0.0)
    }
    val locationy = remember {
        mutableStateOf(0.0)
    }

    Column(
        modifier = Modifier
            .background(bgPageGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopBar(
            title = "电子围栏设置",
            startCallBack = {
                navController.popBackStack()
            }
        )
        NetRequestView(navHostController = navController, netStatus, retry) {

            // FenceTopViewContent returns a function that the trailing () calls at once. Its
            // argument order differs from FenceTopView's: selectedOption comes before saveAction,
            // and the radius comes after it.
            FenceTopViewContent(
                elderList,
                elderCurrent,
                isOpen,
                selectedOption,
                saveAction,
                radiusNumber1,
                locationx,
                locationy,
                requestLocation,
                positionPoint,
                familyLocation
            )()


        }

    }


}

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun FenceMapFragmentPre() {
    // The preview renders only an empty themed container.
    XkAppTheme(darkTheme = false, dynamicColor = false) {
    }
}

/**
 * Selection state is owned by the caller. The card only shows it and reports clicks through
 * onSelected.
 */
@Composable
internal fun MapCard(
    content: String,
    showDefault: Boolean,
    selected: Boolean,
    onSelected: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp)
    ) {
        // selectable comes before padding, so the touch target includes the padding.
        // Role.RadioButton exposes the selected state to accessibility services.
        Row(
            modifier = Modifier
                .selectable(
                    selected,
                    role = Role.RadioButton,
                    onClick = onSelected

                )
                .padding(15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                content,
                modifier = Modifier
                    .padding(end = 10.dp),
                color = Color.Black,
                fontSize = 14.sp
            )

            // The "默认" badge appears only when showDefault is true.
            if (showDefault) {
                Text(
                    "默认",
                    modifier = Modifier.signBackGround(),
                    color = Color.Black,
                    fontSize = 11.sp,
                    style = TextStyle(
                        fontSize = 11.sp
                    )
                )

            }
            // The weighted spacer pushes the check icon to the row's end.
            Spacer(Modifier.weight(1f))

            // The drawable switches with selected. "勾选" is the image's content description.
            Image(
                painterResource(
                    if (selected) R.mipmap.icon_circle_yellow_select else R.mipmap.icon_circle_yellow_unselect
                ),
                "勾选"
            )

        }
    }
}
