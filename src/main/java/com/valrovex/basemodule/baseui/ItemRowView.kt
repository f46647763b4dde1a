/*
 * Builds white form rows for Compose screens, each with a 16sp label on the left and an optional
 * red asterisk before it, plus a standalone single-line input field. The right side of a row is
 * one of three things: a read-only value with an arrow, a circular avatar loaded with Coil, or an
 * editable text field. Every composable here is stateless. Shown text comes only from parameters,
 * and edits or taps go out through callbacks, so the caller must keep the value and pass it back
 * in. A grey hint appears only while the value is blank.
 */
package com.valrovex.basemodule.baseui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.allNine
import com.valrovex.basemodule.theme.textCommon

/**
 * 选项样式的行
 */
@Composable
fun ItemRowChoose(
    isMust: Boolean = false,
    modifier: Modifier = Modifier,
    leftText: String,
    leftTextColor: Color = textCommon,
    rightText: String = "",
    rightHint: String = "",
    enabled: Boolean = true,
    rightIcon: Int? = R.mipmap.img_enter,
    onChooseClick: () -> Unit,
) {
    // The whole row is the click target, and enabled false switches off only the click, not the
    // look. The modifier parameter is not applied here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .background(Color.White)
            .clickable(enabled) { onChooseClick.invoke() }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The asterisk and its 8dp gap appear only for required rows, so optional rows start their
        // label at the padding edge.
        if (isMust) {
            Text(text = "*", color = Color.Red)
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = leftText,
            color = leftTextColor,
            fontSize = 16.sp
        )
        // Keeps at least 10dp between the label and the right side, even when the right text is
        // long.
        Spacer(Modifier.width(10.dp))
        // The weighted children inside take up the width this inner row gets, so the value or hint
        // is pushed to the right edge next to the icon.
        Row(

            verticalAlignment = Alignment.CenterVertically
        ) {
            // The hint wins only when it has content and the value is blank. For example,
            // rightText "" with rightHint "请选择" shows the hint, while rightText "A" shows "A"
            // whatever the hint is.
            if (rightHint.isNotBlank() && rightText.isBlank()) {
                // With no weighted text on this branch, the weighted spacer takes the free width
                // and keeps the single-line hint on the right.
                Spacer(Modifier.weight(1f))
                Text(
                    text = rightHint,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 15.sp,
                        color = allNine,
                        textAlign = TextAlign.Center
                    ),
                )
            } else {
                // The value gets the weight itself so it can wrap to 3 right-aligned lines before
                // it is cut with an ellipsis. A blank value with a blank hint lands here too and
                // shows as empty.
                Text(
                    text = rightText,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        fontSize = 15.sp,
                        color = textCommon,
                        textAlign = TextAlign.End
                    ),
                    maxLines = 3, minLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Passing null for rightIcon drops both the arrow and its 8dp gap.
            rightIcon?.let {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = rightIcon),
                    contentDescription = "enter",
                )
            }
        }
    }
}

/**
 * 选项样式的行
 */
@Composable
fun ItemRowHeadChoose(
    isMust: Boolean = false,
    modifier: Modifier = Modifier,
    leftText: String,
    imgUrl: Any? = null,
    enabled: Boolean = true,
    @DrawableRes defaultAvatar: Int = R.mipmap.icon_user_avatar_default,
    onChooseClick: (() -> Unit)? = null,
    onImgClick: ((Any) -> Unit)? = null,
) {
    // Unlike ItemRowChoose, this row applies the caller's modifier, and only the avatar group on
    // the right takes clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isMust) {
            Text(text = "*", color = Color.Red)
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = leftText,
            color = textCommon,
            fontSize = 16.sp
        )
        Spacer(Modifier.width(10.dp))
        // The avatar group is clickable only when the row is enabled and onChooseClick exists, so
        // a row with no chooser ignores taps here.
        Row(
            modifier = Modifier.clickable(enabled = enabled && onChooseClick != null) { onChooseClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer pushes the 40dp avatar and the arrow to the right edge.
            Spacer(Modifier.weight(1f))
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imgUrl)
                    .crossfade(durationMillis = 250)
                    .build(),
                contentDescription = "头像",
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clip(CircleShape)
                    .clickable(enabled = enabled) {
                        // With no image, whether imgUrl is null or a blank string, tapping the
                        // avatar acts as choosing a new one.
                        if (imgUrl == null || (imgUrl is String && imgUrl.isBlank())) {
                            onChooseClick?.invoke()
                        } else {
                            // The safe call gives null only when onImgClick is null, and then the
                            // elvis falls back to onChooseClick. If onImgClick is set it gets
                            // imgUrl and returns Unit, so onChooseClick is not called.
                            onImgClick?.invoke(imgUrl) ?: onChooseClick?.invoke()
                        }
                    },
                placeholder = painterResource(defaultAvatar),
                error = painterResource(id = defaultAvatar),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.mipmap.img_enter),
                contentDescription = "enter",
            )
        }
    }
}

/**
 * Shows a label with a right-aligned text field whose content is always rightText, so typed
 * characters show only once the caller stores them and recomposes.
 */
