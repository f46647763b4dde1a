/*
 * Draws one tab for a tab row: a bold title, a small indicator image at its lower end when
 * selected, and a red count badge at its top-end corner. The whole item fills the available width,
 * is painted in bgColor, and passes taps through debouncedClickable to onClick. ConsumTabItemPre
 * shows a single selected item with a count of 95 drawn by CustomTabItem.
 */
package com.valrovex.basemodule.baseui.tabrow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.debouncedClickable

/**
 * A count of 95 is under the 99 cap, so the badge shows the plain number.
 */
@Composable
fun ConsumTabItemPre() {
    CustomTabItem(
        title = "张三",
        selected = true,
        number = 95,
        onClick = {}
    )
}

@Composable
fun CustomTabItem(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    number: Int = 0,
    bgColor: Color = Color.White,
    onClick: () -> Unit
) {
    // The caller's modifier is chained after background and fillMaxWidth. Any padding it adds
    // therefore falls inside the coloured area, and the click handler applied after it covers only
    // the content inside that padding.
    Column(
        modifier = Modifier
            .background(bgColor)
            .fillMaxWidth()
            .then(modifier)
            .debouncedClickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box wraps the title tightly and is centred in the column, so the indicator and badge
        // line up with the title's own corners rather than the item's edges.
        Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            // The 20dp end padding leaves room on the right for the badge and indicator, so they
            // do not cover the title text.
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(end = 20.dp),
                color = Color(if (selected) 0xFF000000 else 0xFFA0ACBB),
                fontSize = if (selected) 16.sp else 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            if (selected) {
                // With a 5dp shift left from the bottom-end corner, the 14dp image stays inside
                // the 20dp end gap next to the title.
                Image(
                    painter = painterResource(id = R.mipmap.img_tab_select_bg),
                    contentDescription = "选中",
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.BottomEnd)
                        .offset((-5).dp, 0.dp)
                )
            }
            // A count of zero or less shows no badge. Counts above 99 are capped in the label, so
            // 150 shows "99+".
            if (number > 0) {
                Badge(
                    modifier = Modifier.align(Alignment.TopEnd),
                    containerColor = Color.Red
                ) {
                    Text(
                        text = if (number > 99) "99+" else number.toString(),
                        color = Color(0xFFFFFFFF)
                    )
                }
            }
        }

    }
}
