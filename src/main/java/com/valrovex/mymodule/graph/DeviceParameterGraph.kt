package com.valrovex.mymodule.graph

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

import com.valrovex.mymodule.ModulePage
import com.valrovex.mymodule.ui.guard.deviceParameter.AbnormalSignsAlarmFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.AlwaysBodyMoveSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.BloodOxygenAbnormalSetting
import com.valrovex.mymodule.ui.guard.deviceParameter.BloodPressureAbnormalSetting
import com.valrovex.mymodule.ui.guard.deviceParameter.BreathAbnormalFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.BreathStopFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.CircleCellChooseFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.CircleCellSetting
import com.valrovex.mymodule.ui.guard.deviceParameter.CircleCellSettingT8
import com.valrovex.mymodule.ui.guard.deviceParameter.DeviceRemindEditAndAdd
import com.valrovex.mymodule.ui.guard.deviceParameter.DeviceRemindEditAndAdd2
import com.valrovex.mymodule.ui.guard.deviceParameter.DeviceRemindFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.DeviceTimeHourSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.DeviceWearHandSetting
import com.valrovex.mymodule.ui.guard.deviceParameter.FenceMapFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.HeartAbnormalFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.HeartAbnormalSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.LeaveBedOutTimeSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.LongTimeSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.MediaRemindFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.MonitoringRangeFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.RaiseHandLightScreenSetting
import com.valrovex.mymodule.ui.guard.deviceParameter.RemindXqChooseFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.ReportUpTimeFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.SavePowerFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.SensitiveSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.SoundAlarmFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.T8AlarmSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.TzBreakAbnormalFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.TzLeaveBedOutTimeSettingFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.WearHeartAbnormalFragment
import com.valrovex.mymodule.ui.guard.deviceParameter.WearWatchPhoneSetting
import com.valrovex.mymodule.ui.guard.deviceParameter.Wr5dSettingConfigFragment
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel

/**
 * Registers the "MyModule/oneSettingPrefix" nested graph. Callers navigate with concrete route
 * strings that must match one of the patterns below segment for segment, including any trailing
 * slash before "?".
 */
