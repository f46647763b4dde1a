package com.valrovex.basemodule.util

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Defines horizontal or vertical placement on the screen when it is necessary to support Rtl
 */
data class SpacedXAligned internal constructor(
    val space: Dp,
    val start:Dp,
    val end:Dp,
    val rtlMirror: Boolean,
    val alignment: ((horizontalFreeSpace: Int, layoutDirection: LayoutDirection) -> Int)?

) : Arrangement.HorizontalOrVertical {

    /**
     * Only the gap between items is reported as spacing; the start and end insets are not
     * included.
     */
    override val spacing: Dp = space


    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {


        // With no items nothing is placed and no alignment runs.
        if (sizes.isEmpty()) return

        val spacePx = space.roundToPx()
        val startSpacePx = start.roundToPx()
        val endSpacePx = end.roundToPx()

        // Place elements one after another, in reverse order when mirrored for Rtl.
        var  leftSpace = 0
        var end = 0
        var leftSpance = 0
        // Iterates from the last index down when rtlMirror is set and the direction is Rtl, so the
        // first item ends up at the far end.
        sizes.forEachIndexed({index, element ->
            // The first visited item is always placed from the start offset
            if (index == (if (rtlMirror && layoutDirection == LayoutDirection.Rtl) sizes.size - 1 else 0)) end = startSpacePx
            // Clamped so the item ends inside totalSize, e.g. totalSize 100, item 30, cursor 80
            // gives position 70.
            outPositions[index] = end.coerceAtMost(totalSize - element)
            Log.e("Density.arrange", "index:$index poutP:${ outPositions[index]}")
            // A zero-size item takes no gap and does not move the cursor, so it shares its
            // position with the next item.
            if(element!=0){
                 // The gap shrinks to whatever room is left after the item, e.g. space 8 with an
                 // item ending at 96 of 100 gives a gap of 4.
                 leftSpace = (spacePx).coerceAtMost(totalSize - outPositions[index] - element)
                 end = outPositions[index] + element+leftSpace
            }
        },!(rtlMirror&&layoutDirection == LayoutDirection.Rtl))

        // This is the occupied extent without the trailing gap, plus the end inset. It is used to
        // measure the free space left for alignment.
        leftSpance = end - leftSpace
        leftSpance += endSpacePx



        // Align the elements in case there is some extra space, and also respect Rtl.
        alignment?.let {
            if(leftSpance< totalSize){
                // The alignment receives the free space and returns an offset that is added to
                // every position.
                val mirrorAwareAlignment = it(totalSize - leftSpance, layoutDirection)

                if (mirrorAwareAlignment != 0) {

                    outPositions.forEachIndexed { index, i ->
                        outPositions[index] = mirrorAwareAlignment + i
                    }
                }
            }
        }

    }

    /**
     * Without a direction this is treated as Ltr, so the order is never mirrored.
     */
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        arrange(totalSize, sizes, LayoutDirection.Ltr, outPositions)
    }

    override fun toString(): String {
        return "${if (rtlMirror) "" else "Absolute"}Arrangement#spacedAligned($space, $alignment)"
    }

    /**
     * Index values stay the original indices in both directions; only the visiting order changes.
     */
    private  fun IntArray.forEachIndexed(action: (Int, Int) -> Unit, ltr:Boolean) {
        if(ltr){
            var index = 0
            for (item in this) action(index++, item)
        }else{
            for (i in this.indices.reversed()) {
                action(i,this[i])
            }
        }
    }
}
