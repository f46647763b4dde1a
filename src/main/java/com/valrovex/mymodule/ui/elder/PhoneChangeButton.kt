/*
 * Composable text button that builds a PhoneChangeAction on a debounced tap and runs it, so the
 * phone number is read at tap time.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel

class PhoneChangeButton(
    private val onGotoPhoneChange: (String) -> Unit,
    private val viewModel: PersonalCenterViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The label is fixed; the action object is created inside the click lambda, not during
        // composition.
        Text(
            "更换",
            modifier = Modifier.debouncedClickable { PhoneChangeAction(onGotoPhoneChange, viewModel)() },
            color = Color(0xFFFF8F2D),
            fontSize = 16.sp
        )
    }
}
