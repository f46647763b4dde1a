/*
 * Builds a screen for loading and saving a wearer's profile (sex, age, hand circumference, height
 * and weight) for one care object. The stateful composable reads objectId and pageType from the
 * current back-stack entry. It starts a one-time load through the view model and hands the view
 * model's MutableState fields to a stateless content composable. Form edits write straight into
 * those shared states, so the save callback only has to read their current values and pack them
 * into five config beans. Each bean is tagged with a fixed showType code.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.Wr5dSettingFragmentViewModel

/**
 * 描述：佩戴人信息设置
 */
@Composable
fun Wr5dSettingConfigFragment(
    controller: NavHostController,
    model: Wr5dSettingFragmentViewModel = hiltViewModel()
) {
    // remember keeps the same state object across recompositions, and reading requestStatus.value
    // below subscribes this composable to its changes.
    val requestStatus = remember {
        model.requestStatus
    }
    //照护对象id
    val objectId = remember {
        // The ?: "" covers a missing back-stack entry or missing arguments, so objectId is always
        // a non-null string and may be empty.
        mutableStateOf(
            controller.currentBackStackEntry?.arguments?.getString("objectId", "")
                ?: ""
        )
    }

    // These are the view model's own state objects, not copies, so edits made in the form change
    // the model's values directly.
    val sex = remember {
        model.sex
    }
    val age = remember {
        model.age
    }
    val handCircumference = remember {
        model.handCircumference
    }
    val high = remember {
        model.high
    }
    val weight = remember {
        model.weight
    }
    // Read the same way as objectId and falls back to an empty string, then passed unchanged to
    // both the load and the save call.
    val pageType = remember {
        mutableStateOf(
            controller.currentBackStackEntry?.arguments?.getString("pageType", "")
                ?: ""
        )
    }

    // Keyed on Unit, the load runs once when the screen enters composition and does not run again
    // on recomposition.
    LaunchedEffect(Unit) {
        //获取腕戴版本配置
        model.getWr5dConfig(objectId.value, pageType.value)
    }

    Wr5dSettingConfigContent(controller, requestStatus.value, {
    }, sex, age, handCircumference, high, weight) {
        // The list is built when save is pressed, so it carries the latest edited values. Each
        // showType code is paired with one field, in the order sex, age, hand circumference,
        // height, weight.
        model.setWr5dConfig(
            controller, objectId.value, pageType.value, mutableListOf(
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "353"
                    showParam = sex.value
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "354"
                    showParam = age.value
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "355"
                    showParam = handCircumference.value
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "356"
                    showParam = high.value
                },
                DeviceParameterSecondBean.CareConfigBean().apply {
                    showType = "357"
                    showParam = weight.value
                }
            )
        )
    }
}

//佩戴人信息设置内容
@Composable
internal fun Wr5dSettingConfigContent(
    controller: NavHostController,
    nwse: NetWorkStatusEnum,
    query: () -> Unit,
    sex: MutableState<String>,
    age: MutableState<String>,
    handCircumference: MutableState<String>,
    high: MutableState<String>,
    weight: MutableState<String>,
    save: () -> Unit,
) {
    // The back action only pops the back stack, so leaving this way discards unsaved edits.
    ScaffoldWithTopBar(
        title = "佩戴人信息设置",
        startCallBack = {
            controller.popBackStack()
        }) {
        val refresh = remember {
            mutableStateOf(false)
        }
        DisposableEffect(key1 = Unit) {
            onDispose {
                refresh.value = false
            }
        }
        val localView = LocalView.current
        // retryAction is remembered with query as its key, so a new wrapper is created only when a
        // different query lambda is passed in.
        NetRequestView(
            controller,
            nwse,
            retryAction = remember(query) {
                {
                    query()
                }
            },
        ) {
            // A click handler with no indication and its own interaction source lets a tap on
            // empty space clear focus from the number fields without showing a ripple.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null) {
                        localView.clearFocus()
                    }
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
            ) {
                // A single remembered array is shared by every row, so all rows use the same
                // column widths and the array is not reallocated on recomposition.
                val width = remember {
                    arrayOf(100, 100, 100)
                }

                RowDivider(ColorModel(Color(0xFFF1F6FA), RoundedCornerShape(8.dp)))
                // The two radio rows together form the sex choice: "1" checks the first and "2"
                // the second. Any other value, such as an empty string before loading, leaves both
                // unchecked.
                RowItem(
                    title = "性别:",
                    width = width,
                    sex.value == "1",
                    rowType = RowType.RADIO_BTN,
                    showDivider = 0,
                    extraColor = ColorModel(Color.Transparent, RoundedCornerShape(8.dp))
                ) {
                    sex.value = "1"
                }
                RowItem(
                    title = "性别:",
                    width = width,
                    sex.value == "2",
                    rowType = RowType.RADIO_BTN,
                    showDivider = 0,
                    extraColor = ColorModel(Color.Transparent, RoundedCornerShape(8.dp))
                ) {
                    sex.value = "2"
                }
                RowDivider()
                // NUMBER rows receive the MutableState itself, so typing updates age in place with
                // no separate change callback.
                RowItem(
                    title = "年龄:",
                    width = width,
                    rowType = RowType.NUMBER,
                    showDivider = 0,
                    extraColor = ColorModel(Color.Transparent, RoundedCornerShape(8.dp)),
                    value = age
                )
                RowDivider()
                RowItem(
                    title = "手围:",
                    width = width,
                    rowType = RowType.NUMBER,
                    showDivider = 0,
                    extraColor = ColorModel(Color.Transparent, RoundedCornerShape(8.dp)),
                    value = handCircumference
                )
                RowDivider()
                RowItem(
                    title = "高度:",
                    width = width,
                    rowType = RowType.NUMBER,
                    showDivider = 0,
                    extraColor = ColorModel(Color.Transparent, RoundedCornerShape(8.dp)),
                    value = high
                )
                RowDivider()
                // The last row uses the same tinted colour as the opening RowDivider, while the
                // rows between them are transparent.
                RowItem(
                    title = "体重:",
                    width = width,
                    rowType = RowType.NUMBER,
                    showDivider = 0,
                    extraColor = ColorModel(Color(0xFFF1F6FA), RoundedCornerShape(8.dp)),
                    value = weight
                )

                // The button calls save as it is, so the values are sent as the strings entered,
                // with no checks at this level.
                XkTextBtn(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 60.dp, end = 60.dp, top = 20.dp, bottom = 10.dp),
                    text = "保存",
                    fontColor = Color.White,
                    buttonColor = MaterialTheme.colorScheme.primary
                ) {
                    save()
                }
            }
        }
    }
}

/**
 * With a fresh NavController there is no back-stack entry argument, so objectId and pageType both
 * fall back to empty strings in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun Wr5dSettingConfigFragmentPreview() {
    XkAppTheme {
        Wr5dSettingConfigFragment(rememberNavController())
    }
}
