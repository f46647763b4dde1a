/*
 * Events a new-password screen receives: a submission state or toast text.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

sealed class NewPasswordEvent {

    data class State(val state: UpdatePasswordState) : NewPasswordEvent()

    data class ShowToast(val msg: String) : NewPasswordEvent()
}
