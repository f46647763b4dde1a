// Stand-in for the modal module of the emo library (cn.qhplus.emo), which no registry here serves.
package cn.qhplus.emo.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The grip drawn at the top of a bottom sheet unless its caller passes another handleBar. It lives
 * in its own file: the Compose compiler names this file's shared lambdas after it, apart from
 * ComposableSingletons$EmoBottomSheetKt.
 */
internal val emoSheetHandleBar: @Composable () -> Unit = {
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(36.dp, 4.dp).background(Color(0xFFD9D9D9), RoundedCornerShape(2.dp)))
    }
}
