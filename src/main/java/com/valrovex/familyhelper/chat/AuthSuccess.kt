/*
 * Authentication success. As a data object, all occurrences are one instance.
 */
package com.valrovex.familyhelper.chat

data object AuthSuccess : Connected()
