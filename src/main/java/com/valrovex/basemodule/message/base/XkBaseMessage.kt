/*
 * Lets each message type supply a short preview text, with a shared placeholder instance for
 * messages that are not recognized.
 */
package com.valrovex.basemodule.message.base

interface XkBaseMessage {

  companion object {
    val MSG_UNKNOWN: XkBaseMessage = object : XkBaseMessage {
      override fun showEasyContent(): String {
        return "[不兼容消息]"
      }
    }
  }

  fun showEasyContent():String
}
