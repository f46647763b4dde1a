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
import com.alipay.sdk.app.PayTask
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
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.mymodule.bean.local.PayChooseItemBean
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import com.valrovex.mymodule.bean.post.Vip120PostBean
import com.valrovex.mymodule.repository.VipRepository
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class PaymentWayChooseViewModel @Inject constructor(
    private val vipRepository: VipRepository,
    val refreshSharePreferenceUtil:RefreshSharePreferenceUtil
): ViewModel(){

    private var curOrderInfo:Any?=null
    val wechatPayItem : PayChooseItemBean
    val alipayItem : PayChooseItemBean
    init {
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
    var isPosting by mutableStateOf(false)

    var paySuccessOrderInfoBeforeCallBack: WechatPayParamBean?=null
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
        curOrderInfo?:let {
            EventBus.getDefault().post(EventBusDealToast("未获取订单信息！"))
            return
        }
        curOrderInfo?.let {
            if (it is CenterVipPostBean) {
                it.payWay = choose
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
        val errorHandle: (Throwable) -> Unit = {
            isPosting=false
        }
        viewModelScope.catchLaunch(errorHandle){
            flow { emit(vipRepository.postVip120Order(post)) }
                .onStart{
                    //设置uitab 正在发送订单
                    isPosting=true
                }
                .onCompletion {
                    //设置uitab 订单发送结束
                    isPosting=false
                }
                .defineCatch {
                    Log.e("paymentChoose","exception")
                    EventBus.getDefault().post(EventBusDealToast(it.message))
                    isPosting=false
                }
                .collectLatest {result->
                    //json解析
                    Log.e("paymentChoose","value =$result")
                    if (result.responseStatus.success){
                        result.appPayParams?.let {
                            Log.e("paymentChoose","parse payment str1 ${result.appPayParams}")
                            //依照支付方式，作二次解析
                            when(post.payWay){
                                PaymentWayConfig.PAYMENTWAY_WECHAT ->{
                                    Log.e("paymentChoose","去支付微信")
                                    payByOpenWechat2(
                                        post,
                                        it as WechatPayParamBean,
                                        context
                                    )
                                    isPosting=false
                                }
                                PaymentWayConfig.PAYMENTWAY_ALIPAY ->{
                                    Log.e("paymentChoose","去支付支付宝")
                                    payByOpenAlipay2(
                                        post= post,
                                        it as AliPayParamBean,
                                        context
                                    )
                                    isPosting=false
                                }
                                else->{
                                    EventBus.getDefault()
                                        .post(EventBusDealToast("联系在线客服(${result.responseStatus.errorKey})充值中心异常(${post.payWay})"))
                                    isPosting=false
                                }
                            }

                        }
                    }else{
                        EventBus.getDefault()
                            .post(EventBusDealToast("联系在线客服(${result.responseStatus.errorKey})充值中心异常"))
                        isPosting=false
                    }

                }
        }
    }


    private fun postCenterVipOrder(
        post: CenterVipPostBean,
        context: Activity,

    ){
        Log.e("paymentChoose","postCenterVipOrder ="+ Gson().toJson(post))
        val errorHandle: (Throwable) -> Unit = {
            isPosting=false
        }
        viewModelScope.catchLaunch(errorHandle){
            flow { emit(vipRepository.postCenterVipOrder(post)) }
                .onStart{
                    //设置uitab 正在发送订单
                    isPosting=true
                }
                .onCompletion {
                    //设置uitab 订单发送结束
                    isPosting=false
                }
                .defineCatch {
                    Log.e("paymentChoose","exception")
                    EventBus.getDefault().post(EventBusDealToast(it.message))
                    isPosting=false
                }
                .collectLatest {result->
                    //json解析
                    Log.e("paymentChoose","value =$result")
                    if (result.responseStatus.success){
                        result.appPayParams?.let {
                            Log.e("paymentChoose","parse payment str1 ${result.appPayParams}")
                            //依照支付方式，作二次解析
                            when(post.payWay){
                                PaymentWayConfig.PAYMENTWAY_WECHAT ->{
                                    Log.e("paymentChoose","去支付微信")
                                    payByOpenWechat(
                                        post = post,it as WechatPayParamBean,
                                        context
                                    )
                                    isPosting=false
                                }
                                PaymentWayConfig.PAYMENTWAY_ALIPAY ->{
                                    Log.e("paymentChoose","去支付支付宝")
                                    payByOpenAlipay(
                                        post= post,
                                        it as AliPayParamBean,
                                        context
                                    )
                                    isPosting=false
                                }
                                else->{
                                    EventBus.getDefault()
                                        .post(EventBusDealToast("联系在线客服(${result.responseStatus.errorKey})充值中心异常(${post.payWay})"))
                                    isPosting=false
                                }
                            }

                        }
                    }else{
                        EventBus.getDefault()
                            .post(EventBusDealToast("联系在线客服(${result.responseStatus.errorKey})充值中心异常"))
                        isPosting=false
                    }
                }
        }
    }




    //开启支付宝支付
    internal fun payByOpenAlipay2(
        post:Vip120PostBean,
        order: AliPayParamBean,
        context: Activity
    ){
        if (!ConstantUtil.isFormal()) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX) //沙箱模式
        }
        viewModelScope.catchLaunch {
            // 支付宝SDK的支付调用会阻塞，放到IO线程执行
            val result = withContext(Dispatchers.IO) {
                PayTask(context).payV2(order.orderStr, true)
            }
            val alipayResult = AlipayPaymentResult(result)
            if (alipayResult.resultStatus == "9000") {
                payAlipaySuccess(post)
            }
        }
    }

    //开启支付宝支付
    internal fun payByOpenAlipay(
        post: CenterVipPostBean,
        order: AliPayParamBean,
        context: Activity
    ){
        if (!ConstantUtil.isFormal()) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX) //沙箱模式
        }
        viewModelScope.catchLaunch {
            // 支付宝SDK的支付调用会阻塞，放到IO线程执行
            val result = withContext(Dispatchers.IO) {
                PayTask(context).payV2(order.orderStr, true)
            }
            val alipayResult = AlipayPaymentResult(result)
            if (alipayResult.resultStatus == "9000") {
                payAlipaySuccess(post, order, alipayResult)
            }
        }
    }

    internal fun payByOpenWechat(
        post:CenterVipPostBean,
        order: WechatPayParamBean,
        context: Activity
    ){
        order.local_map?: run {
            order.local_map=HashMap()
        }
        order.local_map?.put("careObjectId", post.subscriptionObjectIds?.firstOrNull()?:"")
        viewModelScope.catchLaunch {
            // 记录订单，微信回调时按prepayId匹配
            paySuccessOrderInfoBeforeCallBack = order
            val api = WXAPIFactory.createWXAPI(context, order.appId)
            api.registerApp(order.appId)
            api.sendReq(PayReq().apply {
                appId = order.appId
                partnerId = order.partnerId
                prepayId = order.prepayId
                packageValue = order.packageValue
                nonceStr = order.nonceStr
                timeStamp = order.timeStamp
                sign = order.sign
            })
        }

    }

    internal fun payByOpenWechat2(
        post:Vip120PostBean,
        order: WechatPayParamBean,
        context: Activity
    ){
        order.local_map?:run { order.local_map=HashMap() }
        order.local_map?.put("careObjectId",post.careObjectId)
        viewModelScope.catchLaunch {
            // 记录订单，微信回调时按prepayId匹配
            paySuccessOrderInfoBeforeCallBack = order
            val api = WXAPIFactory.createWXAPI(context, order.appId)
            api.registerApp(order.appId)
            api.sendReq(PayReq().apply {
                appId = order.appId
                partnerId = order.partnerId
                prepayId = order.prepayId
                packageValue = order.packageValue
                nonceStr = order.nonceStr
                timeStamp = order.timeStamp
                sign = order.sign
            })
        }
    }



    internal fun payAlipaySuccess(
        appPost:CenterVipPostBean,
        serviceOrder: AliPayParamBean,
        alipayResult:AlipayPaymentResult,

        ){
        viewModelScope.catchLaunch {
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
        }

    }

    private fun payWechatSuccess(info:WechatPaySuccessInfo){
        val prepayId = paySuccessOrderInfoBeforeCallBack?.prepayId
        if (prepayId != null && prepayId==info.prepayId){
            paySuccess.value= Event(PaymentSuccessInfo().apply {
                type = PaymentWayConfig.PAYMENTWAY_ALIPAY
                careObjectId =paySuccessOrderInfoBeforeCallBack?.local_map?.get("careObjectId")
            })
            paySuccessNotify(paySuccessOrderInfoBeforeCallBack?.local_map?.get("careObjectId")?:"")
        }
    }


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

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
