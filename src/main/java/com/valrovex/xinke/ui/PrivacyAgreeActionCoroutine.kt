/*
 * A suspend wrapper that calls the agree callback directly, without suspending itself.
 */
package com.valrovex.xinke.ui

internal class PrivacyAgreeActionCoroutine(
    private val agreeAction: () -> Unit
) {
    suspend operator fun invoke() {
        agreeAction()
    }
}
