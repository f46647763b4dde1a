/*
 * Possible outcomes of checking an auth code.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

enum class VerifyAuthCodeState {
    LOADING, FAILED, SUCCESS
}