@Composable
fun ItemRowEdit(
    modifier: Modifier = Modifier,
    isMust: Boolean = false,
    leftText: String,
    rightText: String = "",
    rightHint: String = "",
    isEditable: Boolean = true,
    maxLines: Int = 1,
    rightAction: (@Composable () -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same required-field marker as the other rows.
        if (isMust) {
            Text(text = "*", color = Color.Red)
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = leftText,
            color = textCommon,
            fontSize = 16.sp
        )
        Spacer(Modifier.width(10.dp))

        // A maxLines of 1 also turns on singleLine, so the field scrolls sideways instead of
        // wrapping. Larger values let it grow to that many lines.
        val isSingleLine = maxLines == 1
        // When onValueChange is null, edits are dropped and the field keeps showing rightText.
        BasicTextField(
            value = rightText,
            onValueChange = { onValueChange?.invoke(it) },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            readOnly = !isEditable,
            textStyle = TextStyle(
                fontSize = 15.sp,
                color = textCommon,
                textAlign = TextAlign.End
            ),
            singleLine = isSingleLine,
            maxLines = maxLines,

            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // The hint sits in the same end-aligned box, under the inner field, and
                    // disappears once rightText has content.
                    if (rightText.isBlank() && rightHint.isNotBlank()) {
                        Text(
                            text = rightHint ?: "",
                            color = allNine,
                            fontSize = 15.sp,
                            textAlign = TextAlign.End,
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The optional trailing slot is laid out after the field, 8dp from its end.
        rightAction?.let {
            Box(
                modifier = Modifier.layoutId("rightAction").padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // No values are provided, so this only runs the rightAction content inside the
                // box.
                CompositionLocalProvider(content = rightAction)
            }
        }
    }
}

/**
 * Shortcut overload that builds the text and hint styles from one font size and passes the rest on
 * with default keyboard settings.
 */
@Composable
fun InputTextField(
    modifier: Modifier,
    text: String,
    hint: String = "",
    fontSize: TextUnit = 16.sp,
    onValueChange: ((String) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    InputTextField(
        modifier = modifier,
        text = text,
        hint = hint,
        textStyle = TextStyle(fontSize = fontSize, color = textCommon, textAlign = TextAlign.Start),
        hintStyle = TextStyle(fontSize = fontSize, color = allNine, textAlign = TextAlign.Start),
        keyboardOptions = KeyboardOptions.Default,
        keyboardActions = KeyboardActions.Default,
        onValueChange = onValueChange,
        onClick = onClick,
    )
}

/**
 * Single-line field with a left-aligned hint. Without onValueChange it becomes read-only and can't
 * take focus.
 */
@Composable
fun InputTextField(
    modifier: Modifier,
    text: String,
    hint: String = "",
    fieldModifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(fontSize = 16.sp, color = textCommon, textAlign = TextAlign.Start),
    hintStyle: TextStyle = TextStyle(fontSize = 16.sp, color = allNine, textAlign = TextAlign.Start),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: ((String) -> Unit)? = null,
    isInputOrClick: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The outer row carries the caller's modifier, such as a background or shape, while
    // fieldModifier sizes the text field itself.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text shown is always text, so, as in ItemRowEdit, the caller must store each change.
        BasicTextField(
            value = text,
            onValueChange = { onValueChange?.invoke(it) },
            modifier = Modifier
                .focusable(onValueChange != null)
                .then(
                    when (fieldModifier) {
                        // Only when no fieldModifier is passed does the field get 8dp vertical
                        // padding and the row's remaining width. Any custom fieldModifier replaces
                        // both.
                        Modifier -> Modifier.padding(vertical = 8.dp).weight(1f)
                        else -> fieldModifier
                    }
                ),
            enabled = isInputOrClick,
            readOnly = onValueChange == null,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The hint shows only while text is blank. The sample "10" in the preview
                    // keeps it hidden.
                    if (text.isBlank() && hint.isNotBlank()) {
                        Text(text = hint, style = hintStyle)
                    }
                    // The inner field is drawn after the hint so the cursor and text sit above it
                    // in the same box.
                    innerTextField()
                }
            }
        )
    }
}


/**
 * Design-time preview with no real actions, stacking one sample of each row type.
 */
@Preview
@Composable
fun ItemRowChooseTest() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Disabled choose row with a blank value, so it shows the "请选择" hint.
        ItemRowChoose(true, leftText = "标题", rightText = "", rightHint = "请选择", enabled = false, onChooseClick = {})
        // With no imgUrl the avatar shows the default picture, and the row is disabled so taps do
        // nothing.
        ItemRowHeadChoose(true, leftText = "标题", enabled = false, onImgClick = {})
        // rightText stays "", so the hint stays visible. Typed text only goes to println and is
        // not shown.
        ItemRowEdit(
            isMust = true,
            leftText = "标题",
            rightText = "",
            rightHint = "请输入",
            rightAction = { Icon(painter = painterResource(id = R.mipmap.img_enter), contentDescription = "enter") },
            onValueChange = ::println
        )
        // Rounded pill field built from the outer modifier, with fieldModifier left at its default
        // so the field fills the width.
        InputTextField(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.White)
                .padding(horizontal = 10.dp),
            text = "10", hint = "请输入", onClick = {},
        )
    }
}
