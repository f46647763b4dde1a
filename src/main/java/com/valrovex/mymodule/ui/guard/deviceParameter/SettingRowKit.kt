package com.valrovex.mymodule.ui.guard.deviceParameter

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.ui.view.SettingEnableCard
import java.util.Calendar

/** The rows, texts, buttons and pickers that the leave-bed and WR5D settings screens are built of. */

/** The leave-bed detection switch. */
@Composable
fun CheckboxText(isFeelOut: MutableState<Boolean>) =
    SettingEnableCard("离床超时检测", isFeelOut.value) { isFeelOut.value = !isFeelOut.value }

fun Modifier.clipWithTopRadius(radius: Dp = 12.dp) = clip(RoundedCornerShape(topStart = radius, topEnd = radius))

@Composable
fun BottomYesOrNoButton(yesText: String, noText: String, onYesClick: () -> Unit, onNoClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(15.dp), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
        OutlinedButton(onClick = onNoClick, modifier = Modifier.weight(1f)) { Text(noText) }
        Button(onClick = onYesClick, modifier = Modifier.weight(1f)) { Text(yesText) }
    }
}

val whiteItemTitleStyle = TextStyle(color = Color(0xFF333333), fontSize = 15.sp)
val whiteItemSecondTitleStyle = TextStyle(color = Color(0xFF999999), fontSize = 14.sp)

fun Modifier.paddingMatchWMinusH(start: Dp = 0.dp, end: Dp = 0.dp) = padding(start = start, end = end)

fun Modifier.paddingMatchWrap(valueTop: Dp = 0.dp) = fillMaxWidth().padding(top = valueTop)

@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = whiteItemTitleStyle,
    textAlign: TextAlign? = null,
    maxLine: Int = Int.MAX_VALUE
) = Text(text = text, modifier = modifier, style = style, textAlign = textAlign, maxLines = maxLine, overflow = TextOverflow.Ellipsis)

/** A white rounded card holding setting rows. */
@Composable
fun BackgroundWhiteColum(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) = Column(
    modifier.padding(horizontal = 10.dp).background(Color.White, RoundedCornerShape(8.dp)), content = content
)

/** A setting row that runs [action] when tapped. */
@Composable
fun BackgroundItemWhiteRow(action: () -> Unit, content: @Composable RowScope.() -> Unit) = Row(
    Modifier.fillMaxWidth().clickable(onClick = action).padding(15.dp),
    verticalAlignment = Alignment.CenterVertically, content = content
)

/** A switch row bound to [state]; nothing is shown unless [visibility]. */
@Composable
fun updateSettingState(
    model: MonitorConfigDefaultBean?,
    visibility: Boolean,
    title: String,
    state: MutableState<Boolean>,
    callback: () -> Unit
) {
    if (!visibility) return
    Row(Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        AppText(title, Modifier.weight(1f))
        Switch(checked = state.value, onCheckedChange = { state.value = it; callback() })
    }
}

/** A row showing [title] with its value [def] and the note [desc] below. */
@Composable
fun updateSettingText(
    model: MonitorConfigDefaultBean?,
    visibility: Boolean,
    desc: String,
    title: String,
    def: String,
    callback: () -> Unit
) {
    if (!visibility) return
    Column(Modifier.fillMaxWidth().clickable(onClick = callback).padding(15.dp)) {
        Row {
            AppText(title, Modifier.weight(1f))
            AppText(def, style = whiteItemSecondTitleStyle)
        }
        AppText(desc, style = whiteItemSecondTitleStyle)
    }
}

@Composable
fun SettingCommitBtn(title: String, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().height(48.dp)) { Text(title) }

object RUtils {
    /** Shows the system time picker titled [title] and hands back the picked time as "HH:mm". */
    fun timePicker(context: Context, title: String, onPicked: (String) -> Unit) {
        val now = Calendar.getInstance()
        TimePickerDialog(context, { _, hour, minute -> onPicked("%02d:%02d".format(hour, minute)) },
            now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).apply { setTitle(title) }.show()
    }
}

/** A dialog offering [options], [selected] checked; picking one hands it and its index on. */
fun guardDialogOptions(context: Context, title: String, selected: Int, options: List<String>, onPicked: (String, Int) -> Unit) {
    AlertDialog.Builder(context).setTitle(title)
        .setSingleChoiceItems(options.toTypedArray(), selected) { dialog, index ->
            onPicked(options[index], index)
            dialog.dismiss()
        }.show()
}

class ColorModel(val color: Color, val shape: Shape)

enum class RowType { RADIO_BTN, NUMBER }

@Composable
fun RowDivider(colorModel: ColorModel = ColorModel(Color(0xFFEEEEEE), RectangleShape)) =
    Spacer(Modifier.fillMaxWidth().height(1.dp).background(colorModel.color, colorModel.shape))

/**
 * A titled row: a radio button ([RowType.RADIO_BTN], [selected], tapping runs [onClick]) or a
 * number field editing [value] ([RowType.NUMBER]). The title takes the first of [width] in dp.
 */
@Composable
fun RowItem(
    title: String,
    width: Array<Int>,
    selected: Boolean = false,
    rowType: RowType,
    showDivider: Int,
    extraColor: ColorModel,
    value: MutableState<String>? = null,
    onClick: () -> Unit = {}
) {
    Row(
        Modifier.fillMaxWidth().background(extraColor.color, extraColor.shape).padding(horizontal = 15.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(title, Modifier.width(width[0].dp))
        when (rowType) {
            RowType.RADIO_BTN -> RadioButton(selected = selected, onClick = onClick)
            RowType.NUMBER -> OutlinedTextField(
                value = value?.value ?: "",
                onValueChange = { value?.value = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }
    }
    if (showDivider != 0) RowDivider()
}

@Composable
fun XkTextBtn(modifier: Modifier = Modifier, text: String, fontColor: Color, buttonColor: Color, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = buttonColor)) {
        Text(text, color = fontColor)
    }
