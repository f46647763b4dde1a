/*
 * Result values that isMarkdownTableComplete pairs with its table-complete flag.
 */
package com.valrovex.richview

enum class CompleteState {
    TO_BE_DETERMINED, COMPLETE
}
