/*
 * Adds one SpacerShow with a height of 20dp as the content of a lazy-grid item.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.util.SpacerShow

@Composable
private fun LazyGridItemScope.LockNumPasswordAddLambda2() {
    SpacerShow(height = 20.dp)
}
