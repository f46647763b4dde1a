/*
 * Composable clear button for a search field: it is shown only while the shared text is non-blank,
 * and clicking it resets that text to empty.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.normalClickable
import kotlin.jvm.internal.Ref

@Composable
fun SearchClearIcon(inputContent: Ref.ObjectRef<MutableState<TextFieldValue>>) {
    // Blank also covers text made only of whitespace, so a field holding only spaces shows no
    // icon.
    if (!inputContent.element.value.annotatedString.isBlank()) {
        Image(
            painter = painterResource(R.mipmap.close3_btn),
            contentDescription = "查找",
            modifier = Modifier.normalClickable {
                // The empty value is written into the ref's current state, so any field reading
                // that state recomposes with cleared text.
                inputContent.element.value = TextFieldValue("")
            },
        )
    }
}
