/*
 * Receives the callback intent from the WeChat SDK. On create and on each new intent, it registers
 * the app id and passes the intent to handleIntent, which calls back onResp here. onResp closes
 * the screen. Only for a successful SendAuth response does it forward the authorization code
 * through OneShotEventBus under "weixin_login".
 */
package com.valrovex.nbsa.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.google.gson.Gson
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.OneShotEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, null)
        api?.registerApp(ConstantUtil.WECHAT_ID)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        // finish runs first, so the screen closes on every response, including failed and non-auth
        // ones.
        finish()
        LogUtil.d("WXEntryActivity小程序跳转回调   " + Gson().toJson(baseResp))
        if (baseResp is SendAuth.Resp) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                OneShotEventBus.eventCallBack("weixin_login", baseResp.code)
            }
        }
    }
}
