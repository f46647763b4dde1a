/*
 * Supplies a tab's body lambda for a column, drawing TitleDes for this tab's bean and selection.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class TabContent(private val bean:String,private val isSelected:Boolean) : @Composable ColumnScope.() -> Unit{
    @Composable
    override fun invoke(column: ColumnScope) {
        // Only bean "3" sets type to true.
        TitleDes(
            type = bean == "3",
            isSelected = isSelected
        )
    }
}
