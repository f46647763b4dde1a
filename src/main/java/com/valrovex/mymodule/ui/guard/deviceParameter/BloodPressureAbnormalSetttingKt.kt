/*
 * Builds the settings screen for abnormal blood-pressure reminders in Compose. The entry
 * composable reads objectId and pageType from the current back-stack entry, runs the view model's
 * query once, and passes the view model's state holders to a stateless content composable. Edits
 * go straight into those shared MutableState objects, so the save lambda reads their current
 * values at click time and sends them as four config entries. NetRequestView wraps the body and
 * retries through the same query, RadioChooseItem draws one selectable option row, and a preview
 * drives the content with fixed values.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.signBackGround
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.valrovex.mymodule.viewModel.BloodPressureRemindFragmentViewModel
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.hjq.permissions.XXPermissions
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard

@Composable
fun BloodPressureAbnormalSetting(
  navHostController: NavHostController,
  viewModel: BloodPressureRemindFragmentViewModel = hiltViewModel()
) {
  // remember keeps the argument read on first composition; a missing bundle or key becomes an
  // empty string, which is still passed to query and save.
  val careObjectId by remember {
    mutableStateOf(
      navHostController.currentBackStackEntry?.arguments?.getString("objectId") ?: ""
    )
  }
  // getString with a default already covers a missing key; the elvis covers a null arguments
  // bundle.
  val pageType by remember {
    mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("pageType", "") ?: "")
  }

  // Keyed on Unit, so the query runs once when the screen enters composition, not on every
  // recomposition; later reloads go through the retry lambda.
  LaunchedEffect(Unit) {
    viewModel.query(careObjectId, pageType)
  }
  // Delegated with by so reads track the state; remember only caches the holder reference from the
  // view model.
  val requestStatus by remember { viewModel.requestStatus }
  // Kept as MutableState rather than delegated, so the content can write into the same holders the
  // save lambda later reads.
  val openStatus = remember { viewModel.openParam }
  val startTime = remember { viewModel.startTime }
  val endTime = remember { viewModel.endTime }
  val remindMode = remember { viewModel.remindMode }
  // Defaults are read as plain strings and passed down unchanged to the body.
  val remindModeDefault by remember { viewModel.remindModeDefault }
  val startTimeDefault by remember { viewModel.startTimeDefault }
  val endTimeDefault by remember { viewModel.endTimeDefault }

  BloodPressureAbnormalSettingContent(
    navHostController = navHostController,
    requestStatus = requestStatus,
    openStatus = openStatus,
    startTime = startTime,
    endTime = endTime,
    startTimeDefault = startTimeDefault,
    endTimeDefault = endTimeDefault,
    remindMode = remindMode,
    remindModeDefault = remindModeDefault,
    saveAction = {
      // Show types 349..352: open status, start time, end time, remind mode
      viewModel.saveSetting(
        navHostController,
        careObjectId,
        pageType,
        listOf(
          DeviceParameterSecondBean.CareConfigBean().apply {
            // Each showParam takes the holder's value when saveAction runs, so the latest edits
            // are what gets saved.
            showType = "349"
            showParam = openStatus.value
          },
          DeviceParameterSecondBean.CareConfigBean().apply {
            showType = "350"
            showParam = startTime.value
          },
          DeviceParameterSecondBean.CareConfigBean().apply {
            showType = "351"
            showParam = endTime.value
          },
          DeviceParameterSecondBean.CareConfigBean().apply {
            showType = "352"
            showParam = remindMode.value
          }
        )
      )
    },
    query = { viewModel.query(careObjectId, pageType) }
  )
}

/**
 * Holds no state of its own beyond the holders passed in, which lets the preview drive it without
 * a view model.
 */
@Composable
private fun BloodPressureAbnormalSettingContent(
  navHostController: NavHostController,
  requestStatus: NetWorkStatusEnum,
  openStatus: MutableState<String>,
  startTime: MutableState<String>,
  endTime: MutableState<String>,
  startTimeDefault: String,
  endTimeDefault: String,
  remindMode: MutableState<String>,
  remindModeDefault: String,
  saveAction: () -> Unit,
  query: () -> Unit
) {
  ScaffoldWithTopBar(
    title = "血压异常提醒设置",
    startCallBack = { navHostController.popBackStack() }
  ) {
    NetRequestView(
      navHostController = navHostController,
      status = requestStatus,
      retryAction = remember(query) { suspend { query() } }
    ) {
      bloodPressureAbnormalSettingContentBody(
        openStatus = openStatus,
        saveAction = saveAction,
        startTime = startTime,
        endTime = endTime,
        startTimeDefault = startTimeDefault,
        endTimeDefault = endTimeDefault,
        remindModeDefault = remindModeDefault,
        remindMode = remindMode
      )
    }
  }
}

/**
 * One option row: title, an optional default badge, and a selection icon pushed to the right edge.
 */
