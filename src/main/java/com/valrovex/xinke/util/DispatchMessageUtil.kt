/*
 * Turns a pushed JSON message into a JpushBean, decides from its message type whether to
 * acknowledge it at once through WebSocketService, and then hands it to one or two type-specific
 * handlers. Each handler runs in its own coroutine on the shared applicationScope. As a result,
 * dispatchMessNotification returns without waiting for any handler, and when a type starts two
 * handlers they run side by side with no set order. The acknowledgement is always sent before any
 * handler is launched. The Moshi instance, database and preference helpers passed in are handed on
 * unchanged to whichever handlers a type needs.
 */
package com.valrovex.xinke.util

import com.valrovex.basemodule.message.base.JpushBean
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.websockmodule.websocket.WebSocketService
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.io.IOException

object DispatchMessageUtil {
    /**
     * Built on a SupervisorJob, so a failure in one launched handler does not cancel this scope or
     * the other handlers running in it. No dispatcher is set in this context, and nothing shown
     * here ever cancels the scope.
     */
    val applicationScope: CoroutineScope =
        CoroutineScope(SupervisorJob())

    //收到之后立刻响应的告警消息
    fun responseImmediately(msgType: String?): Boolean {
        // A null type skips this block and falls through to the final return, so an unknown or
        // missing type counts as needing an immediate acknowledgement.
        msgType?.let {
            // The types listed here return false and so are not acknowledged on arrival. For
            // example, "2" gives false and no confirmation is sent, while "8" is not listed, gives
            // true, and is confirmed before its handler starts. Each listed type also has its own
            // branch in dispatchMessNotification.
            return when (it) {
                "2",
                "9",
                "10",
                "12",
                "13",
                "14",
                "18",
                "19",
                "20",
                "23",
                "28",
                "38",
                "45",
                "58",
                "59",
                "66",
                "68",
                "69",
                "96",
                "103",
                "104",
                "107" -> false

                else -> true
            }
        }
        // Reached only when msgType is null.
        return true
    }

