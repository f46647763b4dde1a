/*
 * Receives results that the WeChat SDK sends back to the app. onCreate and onNewIntent hand each
 * incoming intent to the SDK, which calls onResp. A successful SendAuth response passes its
 * authorization code on through the "weixin_login" event, and every response closes the screen.
 */
package com.valrovex.xinke.dev.wxapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.OneShotEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 意图跳转回调
 */
class WXEntryActivity : ComponentActivity(),
    IWXAPIEventHandler {
    private var api : IWXAPI?=null
   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API is created and registered here because onNewIntent reuses it. The safe calls
        // turn every step into a no-op if createWXAPI returns null.
        api = WXAPIFactory.createWXAPI(this,null)
        api?.registerApp(ConstantUtil.WECHAT_ID)
        api?.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this delivery instead of the launch intent.
        setIntent(intent)
        api?.handleIntent(intent,this)
    }

    /**
     * Requests are ignored; only responses are acted on.
     */
    override fun onReq(baseReq: BaseReq) {

    }

    @SuppressLint("LongLogTag")
    override fun onResp(baseResp: BaseResp) {
        // finish() only schedules the close, so the logging and the event dispatch below still run
        // in this call.
        finish()
        LogUtil.d("WXEntryActivity小程序跳转回调   type=${baseResp.type} errCode=${baseResp.errCode}")
        when(baseResp){
            is SendAuth.Resp ->{
                // Only ERR_OK passes the code on, so a cancelled or denied login posts no event at
                // all.
                if (baseResp.errCode==BaseResp.ErrCode.ERR_OK){
                    // 获取网页授权中的code
                    OneShotEventBus.eventCallBack("weixin_login", baseResp.code)
                }
            }
        }
    }


}
