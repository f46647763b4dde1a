/*
 * Authentication failure carrying an integer code. As a data class, equal codes compare equal.
 */
package com.valrovex.familyhelper.chat

data class AuthFailed(val code: Int) : Connected()