    /**
     * Moshi's fromJson reports malformed JSON as an IOException. This happens before any
     * acknowledgement or launch, so a bad payload leaves no side effects here.
     */
    @Throws(IOException::class)
    fun dispatchMessNotification(
        moshi: Moshi,
        database: XkDataBase,
        refreshSharePreferenceUtil: RefreshSharePreferenceUtil,
        loginSharePreferencesUtil: LoginSharePreferencesUtil,
        content: String
    ) {
        // A new adapter is requested on every call. Nothing is cached in this object.
        val adapter = moshi.adapter(JpushBean::class.java)
        // Moshi returns null for a JSON null literal, so jpushBean can be null even when parsing
        // succeeds.
        val jpushBean: JpushBean? = adapter.fromJson(content)
        // When jpushBean is null, both getters give null and responseImmediately returns true.
        // confirmAlarm is then called with a null record id and type, and the when below falls to
        // its empty else branch.
        if (responseImmediately(jpushBean?.getMsgType())) {
            //WebSocket确认收到告警消息
            WebSocketService.confirmAlarm(jpushBean?.getRecordId(), jpushBean?.getMsgType())
        }

        // Dispatches on the raw type string. Several types share a branch: "58"/"59", "28"/"68",
        // "67"/"70", and the long list near the end. Any type that matches no branch is
        // acknowledged above but has no handler.
        when (jpushBean?.getMsgType()) {
            //WebSocket重连
            "2" -> {
                // Passes the database along with the Moshi instance and refresh preferences. This
                // "2" branch runs only a single handler.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification6(moshi, jpushBean, database, refreshSharePreferenceUtil)
                }
            }

            //某老人已被故障
            "8" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification7(moshi, jpushBean, refreshSharePreferenceUtil, database)
                }
            }

            //设备异常非红色告警消息,设备(通讯中断）:重启；
            //异常恢复后推送
            //实时设备上/下线：on,设备上线;off,设备下线
            "5" -> {
                // Type "5" is not in the responseImmediately list, so it is confirmed before this
                // handler starts.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchAlarmHandled(moshi, jpushBean, database, refreshSharePreferenceUtil)
                }
            }

            //设备红色告警弹窗消息，声音循环
            "96" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchHeartNormal(moshi, jpushBean)
                }
            }

            //设备故障大屏通知消息，声音单次
            "104" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification10(moshi, jpushBean, refreshSharePreferenceUtil)
                }
            }

            //设备故障大屏通知消息，声音循环
            "103" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification11(moshi, jpushBean, refreshSharePreferenceUtil)
                }
            }

            //紧急出警，运营商已出警，添健康小结
            "69" -> {
                // The two launches are independent coroutines. The second can start or finish
                // before the first, and a failure in one does not cancel the other.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification12(moshi, jpushBean)
                }
                // This handler receives only the refresh preferences and the bean, not Moshi.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification13(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //小结点评
            "92" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification14(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //亲情号码取消亲情关注
            "66" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification15(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification16(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //紧急按钮按下
            "38" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification17(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification18(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //紧急出警
            "20" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification19(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification20(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //痰控告警、体征异常消息
            "58",
            "59" -> {
                // "58" and "59" share this pair of handlers. Both types skip the immediate
                // acknowledgement.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification21(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification22(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //设备异常弹窗消息-超过规定时间达到响约定定时后功能按钮不在线、在离线,二次弹窗消息
            "18" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification23(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification24(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //小结弹窗
            "110" -> {
                // Type "110" is not in the responseImmediately list, so it is acknowledged first.
                // It has only this one handler.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification25(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //常用视频,运营商自动拨打电话通话成，成功后推送
            "13" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification26(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification27(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //监护红色告警弹窗
            "10" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification28(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification29(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //异常预警消息，小结开关为自动触发的时候推送消息，其他情况不做推送
            "19" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification30(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification31(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //健康小结
            "107" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification32(moshi, jpushBean)
                }
            }

            //服务器检测离线,设备上/下线,在线：on,离线：off
            "12" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification33(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification34(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //老人资料修改，老人资料更新后推送，app根据推送来更新相应信息
            "28",
            "68" -> {
                // "28" and "68" follow the same pattern as the other paired branches: a
                // Moshi-based handler and a handler based on the refresh preferences, launched
                // together.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification35(moshi, jpushBean)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification36(refreshSharePreferenceUtil, jpushBean)
                }
            }

            "23" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification37(moshi, jpushBean, refreshSharePreferenceUtil)
                }
            }

            //小结点评数量推送
            "43" -> {
                // This is the only branch that passes loginSharePreferencesUtil to a handler. Here
                // it is paired with the database.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification1(moshi, jpushBean, loginSharePreferencesUtil, database)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification2(refreshSharePreferenceUtil, jpushBean)
                }
            }

            "44" -> {
                // The database and the refresh preferences go to the first handler, and the second
                // handler receives only the preferences.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification3(database, jpushBean, refreshSharePreferenceUtil)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification4(refreshSharePreferenceUtil, jpushBean)
                }
            }

            //分配监护员或运营商后推送刷新负责人列表
            "14" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification38(moshi, jpushBean, refreshSharePreferenceUtil)
                }
            }

            "45" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification39(moshi, jpushBean)
                }
            }

            //心率预支
            "9" -> {
                // Type "9" skips the immediate acknowledgement, yet its first handler still
                // receives both Moshi and the refresh preferences.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification40(moshi, jpushBean, refreshSharePreferenceUtil)
                }
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification41(refreshSharePreferenceUtil, jpushBean)
                }
            }

            "7",
            "11",
            "15",
            "27",
            "31",
            "34",
            "37",
            "40",
            "41",
            "50",
            "54",
            "65",
            "90",
            "93",
            "98",
            "99",
            "100",
            "101",
            "102" -> {
                // Every type in this list is acknowledged on arrival, since none of them appear in
                // responseImmediately, and all of them share this one handler.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification43(refreshSharePreferenceUtil, jpushBean)
                }
            }

            "67",
            "70" -> {
                // "67" and "70" share this handler. Note that its argument order differs from the
                // other handlers, with Moshi passed last.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification42(refreshSharePreferenceUtil, jpushBean, moshi)
                }
            }

            "61" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification44(refreshSharePreferenceUtil, jpushBean)
                }
                // This handler is given no message data, only the refresh preferences. It runs
                // alongside the "61" handler above it.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification45(refreshSharePreferenceUtil)
                }
            }

            "39" -> {
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification5(refreshSharePreferenceUtil, jpushBean)
                }
            }

            "105" -> {
                // The bean comes first here and there is no preference helper. Type "105" is
                // confirmed before this handler runs.
                DispatchMessageUtil.applicationScope.catchLaunch {
                    dispatchMessNotification46(jpushBean, moshi)
                }
            }

            else -> {}
        }
    }
}
