/*
 * Builds a timeline of attendance records for a lazy list, with one row per record. Each row puts
 * the start time, a yellow dot and the record name on one line, all centred on the dot. A grey
 * vertical line runs from the dot down to the bottom of the row. A card of details sits below when
 * the record has an image or a remark. A remembered Boolean state for each row, starting true, is
 * passed into that card.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valrovex.basemodule.util.DayUtil
import com.valrovex.messagemodule.bean.NurseDetailBean

/**
 * Returns an extension lambda instead of emitting rows itself, so nothing is added until a caller
 * runs it inside a LazyListScope, such as LazyColumn(content = attendanceItems(list)).
 */
fun attendanceItems(list: List<NurseDetailBean.BodyBean.AttendanceDetailVOBean>): LazyListScope.() -> Unit = {

    items(list.size) {
        // The index runs from 0 to list.size - 1, so this lookup is in bounds, and an empty list
        // adds no rows.
        val attendanceBean = list[it]
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            val (attendanceTimeRef, dotRef, attendanceNameRef, verticalLineRef, cardRef) = createRefs()
            // Items are keyed by index, so this state stays with the row position across
            // recompositions, not with a particular record.
            val isShow = remember { mutableStateOf(true) }

            Text(
                text = DayUtil.timeStamp2Date(attendanceBean.attendanceStartTime, "HH:mm"),
                modifier = Modifier
                    .constrainAs(attendanceTimeRef) {
                        top.linkTo(dotRef.top)
                        bottom.linkTo(dotRef.bottom)
                        start.linkTo(parent.start,10.dp)
                    },
                fontSize = 12.sp,
                color = Color.Black
            )
            Spacer(modifier = Modifier
                .constrainAs(dotRef) {
                    top.linkTo(parent.top, 10.dp)
                    // The dot's x position depends on the width of the time text, and the name
                    // sits a further 20dp past the dot.
                    start.linkTo(attendanceTimeRef.end, 20.dp)
                }
                .clip(CircleShape)
                .background(Color(0xFFF9C700))
                .size(12.dp)
            )
            Text(
                text = attendanceBean.attendanceName ?: "",
                modifier = Modifier
                    .constrainAs(attendanceNameRef) {
                        start.linkTo(dotRef.end,20.dp)
                        top.linkTo(dotRef.top)
                        bottom.linkTo(dotRef.bottom)
                    },
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF333333)
            )
            // The last item has no connecting line unless it shows a card below
            if (!(it == list.size - 1 && attendanceBean.attendanceImage.isNullOrBlank() && attendanceBean.attendanceRemark.isNullOrBlank()))
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .background(Color(0xFFDBDBDB))
                        .constrainAs(verticalLineRef) {
                            top.linkTo(dotRef.bottom)
                            start.linkTo(parent.start, 15.dp)
                            bottom.linkTo(parent.bottom)
                            // Stretches the line from the dot's bottom to the row's bottom, so it
                            // meets the next row. For example, in a three-item list, item 2 with
                            // no image and no remark draws no line.
                            height = Dimension.fillToConstraints
                        }
                )
            if (!(attendanceBean.attendanceImage.isNullOrBlank() && attendanceBean.attendanceRemark.isNullOrBlank()))
                // Shown when at least one field is non-blank; for example, a null image with a
                // remark "late" still shows the card. The bottom padding comes after constrainAs,
                // so it also makes the row taller.
                Card(modifier = Modifier.constrainAs(cardRef) {
                    top.linkTo(attendanceNameRef.bottom, 10.dp)
                    start.linkTo(parent.start, 20.dp)
                    end.linkTo(parent.end)
                }.padding(bottom = 10.dp)) {
                    // AttendanceDetailCard returns a composable lambda, which the trailing ()
                    // calls right away.
                    AttendanceDetailCard(attendanceBean, isShow)()
                }
        }
    }
}
