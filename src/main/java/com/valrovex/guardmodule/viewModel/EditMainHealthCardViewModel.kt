/*
 * Loads one device's health card configuration into a single observable list, lets the UI reorder
 * cards and toggle whether they show, and uploads the result. requestConfig remembers the care
 * object and device identifiers. It then rebuilds allList as the chosen title, the shown cards,
 * the unchosen title and the hidden cards. cardPosChange and changeCard move entries and set
 * isShowOrNot by which side of the unchosen title each card lands on. postConfig stamps the
 * identifiers onto the cards, drops the title rows and numbers the rest in list order before
 * posting, with outcomes reported as toast events on the default EventBus.
 */
package com.valrovex.guardmodule.viewModel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.resultData
import com.valrovex.basemodule.bean.result
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.guardmodule.repository.HealthCardRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@HiltViewModel
class EditMainHealthCardViewModel @Inject constructor(

    private val healthCardRepository: HealthCardRepository,
    private val refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
) : ViewModel() {


    /**
     * Set to true only after a successful upload in postConfig; nothing in this class sets it back
     * to false.
     */
    var postSuccess: MutableState<Boolean> = mutableStateOf(false)

    //刷新加载中
    var isRefreshing by mutableStateOf(false)

    //请求之后Dialog文字提示
    var requestDialogShow by mutableStateOf("")

    //所有选项卡片
    var allList: SnapshotStateList<HealthCardInfo> = mutableStateListOf()

    /**
     * requestConfig stores these and postConfig stamps them onto every card, so requestConfig has
     * to run before postConfig for the upload to carry the right identifiers.
     */
    var mCareObjectId = ""
    var mDeviceCategory = ""
    var mDeviceIterationNumber = ""

    /**
     * 请求所有的健康卡片
     */
    fun requestConfig(careObjectId: String, deviceCategory: String, deviceIterationNumber: String) {

        mCareObjectId = careObjectId
        mDeviceCategory = deviceCategory
        mDeviceIterationNumber = deviceIterationNumber

        viewModelScope.catchLaunch({
            //异常回执
            EventBus.getDefault().post(
                EventBusDealToast("请求失败！")
            )
        }) {

            healthCardRepository.requestHealthCardConfig(
                careObjectId, deviceCategory, deviceIterationNumber
            ).onStart {
                // onStart and onCompletion wrap the whole collection, so the refresh indicator
                // clears whether the flow ends normally or with an error.
                isRefreshing = true
            }.onCompletion {
                isRefreshing = false
            }.defineCatch {
            }.collectLatest {
                it?.apply {

                    resultData(
                        {

                            // A null card list leaves allList as it was.
                            it ?: return@resultData

                            // Cards whose isShow is neither 1 nor 0 fall into neither group and
                            // drop out of the list.
                            val chooseList = it.filter { it.isShow == 1 }

                            val unChooseList = it.filter { it.isShow == 0 }

                            val templateList = arrayListOf<HealthCardInfo>()

                            templateList.add(HealthCardInfo().apply {
                                cardType = HealthCardInfo.TYPE_TITLE_CHOOSE
                            })

                            templateList.addAll(chooseList)

                            templateList.add(HealthCardInfo().apply {
                                cardType = HealthCardInfo.TYPE_TITLE_UNCHOOSE
                            })

                            templateList.addAll(unChooseList)

                            allList.clear()

                            // distinctBy keeps only the first entry for each cardType, so a later
                            // card sharing a type with an earlier entry is left out.
                            allList.addAll(
                                templateList.distinctBy {
                                    it.cardType
                                }
                            )
                        },
                        {
                            //异常回执
                            EventBus.getDefault().post(
                                EventBusDealToast("请求失败！")
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * 修改列表元素位置
     */
    fun cardPosChange(from: Int, to: Int) {

        val fromBean = allList.getOrNull(from) ?: return
        // Title rows can't be dragged, and an out-of-range index ends the call with no change.
        if (fromBean.isTitleOrNot) {
            return
        }


        val toBean = allList.getOrNull(to) ?: return
        // Nothing may be dropped onto the chosen title's slot.
        if (toBean.cardType == HealthCardInfo.TYPE_TITLE_CHOOSE) {
            return
        }

        // The loop keeps overwriting, so indexShow ends at the last unchosen title. A value below
        // 1 means that title is missing or at the top, and the move is refused.
        var indexShow = -1
        allList.forEachIndexed { index, healthCardInfo ->
            if (healthCardInfo.cardType == HealthCardInfo.TYPE_TITLE_UNCHOOSE) {
                indexShow = index
            }
        }

        if (indexShow < 1) {
            return
        }

        // A card that lands below the unchosen title becomes hidden, and one that lands above it
        // becomes shown. Landing on the title's own index depends on direction: with [Tc, A, B,
        // Tu, C], moving A from 1 to 3 hides it and gives [Tc, B, Tu, A, C], while moving C from 4
        // to 3 shows it and gives [Tc, A, B, C, Tu].
        if (to > indexShow) {
            fromBean.isShowOrNot = false
        } else if (to < indexShow) {
            fromBean.isShowOrNot = true
        } else {
            if (from < indexShow) {
                fromBean.isShowOrNot = false
            } else if (from > indexShow) {
                fromBean.isShowOrNot = true
            }
        }

        Log.e("cardPosChange", "from:${from} to:${to} unChoose:${indexShow}")

        // removeAt runs first as the argument, so to is applied to the already shortened list.
        allList.add(
            index = to,
            allList.removeAt(from)
        )
    }

    /**
     * 改变卡片显示与否
     */
    fun changeCard(bean: HealthCardInfo) {

        // A shown card sits above the unchosen title, so removing it shifts the title up one.
        // Inserting at the old title index then makes the card the first hidden one: A at 1 in
        // [Tc, A, B, Tu, C] gives [Tc, B, Tu, A, C].
        if (bean.isShowOrNot) {

            val toRemove = allList.indexOf(bean)
            if (toRemove < 0) {
                return
            }

            var indexShow = -1
            allList.forEachIndexed { index, healthCardInfo ->
                if (healthCardInfo.cardType == HealthCardInfo.TYPE_TITLE_UNCHOOSE) {
                    indexShow = index
                }
            }

            if (indexShow >= 0) {
                bean.isShowOrNot = false
                allList.add(
                    index = indexShow,
                    allList.removeAt(toRemove)
                )
            }

        } else {

            // A hidden card sits below the title, so removing it leaves the title in place.
            // Inserting at the title's index then makes the card the last shown one: C in [Tc, A,
            // B, Tu, C] gives [Tc, A, B, C, Tu].
            val toAdd = allList.indexOf(bean)
            if (toAdd < 0) {
                return
            }

            var indexShow = -1
            allList.forEachIndexed { index, healthCardInfo ->
                if (healthCardInfo.cardType == HealthCardInfo.TYPE_TITLE_UNCHOOSE) {
                    indexShow = index
                }
            }

            // Requiring index 1 or more means the card is never inserted ahead of the title at
            // index 0.
            if (indexShow >= 1) {
                bean.isShowOrNot = true
                allList.add(
                    index = indexShow,
                    allList.removeAt(toAdd)
                )
            }
        }
    }

    fun postConfig() {

        val temp = arrayListOf<HealthCardInfo>()

        // The identifiers are written onto the shared card objects, title rows included, before
        // the copy is made.
        allList.forEach {
            it.careObjectId = mCareObjectId
            it.deviceCategory = mDeviceCategory
            it.deviceIterationNumber = mDeviceIterationNumber
        }

        temp.addAll(allList)

        // Only the copy loses the titles. It holds the same card objects as allList, so the
        // serialNum values written next show through allList too.
        temp.removeIf {
            it.isTitleOrNot
        }

        // Numbering starts at 1 and follows list order, so shown cards get lower numbers than
        // hidden ones.
        temp.forEachIndexed { index, healthCardInfo ->
            healthCardInfo.serialNum = index + 1
        }

        // The check comes after title removal, so a list holding only titles counts as empty and
        // nothing is sent.
        if (temp.isEmpty()) {
            EventBus.getDefault().post(
                EventBusDealToast("卡片列表不能为空")
            )
            return
        }

        viewModelScope.catchLaunch(
            {
                //异常回执
                EventBus.getDefault().post(
                    EventBusDealToast("请求失败！")
                )
            }
        ) {

            healthCardRepository.postHealthCardConfig(
                temp
            ).onStart {
                // The dialog text is set for the upload and cleared on completion, whether the
                // upload succeeds or fails.
                requestDialogShow = "处理中"
            }.onCompletion {
                requestDialogShow = ""
            }
                .defineCatch {
                }
                .collectLatest {
                    it?.apply {
                        // On failure, the second lambda shows the returned message when it is
                        // non-empty and a generic failure text otherwise.
                        result({
                            EventBus.getDefault().post(
                                EventBusDealToast("修改成功！")
                            )

                            // The preference update runs in its own coroutine, so postSuccess is
                            // set without waiting for it.
                            viewModelScope.catchLaunch {
                                refreshSharePreferenceUtil.upHealthCardConfigUpdate()
                            }

                            postSuccess.value = true
                        }, {
                            //异常回执
                            EventBus.getDefault().post(
                                EventBusDealToast(it?.takeIf { it.isNotEmpty() } ?: "请求失败")
                            )
                        })
                    }
                }
        }
    }
}
