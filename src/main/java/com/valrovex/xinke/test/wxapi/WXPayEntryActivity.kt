/*
 * Handles WeChat pay results: onCreate and onNewIntent pass the intent to the SDK, which calls
 * onResp on this activity. Only responses of the pay command type are acted on. Success posts a
 * WechatPaySuccessInfo carrying the prepayId on the greenrobot EventBus, and failures show a
 * toast. Every path through onResp ends with finish, so the activity never stays on screen after a
 * result.
 */
package com.valrovex.xinke.test.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.google.gson.Gson
import com.valrovex.basemodule.bean.paymentOrder.WechatPaySuccessInfo
import com.valrovex.basemodule.util.ConstantUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : ComponentActivity(), IWXAPIEventHandler {

    /**
     * Set in onCreate, which runs before any onNewIntent, so both handleIntent calls find it
     * initialised.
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

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        // A null response carries nothing to report, so the activity only closes.
        if (resp == null) {
            finish()
            return
        }
        // Responses to other commands close without a toast or event.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.e("paymentChoose", "onResp=" + Gson().toJson(resp))
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {

                    // The prepayId is read by serialising the response to JSON and reading it back
                    // as a map keyed by JSON field name. If that throws or the key is absent, it
                    // stays null and a null prepayId is posted.
                    var prepayId: Any? = null;
                    try {
                        val jsonObject = Gson().toJson(resp)
                        prepayId = Gson().fromJson(jsonObject, HashMap::class.java)["prepayId"]
                    } catch (_: Exception) {
                    }
                    EventBus.getDefault().post(WechatPaySuccessInfo().apply { this.prepayId = prepayId as String? })
                    finish()
                }
                // A communication error, a cancel or any other error code shows a toast and
                // closes.
                BaseResp.ErrCode.ERR_COMM -> {
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show()
                    finish()

                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show()
                    finish()
                }
                else -> {
                    Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        } else {
            // Non-pay responses are dropped here.
            finish()
        }
    }

}
