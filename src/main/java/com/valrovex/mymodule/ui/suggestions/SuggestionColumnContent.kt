/*
 * Builds the body of the suggestion screen: a borderless text field bound to suggestionText, a
 * character counter under it, and an ImageSelector bound to imageResult. Both MutableState objects
 * come from the caller and are written here, so the caller always sees the current text and picked
 * images. On first composition the field asks for focus, and gaining focus shows the soft
 * keyboard.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.qhplus.emo.photo.activity.PhotoPickResult

import com.valrovex.basemodule.theme.textHintColor

/**
 * Content reads both states during composition, so each edit or new pick recomposes it.
 */
class SuggestionColumnContent(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val innerPadding: PaddingValues,
    private val imageResult: MutableState<PhotoPickResult>,
    private val suggestionText: MutableState<String>,
) {
    @Composable
    fun Content() {
        // Children stack from the top; the text field's weight gives it whatever height the
        // counter and the image selector leave free.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Focus the input field as soon as the screen is shown
            LaunchedEffect(Unit) {
                // Focus then triggers onFocusChanged on the field, which is what shows the
                // keyboard; with a null keyboardController the field still focuses, but no
                // keyboard is shown.
                focusRequester.requestFocus()
            }

            // Container and indicator colours are all transparent, so the white background
            // modifier shows through and no underline is drawn.
            TextField(
                value = suggestionText.value,
                onValueChange = { suggestionText.value = it.take(500) },
                modifier = Modifier
                    .weight(1f)
                    .background(Color.White)
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) keyboardController?.show() },
                placeholder = suggestionFieldPlaceholder,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // Shows the current text length against 500, e.g. "hello" gives "5/500"; it updates on
            // every keystroke.
            Text(
                text = "${suggestionText.value.length}/500",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 15.dp),
                color = textHintColor,
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
            // Gets the same imageResult state, so picks made there reach the caller.
            ImageSelector(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                    , innerPadding, imageResult)
        }
    }
}
