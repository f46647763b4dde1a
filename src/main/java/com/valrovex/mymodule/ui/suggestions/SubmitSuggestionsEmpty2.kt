/*
 * Another () -> Unit callback whose invoke has no effect.
 */
package com.valrovex.mymodule.ui.suggestions

@Suppress("kotlin:S102")
internal object SubmitSuggestionsEmpty2 : () -> Unit {
    override fun invoke() {
    }
}
