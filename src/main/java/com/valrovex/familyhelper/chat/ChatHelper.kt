package com.valrovex.familyhelper.chat

import com.valrovex.familyhelper.entity.ChatBean

import kotlinx.coroutines.flow.SharedFlow

/**
 * A chat session starts with a code and headers. Results arrive on three SharedFlows for messages,
 * connection events and user-tool events. The record list comes back as a mutable list.
 */
interface ChatHelper {
    /**
     * 开始聊天
     */
    suspend fun start(code: String, customHeaders: MutableMap<String, String>)

    /**
     * 结束聊天
     */
    suspend fun stop()

    /**
     * 标识ASR是否可以自动发送
     * @param autoSend true 开启自动发送，false 关闭自动发送，需要用户手动点击发送
     */
    fun changeAsrAutoSendAction(autoSend: Boolean)

    /**
     * 操作动作，传输特殊AI指令
     */
    suspend fun sendAction(action: String)

    /**
     * 发送文字消息
     */
    suspend fun sendChatText(text: String)

    /**
     * 命令回复
     * @param success 是否可以执行命令，true 可以执行，false 不可以执行
     */
    suspend fun commandReplay(success: Boolean)

    /**
     * 中断AI
     */
    suspend fun interrupt()

    /**
     * 消息流，标识通知给UI的消息
     */
    val receiverMsgFlow: SharedFlow<ChatBean>

    /**
     * 连接事件流，标识连接状态和命令(需要用户处理的事件)
     */
    val eventFlow: SharedFlow<ChatEvent>

    /**
     * 用户交互工具事件流，标识用户交互工具事件(需要用户处理的事件)
     */
    val userToolFlow: SharedFlow<UserToolActionEvent>

    /**
     * 获取全部聊天记录
     * @return 聊天信息记录
     */
    fun getChatRecordList(): MutableList<ChatBean>
}
