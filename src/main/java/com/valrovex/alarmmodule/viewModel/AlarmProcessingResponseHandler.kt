/*
 * Handles the server reply to dealing with an alarm, and must be called from a coroutine. Status
 * "200" opens the alarm-deal screen. On the IO dispatcher it then rewrites the cached remind
 * banner, drops the handled care object from the stored remind elders and re-saves the pending
 * list read from the DAO. Only after that block returns does it launch a reminder refresh and
 * reset the request state. Status "205" deletes the local records for the alarm's remind id and
 * reloads. Every non-200 reply resets the request state and posts the server message as a toast.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.R
import com.valrovex.alarmmodule.bean.DealAlarmResultBean
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.util.catchLaunch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

suspend fun handleAlarmProcessingResponse(
    viewModel: AlarmViewModel,
    navController: NavHostController,
    alarmId: String,
    bean: ResponseBaseBean<DealAlarmResultBean>?
) {
    // A null reply has a null status, so it falls to the failure branch and posts a toast whose
    // message is null.
    if (bean?.status == "200") {
        viewModel.refreshSharePreferenceUtil.upAlarmUnReadNumber(true)
        // With no deal bean, navigation gets an empty elder id instead of failing.
        val careObjectId: String = viewModel.dealBean?.careObjectId ?: ""
        AlarmNavigationJumpManage.gotoAlarmDealPath(
            navController = navController,
            alarmId = alarmId,
            elderId = careObjectId
        )
        // The caller stays suspended until this whole block, including the collection below,
        // finishes, so the refresh launch and the state reset wait for it.
        withContext(Dispatchers.IO) {
            // Keeps the stored totals except today's alarm count, which drops by one for the
            // handled alarm, not below zero: 3 becomes 2. With no stored banner it is 1 - 1 = 0.
            viewModel.refreshSharePreferenceUtil.upRemindBannerData(
                RemindBanner(
                    remindTotal = viewModel.refreshSharePreferenceUtil.getRemindBannerData()?.remindTotal
                        ?: 0,
                    newRemindTotal = viewModel.refreshSharePreferenceUtil.getRemindBannerData()?.newRemindTotal
                        ?: 0,
                    todayRemindTotal = viewModel.refreshSharePreferenceUtil.getRemindBannerData()?.todayRemindTotal
                        ?: 0,
                    todayMedicalRemindTotal = viewModel.refreshSharePreferenceUtil.getRemindBannerData()?.todayMedicalRemindTotal
                        ?: 0,
                    todayAlarmRemindTotal = ((viewModel.refreshSharePreferenceUtil.getRemindBannerData()?.todayAlarmRemindTotal
                        ?: 1) - 1).coerceAtLeast(0),
                    elderEmpty = navController.context.getString(R.string.app_none),
                    medicalAlarmStatus = navController.context.getString(R.string.app_elder_medication_reminder_status_taken),
                    newStyle = false
                )
            )
            // This reads the same care object id used for navigation, again falling back to an
            // empty string.
            val elderCareId: String = viewModel.dealBean?.careObjectId ?: ""
            viewModel.refreshSharePreferenceUtil.delOneRemindElderToDb(
                elderCareId
            )

            // Each emission is mapped from its first component to remind elders. The empty catch
            // swallows errors, and collectLatest cancels an unfinished save when a newer list
            // arrives.
            viewModel.remindDao.getUserRemindDataWithElderList(SelectRemindConditionBean())
                .map { list ->
                    list.first.map { it.toRemindElder() }
                }.catch {}.collectLatest {
                    viewModel.refreshSharePreferenceUtil.upLoadWaitAlarmRemindElderToDb(it)
                }
        }
        // This is launched in the view model's scope and not awaited, so the refresh can outlive
        // this call and may still be running after the request state is reset below.
        viewModel.viewModelScope.catchLaunch {
            viewModel.remindRepository.refreshRemind(SelectRemindConditionBean())
                .catch {

                }.collectLatest {
                    withContext(Dispatchers.IO) {
                        upTodayRemindCompleteData(it, viewModel)
                    }
                }
        }
        viewModel.netRequest.value = NetWorkStatusEnum.INIT
    } else {
        // On "205", the local reminder and measurement-exception alarm rows keyed by the deal
        // bean's remind id are removed; a missing bean yields an empty id.
        if (bean?.status == "205") {
            withContext(Dispatchers.IO) {
                viewModel.apply {
                    remindDao.deleteRemindElderDataWithID(dealBean?.remindId ?: "")
                    meaExpAlarmDao.deleteMeaExpAlarmDataWithID(remindId = dealBean?.remindId ?: "")
                    viewModel.reloadWaitAlarmRemindElder()
                }
            }
        }
        viewModel.netRequest.value = NetWorkStatusEnum.INIT
        EventBus.getDefault().post(EventBusDealToast(bean?.msg))
    }
}
