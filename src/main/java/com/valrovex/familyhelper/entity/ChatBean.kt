package com.valrovex.familyhelper.entity

const val CHAT_MINE = 0
const val CHAT_AI = 1
data class ChatBean(
    val id: Long,
    val who: Int,
    val message: String,
    val action: String,
    val isEnd: Boolean
) {
    /**
     * True only when who equals CHAT_MINE; every other value is not mine.
     */
    fun isMine(): Boolean {
        return who == CHAT_MINE
    }
}
