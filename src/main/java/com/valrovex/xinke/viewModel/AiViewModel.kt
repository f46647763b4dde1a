/*
 * Holds the chat state for an AI assistant screen and turns messages from chatHelper into Compose
 * lists. One collector routes receiverMsgFlow actions. Partial speech recognition goes into
 * humanMes. Streamed AI text builds up in aiMes and becomes a single chartList entry when speech
 * stops or the stream ends. A second collector maps eventFlow TTS events onto ttsStatus. Sending
 * calls interrupt first, and sendVoice waits for the next final recognition result before sending
 * it.
 */
package com.valrovex.xinke.viewModel

import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.familyhelper.chat.TTSStatus
import com.valrovex.familyhelper.chat.chatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import javax.inject.Inject

class AiViewModel @Inject constructor(
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil
) : ViewModel() {
    /**
     * When true, the collector adds final recognition results to chartList itself, and sendVoice
     * then sends nothing.
     */
    var asrAutoSend = false

    val humanMes = mutableStateListOf<String>()
    val aiMes = mutableStateListOf<String>()
    /**
     * Starts with one greeting entry; who = 1 marks assistant entries and who = 0 marks user
     * entries.
     */
    val chartList = mutableStateListOf<ItemData>(
        ItemData(
            "我是您的AI助手小九，我会的可多了，比如：语音聊天，养生咨询、老友陪伴、问天气、问日期，我还能生成健康报告、解读体检报告呢~",
            who = 1
        ),
    )

    var accountId = ""

    init {
        viewModelScope.catchLaunch {
            // accountId stays empty until this read finishes, and also when no ID is stored.
            accountId = loginSharePreferencesUtil.userAccountID.firstOrNull() ?: ""
        }
    }

    val ttsStatus = mutableStateOf(false)

    private val _animatStatus = MutableStateFlow(true)
    val animatStatus: StateFlow<Boolean> = _animatStatus.asStateFlow()

    init {
        viewModelScope.launch {
            chatHelper.receiverMsgFlow.collect { bean ->
                Log.d(
                    "chatHelper",
                    "onCreate: eventFlow $bean${Thread.currentThread().name}"
                )
                // Actions not listed here are ignored.
                when (bean.action) {
                    "asr_online" -> {
                        humanMes.add(bean.message)
                    }

                    "asr_offline" -> {
                        humanMes.clear()
                        if (asrAutoSend) chartList.add(ItemData(bean.message, who = 0))
                    }

                    "ai_chat", "ai_reason" -> {
                        _animatStatus.emit(true)
                        aiMes.add(bean.message)
                    }

                    "tts_stop" -> {
                        // Streamed chunks such as "Hel" and "lo" become one entry, "Hello"; a
                        // blank result adds nothing.
                        val joinToString = aiMes.joinToString("")
                        aiMes.clear()
                        if (joinToString.isNotBlank()) chartList.add(
                            ItemData(joinToString, who = 1)
                        )
                    }

                    "flow_end" -> {
                        _animatStatus.emit(false)
                        val joinToString = aiMes.joinToString("")
                        aiMes.clear()
                        // This is the only place that marks an entry with total = true.
                        if (joinToString.isNotBlank()) chartList.add(
                            ItemData(joinToString, who = 1, total = true)
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            chatHelper.eventFlow.collectLatest {
                when (it) {
                    is TTSStatus -> {
                        // Any status other than "tts_start" sets this to false.
                        ttsStatus.value = it.status == "tts_start"
                    }

                    else -> {

                    }
                }
            }
        }
    }

    fun sendText(mes: String) {
        interrupt()
        viewModelScope.launch {
            // The interrupt runs in a separately launched coroutine, so this delay gives it a head
            // start before the new message is shown and sent.
            delay(100)
            chartList.add(
                ItemData(mes, who = 0)
            )
            chatHelper.sendChatText(mes)
        }
    }

    fun sendVoice(cancel: Boolean, i: Int) {
        // Only i == 2 continues; any other value just logs and returns.
        if (i != 2) {
            LogUtil.d("点击未长按")
            return
        }
        viewModelScope.catchLaunch {
            // Suspends until the next "asr_offline" message; firstOrNull stops collecting after
            // that one item.
            val bean = chatHelper.receiverMsgFlow.filter {
                it.action == "asr_offline"
            }.firstOrNull()
            if (bean != null) {
                humanMes.clear()
                if (!cancel && bean.message.isNotBlank() && !asrAutoSend) {
                    sendText(bean.message)
                }
            }
        }
    }

    fun interrupt() {
        viewModelScope.launch {
            chatHelper.interrupt()
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtil.d("chatHelper stop")

        // viewModelScope is already cancelled at this point, so stop runs on a new scope, which
        // cancels itself once stop returns.
        val applicationScope = CoroutineScope(SupervisorJob())
        applicationScope.launch {
            LogUtil.d("chatHelper stop")
            chatHelper.stop()
            applicationScope.cancel()
        }
    }
}