fun NavGraphBuilder.deviceParameterGraph(navController: NavHostController) {
    // This startDestination must equal the first composable's route pattern character for
    // character, or the graph has no valid start destination.
    navigation(
        startDestination = "MyModule/oneSettingPrefix/time_cycle?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}",
        route = "MyModule/oneSettingPrefix"
    ) {
        composable(
            "MyModule/oneSettingPrefix/time_cycle?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(navArgument("deviceType") {
                // deviceType is declared IntType, so a value that is passed must parse as an Int.
                // Every other argument in this pattern stays a String.
                type = NavType.IntType
            })
        ) {
            DeviceTimeHourSettingFragment(navController)
        }
        // 心率异常提醒
        composable(
            "MyModule/oneSettingPrefix/heart_alarm?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(navArgument("deviceType") {
                type = NavType.IntType
            })
        ) {
            HeartAbnormalSettingFragment(navController)
        }
        // 长时间不活动提醒
        composable(
            "MyModule/oneSettingPrefix/device_long_time_setting?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(navArgument("deviceType") {
                type = NavType.IntType
            })
        ) {
            LongTimeSettingFragment(navController)
        }
        // 血压异常提醒
        composable("MyModule/oneSettingPrefix/device_pressure_remind_setting?pageType={pageType}&objectId={objectId}") {
            BloodPressureAbnormalSetting(navController)
        }
        // 血氧异常提醒
        composable("MyModule/oneSettingPrefix/device_oxygen_remind_setting?pageType={pageType}&objectId={objectId}") {
            BloodOxygenAbnormalSetting(navController)
        }
        // Nested graph for the remind screens. Its route string is also the key passed to
        // getBackStackEntry in the screens below, so renaming it means changing all four lookups.
        navigation(
            startDestination = "MyModule/remindPrefix/remind_query/{careObjectId}/{deviceCategory}?deviceList={deviceList}",
            route = "MyModule/remindPrefix"
        ) {
            composable(
                "MyModule/remindPrefix/remind_query/{careObjectId}/{deviceCategory}?deviceList={deviceList}",
                arguments = listOf(navArgument("deviceCategory") {
                    // deviceCategory is a required path segment and must parse as an Int.
                    // deviceList stays a String query argument.
                    type = NavType.IntType
                })
            ) { navBackStackEntry ->
                // 获取同一个 Navigation Graph 内的 ViewModel 实例
                val parentEntry = remember(
                    navBackStackEntry
                ) {
                    // The lookup is wrapped in remember keyed on this entry, so it runs once per
                    // entry instead of on every recomposition. It only succeeds while the
                    // "MyModule/remindPrefix" graph entry is on the back stack, which holds for
                    // screens declared inside it.
                    navController.getBackStackEntry("MyModule/remindPrefix")
                }
                // The ViewModel is scoped to the parent graph entry, not to this screen. The
                // query, add, add2 and time screens therefore share one DeviceRemindQueryViewModel
                // instance for as long as the graph stays on the back stack.
                val viewModel: DeviceRemindQueryViewModel = hiltViewModel(parentEntry)
                DeviceRemindFragment(viewModel, navController)
            }
            // This screen takes no shared ViewModel and does not see the state held by the other
            // remind screens.
            composable("MyModule/remindPrefix/remind_media_query/{careObjectId}") {
                MediaRemindFragment(navController)
            }
            // title is a required path segment. deviceId is an optional query argument.
            composable(
                "MyModule/remindPrefix/remind_add/{title}?deviceId={deviceId}"
            ) { navBackStackEntry ->
                // 获取同一个 Navigation Graph 内的 ViewModel 实例
                val parentEntry = remember(
                    navBackStackEntry
                ) {
                    navController.getBackStackEntry("MyModule/remindPrefix")
                }
                val viewModel: DeviceRemindQueryViewModel = hiltViewModel(parentEntry)
                DeviceRemindEditAndAdd(viewModel, navController)
            }
            composable(
                "MyModule/remindPrefix/remind_add2/{title}?deviceId={deviceId}"
            ) { navBackStackEntry ->
                // 获取同一个 Navigation Graph 内的 ViewModel 实例
                val parentEntry = remember(
                    navBackStackEntry
                ) {
                    navController.getBackStackEntry("MyModule/remindPrefix")
                }
                val viewModel: DeviceRemindQueryViewModel = hiltViewModel(parentEntry)
                DeviceRemindEditAndAdd2(viewModel, navController)
            }

            // Uses the same graph-scoped ViewModel, so a time chosen here is visible to the add
            // screens after popping back.
            composable(
                "MyModule/remindPrefix/remind_add_time?taskDate={taskDate}"
            ) { navBackStackEntry ->
                // 获取同一个 Navigation Graph 内的 ViewModel 实例
                val parentEntry = remember(
                    navBackStackEntry
                ) {
                    navController.getBackStackEntry("MyModule/remindPrefix")
                }
                val viewModel: DeviceRemindQueryViewModel = hiltViewModel(parentEntry)
                RemindXqChooseFragment(viewModel, navController)
            }
        }
        // careObjectId is a required path segment, and pageType is an optional query argument.
        composable("MyModule/oneSettingPrefix/heart_abnormal/{careObjectId}?pageType={pageType}") {
            HeartAbnormalFragment(navController)
        }
        // The route has a slash before "?", so a caller's string must include it too.
        composable("MyModule/oneSettingPrefix/wear_heart_abnormal/?pageType={pageType}&objectId={objectId}") {
            WearHeartAbnormalFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/sound_alarm_path/?pageType={pageType}&objectId={objectId}&deviceType={deviceType}") {
            SoundAlarmFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/breath_abnormal/{careObjectId}?pageType={pageType}") {
            BreathAbnormalFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/save_power?pageType={pageType}&objectId={objectId}&deviceType={deviceType}") {
            SavePowerFragment(navController)
        }
        // This screen's only argument is imei, unlike the pageType/objectId screens around it.
        composable("MyModule/oneSettingPrefix/phone_setting?imei={imei}") {
            WearWatchPhoneSetting(navController)
        }
        composable("MyModule/oneSettingPrefix/wr5d_config?pageType={pageType}&objectId={objectId}") {
            Wr5dSettingConfigFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/t8_config?pageType={pageType}&objectId={objectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}") {
            T8AlarmSettingFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/tz_out_bed_time?deviceId={deviceId}") {
            TzLeaveBedOutTimeSettingFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/update_report_time?deviceId={deviceId}") {
            ReportUpTimeFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/MonitoringRange?deviceId={deviceId}") {
            MonitoringRangeFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/BreakAbnormal?deviceId={deviceId}") {
            TzBreakAbnormalFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/signAlarmConfig?deviceId={deviceId}") {
            AbnormalSignsAlarmFragment(navController)
        }
        // This screen takes careObjectId, not objectId like its neighbours, so callers must use
        // that key.
        composable("MyModule/oneSettingPrefix/wear_hand?pageType={pageType}&careObjectId={careObjectId}&deviceType={deviceType}&deviceIterationNumber={deviceIterationNumber}") {
            DeviceWearHandSetting(navController)
        }
        composable("MyModule/oneSettingPrefix/circle_call?pageType={pageType}&objectId={objectId}&deviceType={deviceType}") {
            CircleCellSetting(navController)
        }

        composable("MyModule/oneSettingPrefix/circle_call_t8?pageType={pageType}&objectId={objectId}&deviceType={deviceType}") {
            CircleCellSettingT8(navController)
        }

        // haveChooseId and index arrive as String query arguments. No type is declared for them.
        composable("MyModule/oneSettingPrefix/circle_call_t8_choose?careObjectId={careObjectId}&haveChooseId={haveChooseId}&index={index}") {
            CircleCellChooseFragment(navController)
        }
        // The same list as CircleCellSettingT8 opens it, the slot named by title.
        composable("${ModulePage.CIRCLE_LIST_PAGE_T8}/{careObjectId}/{haveChooseId}?title={title}") {
            CircleCellChooseFragment(navController)
        }

        composable("MyModule/oneSettingPrefix/light_screen?pageType={pageType}&objectId={objectId}&deviceType={deviceType}") {
            RaiseHandLightScreenSetting(navController)
        }
        composable("MyModule/oneSettingPrefix/breath_stop/{careObjectId}?pageType={pageType}") {
            BreathStopFragment(navController)
        }
        composable("MyModule/oneSettingPrefix/leave_bed_out_time/{careObjectId}?pageType={pageType}") {
            LeaveBedOutTimeSettingFragment(navController)
        }
        composable(
            "MyModule/oneSettingPrefix/fall_sensitive/?pageType={pageType}&objectId={objectId}&deviceIterationNumber={deviceIterationNumber}",
            arguments = listOf(navArgument("objectId") {
                type = NavType.StringType
            })
        ) {
            SensitiveSettingFragment(navController)
        }

        composable("MyModule/oneSettingPrefix/always_move/{careObjectId}?pageType={pageType}") {
            AlwaysBodyMoveSettingFragment(navController)
        }

        // No arguments, so this route string is matched exactly.
        composable("MyModule/oneSettingPrefix/fence") {
            FenceMapFragment(navController)
        }
    }
}
