/*
 * UnregisterAccount is the only intent and carries no data.
 */
package com.valrovex.mymodule.stateholder.setting.unregisteraccount

sealed class UnregisterAccountIntent {

    object UnregisterAccount : UnregisterAccountIntent()
}
