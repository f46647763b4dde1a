package com.valrovex.xinke.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.theme.blueUnAble
import com.valrovex.basemodule.util.DebounceButton
import kotlin.text.replace

/**
 * 隐私弹窗不同意时的content部分
 */
internal class PrivacyDialogFragmentState5Content
    (val context: Context, private val disagress: MutableState<Boolean>) {
 // Declared as operator invoke so a holder renders the content by calling the instance like a
 // function, as content(); it reads context and disagress.
 @Composable
   operator fun invoke() {
        Surface(shape = RoundedCornerShape(15.dp)) {
            // Strips every "Beta" occurrence from the app name, so "Foo Beta" becomes "Foo " with
            // its trailing space kept.
            val appName = context.getString(R.string.app_name).replace("Beta", "")
            val content =
                "您需要同意本隐私政策才能继续使用$appName，若您不同意本隐私权政策，很遗憾我们将无法为您提供服务"
            Column(modifier = Modifier.padding(15.dp)) {
                Text(text = content, modifier = Modifier.padding(start = 10.dp, top = 15.dp, end = 10.dp))
                // Both buttons take weight 1f, so they split the row width equally after the
                // second one's 10dp start padding.
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    DebounceButton(onClick = {}, modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(
                        containerColor = blueUnAble)) {
                        Text(text = "不同意")
                    }
                    // remember keyed on the state object keeps the same click lambda across
                    // recompositions until a different MutableState is passed in.
                    DebounceButton(onClick = remember(disagress) {
                        {
                           // Writing false to the caller-owned flag is this button's only effect;
                           // composables reading it recompose.
                           disagress.value = false
                        }
                    }, modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f)) {
                        Text(text = "返回")
                    }
                }
            }
        }
    }
}
