/*
 * Exposes the ChatHelperImpl singleton as the top-level chatHelper, typed as ChatHelper.
 */
@file:JvmName("ChatHelperKt")

package com.valrovex.familyhelper.chat

val chatHelper: ChatHelper = ChatHelperImpl
