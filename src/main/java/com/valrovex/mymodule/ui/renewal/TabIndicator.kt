/*
 * Draws the tab row indicator for the chosen tab. It looks up that tab's position from
 * tabChooseIndex, offsets a full-size box to it, and paints a light two-colour vertical gradient
 * in a custom selected shape.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.baseui.tabrow.TabPosition
import com.valrovex.basemodule.baseui.tabrow.TabRowDefaults

class TabIndicator(private val tabChooseIndex:MutableState<Int>):@Composable (List<TabPosition>) -> Unit{
    @Composable
    override fun invoke(tabs: List<TabPosition>) {
        // An index at or past the tab count falls back to the first tab. A negative index throws,
        // and the catch also uses tab 0.
        val position = try {
            if (tabs.size > tabChooseIndex.value) tabs[tabChooseIndex.value] else tabs[0]
        } catch (e: Exception) {
            e.printStackTrace()
            tabs[0]
        }
        // The gradient runs from y 0 to 60 pixels, so below 60 the white end colour holds.
        Box(
            with(TabRowDefaults) { Modifier.tabXIndicatorOffset(position) }
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFFFF6EA),
                            Color(0xFFFFFFFF)
                        ), 0f, 60f
                    ),
                    shape = ElderNameSelectedBgShape(15.dp)
                )
        )
    }
}
