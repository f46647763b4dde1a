/*
 * Receives callbacks from the WeChat SDK: onCreate registers an SDK handle under
 * ConstantUtil.WECHAT_ID and passes it the launching intent, and the SDK then calls onResp on this
 * activity. Each response closes the activity and is logged. Only a successful SendAuth login
 * response goes further, publishing its code on OneShotEventBus under "weixin_login".
 */
package com.valrovex.xinke.test.wxapi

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
        // Replacing the stored intent keeps getIntent in step with the latest delivery from the
        // SDK.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // finish only schedules the close, so the logging and event below still run.
        finish()
        LogUtil.d("WXEntryActivity小程序跳转回调   " + Gson().toJson(resp))
        when (resp) {
            is SendAuth.Resp -> {
                // Zero is the SDK's success code; a failed or cancelled login publishes nothing.
                if (resp.errCode == 0) {
                    OneShotEventBus.eventCallBack("weixin_login", resp.code)
                }
            }
        }
    }
}
