/*
 * Sealed parent of the ChatEvent subtypes used once a connection exists.
 */
package com.valrovex.familyhelper.chat

sealed class Connected : ChatEvent()
