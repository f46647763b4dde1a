/*
 * Backs a SIP call screen. Init mirrors stored preference flows into Compose and StateFlow state,
 * and the answer and hang-up actions go through SipTalk native calls using the cached call id.
 * Sticky EventBus events posted on the main thread report remote call states. The end, busy and
 * local hang-up paths release media and set finish to true. EventBus registration in init is
 * undone in onCleared.
 */
package com.valrovex.xinke.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.MediaManger
import com.valrovex.basemodule.util.SharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.intercom.sip.SipTalk
import com.valrovex.xinke.bean.SipEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@HiltViewModel
class SipViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val sharePreferencesUtil: SharePreferencesUtil
) :
    ViewModel() {
    /**
     * Stored answer time in epoch seconds. It is null until the preference flow emits, then
     * follows the stored value, which is 0 after a hang-up.
     */
    private val _turnOnTime = MutableStateFlow<Long?>(null)
    val turnOnTime: StateFlow<Long?> = _turnOnTime
    private val _finish = MutableStateFlow(false)
    val finish: StateFlow<Boolean> = _finish
    /**
     * Stays 0 until getCallId's collector emits, and a null stored id also maps to 0, so answering
     * or hanging up before that uses call id 0.
     */
    private var callId = 0
    /**
     * Starts true and is overwritten once the stored flag is read.
     */
    private val isSipFirst=mutableStateOf(true)
    init {
        viewModelScope.catchLaunch {
            sharePreferencesUtil.isSipFirst.collectLatest {
                isSipFirst.value=it!!
            }
        }
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        viewModelScope.catchLaunch {
            sharePreferencesUtil.sipHandUpTime.collectLatest { t ->
                _turnOnTime.value = t
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    fun isSipFirst(): MutableState<Boolean> {
        return isSipFirst
    }

    fun updateSipIsFirst(){
        viewModelScope.catchLaunch {
            sharePreferencesUtil.updateIsSipFirst(false)
        }
    }


    suspend fun getSipAccount():Flow<Int>{
    return sharePreferencesUtil.appSipBeanId.distinctUntilChanged()
    }

    /**
     * Each call launches a new collector for the view model's lifetime, and distinctUntilChanged
     * skips repeated equal ids.
     */
    fun getCallId(){
        viewModelScope.catchLaunch {
            sharePreferencesUtil.appSipCallId.distinctUntilChanged().collectLatest {
                callId=it ?: 0
            }
        }
    }

    fun setShowLittleWindow(b: Boolean) {
        viewModelScope.catchLaunch {
            sharePreferencesUtil.updateShowLittleWindows(b)
        }
    }

    fun sipAnswerAction(){
        // Milliseconds become whole seconds, e.g. 5,999 ms is stored as 5.
        changeCallinTime(System.currentTimeMillis()/1000)

        try {
            MediaManger.getInstance(mContext)?.realse()
            SipTalk.nativeAnswer(callId)
        } catch (e: Exception) {
            LogUtil.e(e.message.toString())
        }


    }

    fun sipHandUpAction(navHostController: NavHostController){
        // 0 clears the stored answer time so turnOnTime reads 0 afterwards.
        changeCallinTime(0)

        MediaManger.getInstance(mContext)?.realse()
        SipTalk.nativeHangup(callId)

        // Matches the event handler's once-only guard, so finish changes from false to true at
        // most once.
        if (!_finish.value)
            _finish.value = true
    }

    private fun changeCallinTime(time: Long) {
        viewModelScope.catchLaunch {
            sharePreferencesUtil.updateSipHandUpTime(time)
        }
    }

    /**
     * Being sticky, the last posted SipEvent is delivered at registration in init, even if it was
     * posted before this view model existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveSipEvent(event: SipEvent) {
        LogUtil.d("sipviewModel receiveSipEvent:${event.eventId}")
        when (event.eventId) {
            //结束通话
            145, 147 -> {
                // Once finish is true, later end or busy events skip the media release and toast.
                if (!_finish.value) {
                    MediaManger.getInstance(mContext)?.realse()
                    EventBusDealToast.postMes("通话结束")
                    _finish.value = true
                }
            }
            // Releases media without changing finish or showing a toast.
            144 -> {
                MediaManger.getInstance(mContext)?.realse()
            }
            146 -> {
                if (!_finish.value) {
                    MediaManger.getInstance(mContext)?.realse()
                    EventBusDealToast.postMes("对方忙")
                    _finish.value = true
                }
            }
            else -> {}
        }

    }


}
