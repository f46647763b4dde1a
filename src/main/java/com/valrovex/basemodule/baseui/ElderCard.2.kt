package com.valrovex.basemodule.baseui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.room.ElderBean

/**
 * Header row with messages and add-elder actions, followed by elder content chosen by list size.
 */
@Composable
fun ElderCards(
    navController: NavHostController,
    messNumber: Int?,
    elderList: List<ElderBean>,
    careObjectId: String,
    updateAction: (Int) -> Unit,
    careElderAction: () -> Unit,
    onShareClick: (ElderBean) -> Unit,
    jumpToVip: (elder: ElderBean?, isConnectSvc: Boolean) -> Unit,
    onElderClick: (ElderBean) -> Unit
) = Column {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (elderList.size > 1) 0.dp else 10.dp, vertical = 0.dp)
    ) {
        val (topRef, contentRef) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 17.dp)
                .constrainAs(topRef) {
                    constrainHeader(elderList)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.clickable {
                    navigateToCare(navController, careObjectId)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                BadgedBox(badge = {
                    badgeNumber(messNumber)
                }, content = {
                    ElderCardIcon()
                })
                Text(
                    text = buildAnnotatedString {
                        append("消息")
                        // A null count is treated as 0, and the "(n)" suffix appears only for a
                        // positive count.
                        if ((messNumber ?: 0) > 0) {
                            append("(")
                            withStyle(
                                style = SpanStyle(
                                    color = Color.Red
                                )
                            ) {
                                append(
                                    if ((messNumber ?: 0) > 99) {
                                        "99+"
                                    } else {
                                        // Reached only when messNumber > 0, so it is never null
                                        // here.
                                        messNumber.toString()
                                    }
                                )
                            }
                            append(")")
                        }
                    },
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            // The weighted spacer pushes the add-elder action to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            StartIconText(
                R.mipmap.img_add_elder,
                "关注新长者",
                careElderAction,
                fontSize = 13.sp
            )
        }
        // Content depends on list size: empty shows a placeholder card, one elder shows a single
        // page, more use the animated pager.
        if (elderList.isEmpty()) {
            Card(
                modifier = Modifier.constrainAs(contentRef) {
                    constrainBelow(topRef)
                },
            ) {
                EmptyElderContent()
            }
        } else if (elderList.size == 1) {
            val bean = elderList.first()
            PageLayout(
                Modifier.constrainAs(contentRef) {
                    constrainBelow(topRef)
                },
                bean,
                onShareClick,
                jumpToVip,
                onElderClick,
            )
        } else {
            Column(
                modifier = Modifier.constrainAs(contentRef) {
                    constrainBelow(topRef)
                },
            ) {
                AnimatedViewPager(
                    elderList,
                    updateAction,
                    onShareClick,
                    onElderClick,
                    jumpToVip
                )
            }
        }
    }
}

@Composable
private fun badgeNumber(messNumber: Int?) {
    // Null becomes an empty description, and values up to 99 (including 0) are shown as they are.
    // Anything above becomes "99+", e.g. 150 -> "99+".
    val mess = if ((messNumber ?: 0) <= 99) {
        messNumber?.toString() ?: ""
    } else {
        "99+"
    }
    Badge {
        // The badge text is always empty, so the count is exposed only through contentDescription
        // for accessibility.
        Text(
            text = "",
            modifier = Modifier.semantics {
                contentDescription = mess
            },
            style = TextStyle.Default.copy(fontSize = 10.sp)
        )
    }
}
