/*
 * Receives payment results returned through the WeChat SDK: onCreate and onNewIntent hand each
 * intent to handleIntent, which calls onResp. A pay response shows a toast on cancel or error, or
 * posts a WechatPaySuccessInfo on EventBus on success, and every path ends by closing the screen.
 */
package com.valrovex.xinke.dev.wxapi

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
import java.util.HashMap

/**
 * 微信支付返回回调
 */
class WXPayEntryActivity : ComponentActivity(), IWXAPIEventHandler {
    /**
     * This lateinit field is set in onCreate, which always runs before onNewIntent can use it.
     */
    lateinit var api : IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this,null)
        api.registerApp(ConstantUtil.WECHAT_ID)
        api.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent,this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // A null response closes the screen at once, and return@onResp leaves onResp from inside
        // the run lambda.
        resp?:run {
            finish()
            return@onResp
        }
        // Only pay responses are handled; other types just close the screen.
        if (resp.type== ConstantsAPI.COMMAND_PAY_BY_WX){
            Log.e("paymentChoose","onResp=${Gson().toJson(resp)}")
            // Code -2 shows the cancel toast, while -1 and any other non-zero code show the error
            // toast; only 0 posts an event.
            when(resp.errCode){
                -2->{
                    Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show()
                    finish()
                }
                -1->{
                    Toast.makeText(this,"支付异常",Toast.LENGTH_SHORT).show()
                    finish()
                }
                0->{
                    var prepayId: Any? = null
                    try {
                        // The response is turned into JSON and read back as a map to get prepayId
                        // by name. If that throws, prepayId stays null and the event is still
                        // posted.
                        prepayId = (Gson().fromJson(Gson().toJson(resp),HashMap::class.java) as HashMap<*,*>)["prepayId"]
                    }catch (e:Exception){}
                    EventBus.getDefault().post(WechatPaySuccessInfo().apply { this.prepayId= prepayId as String? })
                    finish()
                }
                else->{
                    Toast.makeText(this,"支付异常",Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }else{
            finish()
        }
    }


}
