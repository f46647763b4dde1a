/*
 * Handles the WeChat payment result returned through the SDK. onCreate and onNewIntent both hand
 * the intent to handleIntent after registering the app id, and the SDK reports back through
 * onResp. Every path through onResp ends in finish. Only a successful type-5 response posts a
 * WechatPaySuccessInfo on the default EventBus, carrying a prepayId read from the response when
 * present. Failure and cancel codes show a toast instead.
 */
package com.valrovex.nbsa.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.google.gson.Gson
import com.valrovex.basemodule.bean.paymentOrder.WechatPaySuccessInfo
import com.valrovex.basemodule.util.ConstantUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    /**
     * lateinit means onCreate must run before onNewIntent, which uses it.
     */
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, null)
        api.registerApp(ConstantUtil.WECHAT_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp?) {
        // A null response closes the screen without posting any event.
        if (baseResp==null){
            finish()
            return
        }
        // Only responses with type 5 are handled; any other non-null response just closes.
        if (baseResp.type == 5) {
            Log.e("paymentChoose", "onResp=" + Gson().toJson(baseResp))
            // 0, -1 and -2 match BaseResp.ErrCode ERR_OK, ERR_COMM and ERR_USER_CANCEL. Any other
            // code shows the same toast as -1 and closes.
            when (baseResp.errCode) {
                -1 -> {
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show()
                    finish()
                }
                -2 -> {
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show()
                    finish()
                }
                0 -> {
                    var prepayId: Any?=null
                    try {
                        // The response is serialized to JSON and read back as a map, so prepayId
                        // is looked up by its serialized field name without casting to a payment
                        // response type. If Gson throws, prepayId stays null and the event is
                        // still posted.
                        val json = Gson().toJson(baseResp)
                        val hashMap = Gson().fromJson(json, HashMap::class.java)
                        prepayId = hashMap["prepayId"]
                    }catch (e:Exception){

                    }
                    EventBus.getDefault().post(WechatPaySuccessInfo().apply {
                        this.prepayId = prepayId as String?
                    })
                    finish()
                }
                else -> {
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        } else {
            finish()
        }
    }
}
