/*
 * One-shot events for the account unregister screen: a toast message, or a new
 * UnregisterAccountState to show.
 */
package com.valrovex.mymodule.stateholder.setting.unregisteraccount

sealed class UnregisterAccountEvent {

    data class ShowToast(val msg: String) : UnregisterAccountEvent()
    data class State(val state: UnregisterAccountState) : UnregisterAccountEvent()
}
