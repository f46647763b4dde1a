/*
 * Event carrying the record id and message type of an alarm confirmation.
 */
package com.valrovex.websockmodule.websocket.bean

class EventConfirmBean(val recordId: String?, val msgType: String?)
