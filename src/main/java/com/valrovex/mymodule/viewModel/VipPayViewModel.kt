/*
 * Holds the Compose state for a VIP purchase screen and drives each step from choosing a package
 * to paying for it. An elder list is mirrored from a database flow, and packages are loaded for
 * one care object. The UI then picks a tab, which is a service type, and a price config, and the
 * chosen entry is posted as an order. Alipay or WeChat payment is launched from the order's
 * response. getElderVipPackage must run before updateTabChooseIndex or postOrder, because those
 * read the loaded package lists. Alipay reports its result inline, while a WeChat result arrives
 * later as an EventBus event that must match the stored prepayId.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.WechatPaySuccessInfo
import com.valrovex.basemodule.config.PaymentWayConfig
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import com.valrovex.mymodule.bean.response.VipPackAgeTwo
import com.valrovex.mymodule.bean.response.VipPackAgeTwo.PriceConfigsBean
import com.valrovex.mymodule.repository.VipRepository
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPayViewModel@Inject constructor(
    private val xkDataBase: XkDataBase,
    private val vipRepository: VipRepository,
    val refreshSharePreferenceUtil: RefreshSharePreferenceUtil
): ViewModel() {
    /**
     * Null until the database flow first emits; getElderVipPackage looks up elderBean here, so a
     * call before that emission leaves elderBean null.
     */
    var elderBeanList = mutableStateOf<List<ElderBean>?>(null)
    var elderBean = mutableStateOf<ElderBean?>(null)
    /**
     * Set true by an Alipay success or by a matching WeChat callback, and never reset to false in
     * this class.
     */
    var paySuccess = mutableStateOf<Boolean>(false)
    /**
     * Index into currentRequestVipPackage; postOrder reads the config at this index, so it must be
     * in range.
     */
    var vipChooseIndex = mutableStateOf<Int>(0)
    var currentRequestVipPackage = mutableStateOf<List<PriceConfigsBean>>(
        mutableListOf()
    )

    /**
     * extraGuard and sendDays mirror the gift fields of the selected price config, and fall back
     * to 0 when those fields are absent.
     */
    var extraGuard= mutableStateOf<Int>(0)
    var sendDays = mutableStateOf<Int>(0)

    /**
     * One entry per loaded package's serviceType, in the same order as vipPackListBean.
     */
    var tabList = mutableStateOf<List<String>>(listOf())
    var tabChooseIndex = mutableStateOf<Int>(0)

    init {
        // collectLatest keeps writing each new list into state for as long as viewModelScope
        // lives.
        viewModelScope.launch {
            val elderFlow = xkDataBase.elderDao.findEldersListFlow()
            elderFlow.collectLatest {
                elderBeanList.value = it
            }
        }

        // Registering lets receive get WechatPaySuccessInfo events; onCleared removes the
        // registration.
        EventBus.getDefault().register(this)
    }

    fun updateVipChooseIndex(index: Int) {
        vipChooseIndex.value = index
        try {
            // If the index is out of range or a gift field is null, the exception is caught below.
            // vipChooseIndex is updated anyway, and any field not yet assigned keeps its old
            // value.
            sendDays.value = currentRequestVipPackage.value.get(index).giftGuardianServiceTime!!
            extraGuard.value = currentRequestVipPackage.value.get(index).giftRescueServiceNumber!!
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    fun updateTabChooseIndex(index: Int,tab:String){
        tabChooseIndex.value = index
        vipChooseIndex.value = 0
        // Picks the first package whose serviceType text equals tab, or an empty list if none
        // does. For example, tab "2" with packages of types 1 and 2 selects the second package's
        // priceConfigs.
        currentRequestVipPackage.value =  vipPackListBean?.firstOrNull {
            it.serviceType.toString()==tab
        }?.priceConfigs?:listOf()

        // Gift values come from the first config whose own serviceType matches tab, and become 0
        // when no config matches.
        sendDays.value =currentRequestVipPackage.value.firstOrNull {
            it.serviceType.toString()==tab
        }?.giftGuardianServiceTime?:0
        extraGuard.value =currentRequestVipPackage.value.firstOrNull {
            it.serviceType.toString()==tab
        }?.giftRescueServiceNumber?:0
    }
    /**
     * 查询vip套餐
     */
    var vipPackListBean : List<VipPackAgeTwo>?  = listOf()
    /**
     * Selects the elder, resets the choice index and requests packages. A null response or a
     * status other than "200" clears the tabs and shows the message, but keeps the previous
     * vipPackListBean and current configs.
     */
    fun getElderVipPackage(defaultCareObjectId: String) {
        elderBean.value =
            elderBeanList.value?.firstOrNull { it.careObjectId == defaultCareObjectId }
        vipChooseIndex.value = 0
        viewModelScope.catchLaunch {
            vipRepository.requestVipPackage(defaultCareObjectId).apply {
                if (this?.status != "200") {
                    tabList.value = listOf()
                    EventBusDealToast.postMes(this?.msg)
                } else {
                    tabList.value =this?.body?.map {
                        it.serviceType.toString()
                    }?: listOf()

                    // Plain field, not Compose state; it is read later by updateTabChooseIndex.
                    vipPackListBean = this?.body
                    // The first package's configs are shown by default, and tabChooseIndex is not
                    // reset here.
                    currentRequestVipPackage.value = this?.body?.firstOrNull()?.priceConfigs?: listOf()

                    val first = currentRequestVipPackage.value.firstOrNull()
                    sendDays.value = first?.giftGuardianServiceTime ?: 0
                    extraGuard.value = first?.giftRescueServiceNumber?:0
                }
            }
        }
    }

    /**
     * 创建中心vip订单
     */

    fun postOrder(context: Context,payWay: String) {
        Log.e("paymentChoose", "postOrder")
        // With no elder selected, the list holds one empty string.
        val careObjectIds = listOf(elderBean.value?.careObjectId?:"")
        // Requires loaded configs and an in-range vipChooseIndex; get throws before any coroutine
        // starts.
        postCenterVipOrder(
            CenterVipPostBean(
                careObjectIds,//关注的对象id
                currentRequestVipPackage.value.get(vipChooseIndex.value).discountPrice,
                payWay,
                currentRequestVipPackage.value.get(vipChooseIndex.value).guardianServicePriceConfigId
            ),
            context)

    }

    private fun postCenterVipOrder(post:CenterVipPostBean, context: Context) {
        Log.e("paymentChoose", "postCenterVipOrder =${Gson().toJson(post)}")
        viewModelScope.catchLaunch({}, {
            vipRepository.postCenterVipInfo(post).apply {
                // On "200", the body's payment parameters are used according to the chosen payWay.
                // Alipay proceeds only with a non-blank sign and an Activity context, because
                // payByOpenAlipay takes an Activity.
                if (this?.status == "200") {
                    (this?.body as CenterVipOrderBean?)?.apply {
                        when (post.payWay) {
                            PaymentWayConfig.PAYMENTWAY_ALIPAY ->
                                this.aliPayParam?.apply {
                                    if (this.sign.isNullOrBlank().not()) {
                                        if (context is Activity) {
                                            payByOpenAlipay(this, context)
                                        } else {
                                            LogUtil.e("不是Activity")
                                        }
                                    }
                                }
                            PaymentWayConfig.PAYMENTWAY_WECHAT ->
                                this.wechatPayParam?.let {
                                    payByOpenWechat(post,it,context)
                                }
                            else -> {}
                        }
                    }
                } else {
                    // A null response or a failing status shows the server message, or the
                    // fallback text.
                    EventBus.getDefault().post(
                        EventBusDealToast(
                            this?.msg ?: "提交订单失败！"
                        )
                    )
                }

            }
        })
    }
    /**
     * 支付宝支付
     */

    private fun payByOpenAlipay(order: AliPayParamBean, context: Activity) {
        // Builds that are not formal switch the Alipay SDK to its sandbox before paying.
        if (!ConstantUtil.isFormal) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        viewModelScope.catchLaunch {
            flow {
                // payV2 blocks until the user finishes, so flowOn(IO) keeps it off the collecting
                // thread, and the state is written in the launching context.
                val result = PayTask(context).payV2(order.sign, true)
                val paymentResult = AlipayPaymentResult(result)
                emit(paymentResult)
            }.flowOn(Dispatchers.IO)
                .collectLatest {
                    if (it.paySuccess()) {
                        EventBus.getDefault().post(EventBusDealToast("支付成功！"))
                        paySuccess.value = true
                    } else {
                        EventBus.getDefault().post(EventBusDealToast("支付失败！"))
                    }
                }
        }
    }

    private fun payByOpenWechat(post: CenterVipPostBean,order: WechatPayParamBean, context: Context) {
        // The order's local_map is created if absent and given the first subscribed care object
        // id, or an empty string.
        if (order.local_map == null) {
            order.local_map = HashMap<String, String>()
        }
        order.local_map?.put(
            "careObjectId", post.subscriptionObjectIds?.firstOrNull()?:""
        )
        viewModelScope.catchLaunch {
            flow {
                // The app id is registered (an empty string if null) before the request is sent.
                // sendReq returns without the payment outcome, which comes later as a
                // WechatPaySuccessInfo event.
                val api = WXAPIFactory.createWXAPI(context, null)
                api.registerApp(order.appId ?: "")
                api.sendReq(order.toWeChatReq())
                emit(order)
            }.flowOn(Dispatchers.IO)
                .collectLatest {
                    // The stored order supplies the prepayId that payWechatSuccess compares
                    // against; it is assigned only after sendReq has been called.
                    paySuccessOrderInfoBeforeCallBack = it
                    Log.e("paymentChoose", "payByOpenWechat:${Gson().toJson(order)}")
                }
        }
    }

    /**
     * Null until a WeChat request is sent, and not cleared after a success.
     */
    var paySuccessOrderInfoBeforeCallBack: WechatPayParamBean? = null

    /**
     * MAIN thread mode means payWechatSuccess writes paySuccess on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(info: WechatPaySuccessInfo) {
        payWechatSuccess(info)
    }

    override fun onCleared() {
        // Unregistering stops events reaching a cleared view model; it pairs with the registration
        // in init.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * 微信支付成功回调
     */
    private fun payWechatSuccess(info: WechatPaySuccessInfo) {
        //仅处理与当前订单 prepayId 一致的回调
        if (paySuccessOrderInfoBeforeCallBack != null
            && paySuccessOrderInfoBeforeCallBack!!.prepayId != null
            && paySuccessOrderInfoBeforeCallBack!!.prepayId == info.prepayId
        ) {
            // Both refreshes run as separate coroutines, and paySuccess is set without waiting for
            // either. An empty id is passed when no elder is selected.
            viewModelScope.catchLaunch {
                refreshSharePreferenceUtil.refreshCenterVipBuySuccess(elderBean.value?.careObjectId?:"")
            }
            viewModelScope.catchLaunch {
                refreshSharePreferenceUtil.upUserUpdate(true)
            }
            paySuccess.value = true
        }
    }

}