@Composable
private fun RadioChooseItem(
  showDefault: Boolean,
  title: String,
  choose: Boolean,
  clickAction: () -> Unit
) {
  Row(
    modifier = Modifier.background(Color.White, RoundedCornerShape(15.dp))
      .debouncedClickable(onClick = remember(clickAction) { { clickAction() } })
      .padding(17.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text = title,
      color = Color(0xFF333333),
      modifier = Modifier.padding(end = 15.dp),
      fontSize = 14.sp
    )
    // The badge is shown only for the option flagged as default.
    if (showDefault) {
      Text(
        text = "默认",
        style = TextStyle(fontSize = 11.sp),
        fontSize = 11.sp,
        color = Color.Black,
        modifier = Modifier.signBackGround()
      )
    }
    // weight(1f) takes up the free space so the icon sits at the end of the row.
    Spacer(modifier = Modifier.weight(1f))
    // choose picks the selected or unselected circle icon; contentDescription is null.
    Image(
      painter = painterResource(
        if (choose) com.valrovex.basemodule.R.mipmap.icon_circle_yellow_select
        else com.valrovex.basemodule.R.mipmap.icon_circle_yellow_unselect
      ),
      contentDescription = null
    )
  }
}

/**
 * Feeds PROGRESS status, sample times and empty actions; remindMode "0" differs from default "1".
 */
@Preview(showBackground = true)
@Composable
private fun BloodPressureAbnormalSettingPreview() {
  XkAppTheme {
    val controller = rememberNavController()

    BloodPressureAbnormalSettingContent(
      navHostController = controller,
      requestStatus = NetWorkStatusEnum.LOADING_VIEW,
      openStatus = remember { mutableStateOf("0") },
      startTime = remember { mutableStateOf("07:00") },
      endTime = remember { mutableStateOf("22:00") },
      startTimeDefault = "07:00",
      endTimeDefault = "22:00",
      remindMode = remember { mutableStateOf("0") },
      remindModeDefault = "1",
      saveAction = { },
      query = { }
    )
  }
}

@Composable
private fun bloodPressureAbnormalSettingContentBody(
    openStatus: MutableState<String>,
    saveAction: () -> Unit,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    startTimeDefault: String,
    endTimeDefault: String,
    remindModeDefault: String,
    remindMode: MutableState<String>
) {
    Column {
        SettingEnableCard(
            "血压异常提醒",
            openStatus.value == "1"
        ) {
            // Any value other than "1" switches to "1", so an unset status turns on at the
            // first tap.
            openStatus.value = if (openStatus.value == "1") "0" else "1"
        }
        // Hiding the section leaves the time and mode states unchanged, so they are still
        // saved when the reminder is off.
        AnimatedVisibility(visible = openStatus.value == "1") {
            // The label is rebuilt only when either time state changes, e.g. "08:00-20:00".
            val showContent by remember {
                derivedStateOf {
                    "${startTime.value}-${endTime.value}"
                }
            }
            Column {
                val view = LocalView.current
                var showState = remember {
                    mutableStateOf(false)
                }
                // The default tag also matches when both stored times lack a leading zero:
                // "8:00" and "9:00" count as the defaults "08:00" and "09:00". Values picked
                // here are always "HH:mm", so they match directly.
                ShowDefaultCard("监测时间段",
                 showContent,
                    startTime.value == startTimeDefault && endTime.value == endTimeDefault
                 || "0" + startTime.value == startTimeDefault &&  "0" + endTime.value == endTimeDefault){
                    // Taps within 500 ms of each other, keyed by the context's TAG, are
                    // ignored, so a double tap never opens two pickers.
                    if (DebounceUtil.clickEnable(500, (view.context as Context?)?.TAG())) {
                        SelectTimePickDialog.Builder(XXPermissions.findActivity(view))
                            .setConfirmClick {  timer ->
                                startTime.value = CalendarUtils.millis2String(timer.sTime,"HH:mm")
                                endTime.value = CalendarUtils.millis2String(timer.eTime,"HH:mm")
                                }
                            .setCancelListern{
                                showState.value =false
                            }
                            .show()

                    }
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .padding(top = 15.dp)
                        .background(Color.White, RoundedCornerShape(15.dp))
                ) {
                    Text(
                        text = "提醒频率",
                        modifier = Modifier.padding(17.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The first argument marks which option is the default; "0" means repeats
                    // within two hours remind only once.
                    RadioChooseItem(
                        remindModeDefault == "0",
                        "2小时内重复触发仅提醒一次",
                        remindMode.value == "0"
                    ) {
                        remindMode.value = "0"
                    }
                    RadioChooseItem(
                        remindModeDefault == "1",
                        "每次异常都提醒",
                        remindMode.value == "1"
                    ) {
                        remindMode.value = "1"
                    }
                }

            }
        }
        // Weight pushes the save button to the bottom only when the Column's height is
        // bounded.
        Spacer(modifier = Modifier.weight(1f))
        // saveAction gets no arguments, so it must read the shared states itself.
        DebounceButton(
            onClick = saveAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(48.dp)
        ) {
            Text(
                "保存",
                softWrap = false,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = Color.White
            )
        }

    }
}
