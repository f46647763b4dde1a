/*
 * A single shared callback whose invoke does nothing when called.
 */
package com.valrovex.xinke.ui

internal object SetComposeViewNoOpAction : () -> Unit {
        override fun invoke() {
        }
    }
