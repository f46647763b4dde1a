/*
 * Text-change callback that stores each edit in the shared field state with the cursor moved to
 * the end, then logs the stored value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.valrovex.basemodule.util.LogUtil
import kotlin.jvm.internal.Ref

class SearchInputChangeHandler(
    private val inputContent: Ref.ObjectRef<MutableState<TextFieldValue>>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // The selection collapses to the text length: for "abc" the cursor lands at 3, and any
        // range the user selected is dropped.
        inputContent.element.value =
            it.copy(selection = TextRange(it.annotatedString.length))
        LogUtil.d("---sdfsd" + inputContent.element.value + "----" + it.annotatedString.length)
    }
}
