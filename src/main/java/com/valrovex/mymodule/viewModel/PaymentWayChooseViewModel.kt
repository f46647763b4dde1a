/*
 * Handles picking WeChat Pay or Alipay and submitting a VIP order for one of two order types.
 * `initData` stores the order object once and derives `price` from it. `postOrder` writes the
 * chosen way onto that object and runs a flow whose stage handlers and result handler all receive
 * this view model; the `payByOpen*` methods then start the payment coroutines. An Alipay success
 * publishes an `Event` into `paySuccess` and triggers the refresh in `paySuccessNotify`. A WeChat
 * success arrives later through EventBus and is accepted only when its `prepayId` matches
 * `paySuccessOrderInfoBeforeCallBack`. The instance is registered with EventBus in `init` and
 * unregistered in `onCleared`.
 */
package com.valrovex.mymodule.viewModel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.EnvUtils
import com.google.gson.Gson
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.Event
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.paymentOrder.AliPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.AlipayPaymentResult
import com.valrovex.basemodule.bean.paymentOrder.PaymentSuccessInfo
import com.valrovex.basemodule.bean.paymentOrder.WechatPayParamBean
import com.valrovex.basemodule.bean.paymentOrder.WechatPaySuccessInfo
import com.valrovex.basemodule.config.PaymentWayConfig
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.mymodule.bean.local.PayChooseItemBean
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import com.valrovex.mymodule.bean.post.Vip120PostBean
import com.valrovex.mymodule.repository.VipRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class PaymentWayChooseViewModel @Inject constructor(
    internal val vipRepository: VipRepository,
    val refreshSharePreferenceUtil:RefreshSharePreferenceUtil
): ViewModel(){

    /**
     * Typed `Any` so it can hold either a `CenterVipPostBean` or a `Vip120PostBean`; any other
     * type is stored but ignored by both `initData` and `postOrder`.
     */
    private var curOrderInfo:Any?=null
    val wechatPayItem : PayChooseItemBean
    val alipayItem : PayChooseItemBean
    init {
        // Registering here and unregistering in `onCleared` keeps `receive` subscribed for exactly
        // the view model's lifetime.
        EventBus.getDefault().register(this)
        wechatPayItem= PayChooseItemBean(R.mipmap.img_pay_wechatpay,"微信支付","亿万用户的选择，更快更安全", PaymentWayConfig.PAYMENTWAY_WECHAT)
        alipayItem= PayChooseItemBean(R.mipmap.img_pay_alipay,"支付宝支付","支付宝支付更安全", PaymentWayConfig.PAYMENTWAY_ALIPAY)
    }

    //预期支付的价格
    var price by mutableStateOf("")
    //选择哪个支付方式
    var choose by mutableStateOf(PaymentWayConfig.PAYMENTWAY_WECHAT)


    //支付成功事件
    var paySuccess = MutableStateFlow<Event<PaymentSuccessInfo>?>(null)

    //是否正在提交订单
    var posting by mutableStateOf(false)

    /**
     * Acts as a precondition for WeChat callbacks: while it is null, `payWechatSuccess` drops
     * every event. Its `local_map` is read for "careObjectId" when the success is reported.
     */
    var paySuccessOrderInfoBeforeCallBack: WechatPayParamBean?=null
    /**
     * Only the first call made while no order is stored takes effect, so later calls cannot swap
     * the order or reset the price. For example, a `CenterVipPostBean` with a null `amount` sets
     * `price` to "". Passing null leaves the slot open for a later call.
     */
    fun initData(paymentInfo:Any?) {
        if (curOrderInfo == null) {
            curOrderInfo = paymentInfo
            curOrderInfo?.let {params ->
                when{
                    params is CenterVipPostBean ->{
                        price= params.amount?:""
                    }
                    params is Vip120PostBean ->{
                        price= params.realAmount?:""
                    }
                }
            }

        }
    }




    fun postOrder(context: Context){
        Log.e("paymentChoose","postOrder")
        // When no order was ever stored, a toast request is posted over EventBus and nothing is
        // submitted.
        curOrderInfo?:let {
            EventBus.getDefault().post(EventBusDealToast("未获取订单信息！"))
            return
        }
        curOrderInfo?.let {
            if (it is CenterVipPostBean) {
                it.payWay = choose
                // `payWay` is written in every case, but the order is sent only when the context
                // is an `Activity`; any other context does nothing further.
                if (context is Activity){
                    postCenterVipOrder(it,context)

                }
            }else if (it is Vip120PostBean){
                it.payWay = choose
                if (context is Activity){
                    postVip120Order(it,context)

                }
            }

        }
    }
    private fun postVip120Order(
        post: Vip120PostBean,
        context: Activity,
    ){
        Log.e("paymentChoose","postCenterVipOrder ="+ Gson().toJson(post))
        viewModelScope.catchLaunch {
            // Each stage gets this view model. `onCompletion` runs whether the flow ends normally
            // or with an error, and the exception then reaches the `catch` stage. Each emitted
            // value goes to `handleVip120OrderResult` together with the post and the activity.
            flow(Vip120OrderFlowBlock(this@PaymentWayChooseViewModel, post))
                .onStart(Vip120OrderStartPosting(this@PaymentWayChooseViewModel))
                .onCompletion { Vip120OrderEndPosting(this@PaymentWayChooseViewModel)(this) }
                .catch(Vip120OrderCatchBlock(this@PaymentWayChooseViewModel))
                .collectLatest { handleVip120OrderResult(it, post, this@PaymentWayChooseViewModel, context) }
        }
    }


    private fun postCenterVipOrder(
        post: CenterVipPostBean,
        context: Activity,
    ){
        Log.e("paymentChoose","postCenterVipOrder ="+ Gson().toJson(post))
        viewModelScope.catchLaunch {
            // Same pipeline as the Vip120 path, except the stage handlers are wrapped in lambdas
            // and `CenterVipOrderResultHandler` is passed straight to `collectLatest`.
            flow { PostCenterVipOrderFlow(this@PaymentWayChooseViewModel, post)(this) }
                .onStart { PostCenterVipOrderStart(this@PaymentWayChooseViewModel)(this) }
                .onCompletion { PostCenterVipOrderDone(this@PaymentWayChooseViewModel)(this) }
                .catch { PostCenterVipOrderError(this@PaymentWayChooseViewModel)(this, it) }
                .collectLatest(CenterVipOrderResultHandler(post, this@PaymentWayChooseViewModel, context))
        }
    }


    //开启支付宝支付
    internal fun payByOpenAlipay2(
        post:Vip120PostBean,
        order: AliPayParamBean,
        context: Activity
    ){
        // Outside formal mode, the Alipay SDK's static environment is switched to sandbox before
        // the payment coroutine starts.
        if (!ConstantUtil.isFormal) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX) //沙箱模式
        }
        viewModelScope.catchLaunch { alipay2PayCoroutine(context, order, post) }
    }

    //开启支付宝支付
    internal fun payByOpenAlipay(
        post: CenterVipPostBean,
        order: AliPayParamBean,
        context: Activity
    ){
        if (!ConstantUtil.isFormal) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX) //沙箱模式
        }
        viewModelScope.catchLaunch { alipayPayCoroutine(context, order, post) }
    }

    internal fun payByOpenWechat(
        post:CenterVipPostBean,
        order: WechatPayParamBean,
        context: Activity
    ){
        // Creates `local_map` if needed so that "careObjectId" can be stored and later read back
        // in `payWechatSuccess`. For example, ids ["a","b"] store "a", and a null or empty list
        // stores "".
        order.local_map?: run {
            order.local_map=HashMap()
        }
        order.local_map?.put("careObjectId", post.subscriptionObjectIds?.firstOrNull()?:"")
        // 记录订单，微信回调时按prepayId匹配
        viewModelScope.catchLaunch { PayByOpenWechatRunner(context, order, this@PaymentWayChooseViewModel).run() }

    }

    internal fun payByOpenWechat2(
        post:Vip120PostBean,
        order: WechatPayParamBean,
        context: Activity
    ){
        order.local_map?:run { order.local_map=HashMap() }
        order.local_map?.put("careObjectId",post.careObjectId)
        // 记录订单，微信回调时按prepayId匹配
        viewModelScope.catchLaunch { PayByOpenWechat2Runner(context, order, this@PaymentWayChooseViewModel).run() }
    }



    internal fun payAlipaySuccess(
        appPost:CenterVipPostBean,
        serviceOrder: AliPayParamBean,
        alipayResult:AlipayPaymentResult,

        ){
        viewModelScope.catchLaunch {
            // `careObjectId` is the first subscription id, or null when the list is null or empty;
            // in that case `paySuccessNotify` receives "".
            paySuccess.value = Event(PaymentSuccessInfo().apply {
                type = PaymentWayConfig.PAYMENTWAY_ALIPAY
                careObjectId = appPost.subscriptionObjectIds?.firstOrNull()
            })
            // 支付成功后刷新Vip状态
            paySuccessNotify(appPost.subscriptionObjectIds?.firstOrNull()?:"")
        }

    }

    internal fun payAlipaySuccess(
        appPost:Vip120PostBean 
    ){
        viewModelScope.catchLaunch {
            paySuccess.value = Event(PaymentSuccessInfo().apply {
                type = PaymentWayConfig.PAYMENTWAY_ALIPAY
                careObjectId = appPost.careObjectId
            })
            // 支付成功后刷新Vip状态
            paySuccessNotify(appPost.careObjectId?:"")
        }

    }

    private fun payWechatSuccess(info:WechatPaySuccessInfo){
        val prepayId = paySuccessOrderInfoBeforeCallBack?.prepayId
        // Both ids must be non-null and equal. An event for another order, or one arriving before
        // the field is set, is ignored silently.
        if (prepayId != null && prepayId==info.prepayId){
            paySuccess.value= Event(PaymentSuccessInfo().apply {
                type = PaymentWayConfig.PAYMENTWAY_WECHAT
                careObjectId =paySuccessOrderInfoBeforeCallBack?.local_map?.get("careObjectId")
            })
            paySuccessNotify(paySuccessOrderInfoBeforeCallBack?.local_map?.get("careObjectId")?:"")
        }
    }


    /**
     * The VIP refresh and the user-data update run in two separate coroutines, so they execute
     * independently and in no fixed order.
     */
    private fun paySuccessNotify(careObjectId:String){
        /**
         * 支付成功后刷新vip状态，并更新用户数据
         */
        viewModelScope.catchLaunch { 
            refreshSharePreferenceUtil.refreshCenterVipBuySuccess(careObjectId)
        }
        viewModelScope.catchLaunch {
            refreshSharePreferenceUtil.upUserUpdate(true)
        }
    }



    //接收微信支付eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receive(info:WechatPaySuccessInfo){
        payWechatSuccess(info)
    }

    /**
     * Unregistering before `super.onCleared()` stops EventBus from delivering WeChat results to a
     * cleared view model.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
