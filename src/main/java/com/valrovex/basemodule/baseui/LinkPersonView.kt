/*
 * Compose UI for a list of contacts. LinkPersonList turns a nullable list into one LinkPersonItem
 * per entry, or a single LinkPersonItemEmpty placeholder when the list is null or empty. The type
 * argument sets the titles and the red required asterisk: type 0 gives numbered titles and marks
 * rows required, and any other value gives every row the same fixed title. Clicks leave only
 * through the callbacks, which the list wraps so that each row's index is added where the caller's
 * signature needs it. Nothing is remembered here, so each recomposition redraws from the list
 * passed in.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.theme.redText
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.numToChinese

/**
 * 联系人列表
 */
@Composable
fun LinkPersonList(
    type: Int = 0,
    list: List<ContactInfo>?,
    onDeleteClick: ((ContactInfo) -> Unit)? = null,
    onClearClick: ((Int) -> Unit)? = null,
    onChangeClick: ((ContactInfo, Int) -> Unit)? = null,
    onAddClick: () -> Unit
) {
    // Fixed title used for every row, and for the placeholder, whenever type is not 0.
    val title = "物业/保安"

    if (!list.isNullOrEmpty()) {
        Column {
            // A 0.5dp spacer goes before every row except the first, so rows are separated without
            // a gap above the first one.
            list.forEachIndexed { index, contactInfo ->
                if (index != 0) {
                    Spacer(modifier = Modifier.height(0.5.dp))
                }
                val must = type == 0
                // With type 0 the title is an ordinal built from index + 1, so the first row
                // passes 1 to numToChinese, the second passes 2, and so on.
                val linkTitle =
                    if (type == 0) "第${(index + 1).numToChinese()}紧急联系人" else title

                // The third argument is index > 0, so the first row gets the clear action and
                // later rows get the delete action. onClearClick is wrapped so the caller receives
                // the row index instead of the ContactInfo, while onChangeClick receives both.
                LinkPersonItem(
                    title = linkTitle,
                    contactInfo,
                    index > 0,
                    must,
                    onDeleteClick = {
                        onDeleteClick?.invoke(it)
                    },
                    onClearClick = {
                        onClearClick?.invoke(index)
                    },
                    onChangeClick = {
                        onChangeClick?.invoke(it, index)
                    }
                )
            }
        }
    } else {
        // A null or empty list renders one placeholder; with type 0 it shows the first-ordinal
        // title written out and is marked required.
        LinkPersonItemEmpty(
            if (type == 0) "第一紧急联系人" else title,
            type == 0,
            onAddClick = onAddClick
        )
    }
}

/**
 * 联系人空显示
 */
@Composable
fun LinkPersonItemEmpty(
    title: String, must: Boolean = true,
    onAddClick: () -> Unit
) {
    // Spacing is kept as floats and converted with .dp where used; minHeight keeps each row at
    // least 50dp tall even with short text.
    val verticalPadding = 5f
    val minHeight = 50f

    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = verticalPadding.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (must) {
                Text(text = "*", color = Color.Red)
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp
            )
            Row(
                modifier = Modifier
                    .padding(vertical = verticalPadding.dp)
                    .clickable { onAddClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(R.mipmap.icon_clear_black), contentDescription = "clear", tint = color_b5)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "清空", color = color_b5, fontSize = 13.sp)
            }
        }

        // Tapping anywhere on the prompt row goes through debouncedClickable to onAddClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight.dp)
                .debouncedClickable { onAddClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "请输入",
                modifier = Modifier.weight(1f),
                color = color_b5,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Icon(painter = painterResource(R.mipmap.img_arrow_right_light), contentDescription = null, tint = color_b5)
        }
    }
}

/**
 * 联系人
 */
@Composable
fun LinkPersonItem(
    title: String,
    info: ContactInfo,
    isDeleteOrClear: Boolean = true,
    must: Boolean = false,
    onDeleteClick: ((ContactInfo) -> Unit)? = null,
    onClearClick: ((ContactInfo) -> Unit)? = null,
    onChangeClick: ((ContactInfo) -> Unit)? = null
) {
    val verticalPadding = 5f
    val minHeight = 50f

    // Label for the top-right action, chosen by the same flag that later picks its icon, colour
    // and callback.
    val deleteTxt = if (isDeleteOrClear) "删除" else "清空"

    // debouncedClickable comes before padding, so the tap area for onChangeClick covers the padded
    // edge of the whole card. The inner action row has its own clickable, and a tap there is
    // handled by that row.
    Column(
        modifier = Modifier
            .background(Color.White)
            .debouncedClickable { onChangeClick?.invoke(info) }
            .padding(horizontal = 16.dp, vertical = verticalPadding.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (must) {
                Text(text = "*", color = Color.Red)
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp
            )
            Row(
                modifier = Modifier
                    .padding(vertical = verticalPadding.dp)
                    .clickable {
                        // One callback fires per tap: delete when isDeleteOrClear is true, clear
                        // otherwise. A null callback makes the tap do nothing.
                        if (isDeleteOrClear) onDeleteClick?.invoke(info) else onClearClick?.invoke(info)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isDeleteOrClear) {
                    Image(painter = painterResource(R.mipmap.icon_item_delete_red), contentDescription = "clear")
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = deleteTxt, color = redText)
                } else {
                    Image(painter = painterResource(R.mipmap.icon_clear_black), contentDescription = "clear")
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = deleteTxt, color = Color.Black, fontSize = 13.sp)
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null name or phone becomes an empty string, so a contact with both null still
            // shows a single space rather than the word null.
            Text(
                text = "${info.contactsName ?: ""} ${info.contactsPhone ?: ""}",
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color.Black,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )

            // contactsType 3 and 4 add a small blue tag after the text, with 5dp of space before
            // it because the verticalPadding value is reused as a width. Any other value adds no
            // tag.
            when (info.contactsType) {
                3 -> {
                    SpacerShow(width = verticalPadding.dp)
                    tag(Color(0xFF5D92FF), "保安", Color.White)
                }
                4 -> {
                    SpacerShow(width = verticalPadding.dp)
                    tag(Color(0xFF5D92FF), "物业", Color.White)
                }
            }

            // The weighted spacer takes the remaining width, which pushes the arrow to the right
            // edge whatever the text length.
            Spacer(modifier = Modifier.weight(1f))
            Icon(painter = painterResource(R.mipmap.img_arrow_right_light), contentDescription = null, tint = color_b5)
        }
    }
}

/**
 * Pill-shaped label. Three corners are rounded at 50 percent, and the top-start corner, left at
 * its default, stays square. Background and padding come after clip, so the colour follows the
 * shape.
 */
@Composable
private fun tag(bgColor: Color, text: String, textColor: Color) {
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50, bottomStartPercent = 50))
            .background(bgColor)
            .padding(horizontal = 8.dp),
        color = textColor,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )
}
