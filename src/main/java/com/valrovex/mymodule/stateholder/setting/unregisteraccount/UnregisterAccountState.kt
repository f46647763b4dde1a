/*
 * The four states an unregister request reports through UnregisterAccountEvent.State.
 */
package com.valrovex.mymodule.stateholder.setting.unregisteraccount

enum class UnregisterAccountState {

    LOADING,
    FAILED,
    SUCCESS,
    TO_UNBIND
}
