/*
 * Declares an internal suspending function with an empty body, so calling it has no effect.
 */
package com.valrovex.mymodule.ui.guard

internal suspend fun lockNumPasswordAddAction() {
}
