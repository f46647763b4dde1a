/*
 * Binds a guardian to an optional delete callback as a no-argument function; a null callback makes
 * invoking it do nothing.
 */
package com.valrovex.mymodule.ui.elder

import com.valrovex.basemodule.bean.GuardianInfo

class ItemHeroDeleteAction(
    private val onDelete: ((GuardianInfo?) -> Unit)?,
    private val guardianInfo: GuardianInfo?,
) : (()->Unit) {

    override fun invoke() {
        onDelete?.invoke(guardianInfo)
    }

}
