/*
 * Click action for a search suggestion: it stores the tip's coordinates when present, fills the
 * search field with the tip's name and clears the suggestion list.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.amap.api.services.help.Tip
import com.valrovex.basemodule.bean.address.PositionPoint
import kotlin.jvm.internal.Ref

class TipSelectAction(
    private val item: Tip,
    private val positionPoint: MutableState<PositionPoint>,
    private val inputContent: Ref.ObjectRef<MutableState<TextFieldValue>>,
    private val inputTipsList: MutableState<List<Tip>>,
) : () -> Unit {
    override fun invoke() {
        // A tip without a point leaves the previous position unchanged, but its name still fills
        // the field.
        if (item.point != null) {
            positionPoint.value =
                PositionPoint(
                    item.point?.latitude,
                    item.point?.longitude
                )
        }
        val name = item.name
        // The cursor goes after the last character, so a 5-character name gives TextRange(5).
        inputContent.element.value = TextFieldValue(
            name,
            TextRange(name.length)
        )
        // An empty list hides the suggestions once one has been chosen.
        inputTipsList.value = emptyList()
    }
}
