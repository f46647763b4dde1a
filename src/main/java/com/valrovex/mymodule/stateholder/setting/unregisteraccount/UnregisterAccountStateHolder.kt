/*
 * Turns UnregisterAccountIntent values into work by an AccountUnregister and publishes the results
 * as UnregisterAccountEvent values. The holder builds that AccountUnregister once, passing it the
 * scope, its dependencies and the emit function of a private shared flow. The UI sends intents
 * through action and collects event.
 */
package com.valrovex.mymodule.stateholder.setting.unregisteraccount

import com.valrovex.basemodule.room.XkLoginDataBase
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.mymodule.usecase.UnregisterAccountUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class UnregisterAccountStateHolder(
    private val coroutineScope: CoroutineScope,
    private val unregisterAccountUseCase: UnregisterAccountUseCase,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
    private val xkLoginDataBase: XkLoginDataBase,
) {

    /**
     * This flow has no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _event = MutableSharedFlow<UnregisterAccountEvent>()
    val event: SharedFlow<UnregisterAccountEvent> = _event.asSharedFlow()

    val action: (UnregisterAccountIntent) -> Unit = {
        when (it) {
            UnregisterAccountIntent.UnregisterAccount -> unregisterAccount()
        }
    }

    /**
     * This is declared after action, but action reads it only when invoked, which happens after
     * construction.
     */
    private val unregisterAccount = AccountUnregister(
        coroutineScope,
        _event::emit,
        unregisterAccountUseCase,
        loginSharePreferencesUtil,
        xkLoginDataBase
    )
}
