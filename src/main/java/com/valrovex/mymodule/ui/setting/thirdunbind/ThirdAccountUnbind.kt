/*
 * Shows the third-party account unbind screen: a top bar with a back callback, a request-status
 * wrapper, and a single WeChat row that opens a confirmation dialog. ThirdAccountUnbind reads the
 * view model's request status and passes it, with the navigation controller, to NetRequestView,
 * whose content is ThirdAccountUnbindBody. The body needs the hosting View captured during
 * composition, because the dialog is opened from a click handler that is not composable.
 * Confirming and cancelling are handed to ConfirmUnbindAction and DismissAction, and each of them
 * receives the dialog handle.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.baseui.WarningAlertDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.mymodule.viewModel.ThirdAccountUnbindViewModel

/**
 * Wraps any composable content in XkAppTheme so it renders with the app theme.
 */
internal val lambda1: @Composable (@Composable () -> Unit) -> Unit = { content ->
    XkAppTheme {
        content()
    }
}

/**
 * Content for the unbind control: the WeChat icon, a 5dp gap, then the green label.
 * Color.Unspecified as the tint draws the icon in its own bitmap colours rather than the content
 * colour.
 */
internal val unbindWeChatButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.mipmap.icon_wechat),
        contentDescription = "wechat",
        modifier = Modifier.size(17.dp, 14.dp),
        tint = Color.Unspecified
    )

    Spacer(modifier = Modifier.width(5.dp))
    Text(
        text = "解绑",
        fontSize = 13.sp,
        color = Color(0xFF18B500),
    )
}

@Composable
fun ThirdAccountUnbind(
    navHostController: NavHostController,
    onBack:()->Unit = {},
    viewModel: ThirdAccountUnbindViewModel = hiltViewModel()
) {
    ScaffoldWithTopBar(
        title = "第三方账号解绑",
        startCallBack = onBack,
        
    ) {
        // Captured here because LocalView can only be read during composition, while the dialog is
        // opened from the body's non-composable clickable lambda.
        val view = LocalView.current
        // remember keeps the same State object across recompositions. Reading it through by
        // subscribes this scope, so a status change recomposes NetRequestView.
        val request by remember { viewModel.requestStatus }
        NetRequestView(
            navHostController = navHostController,
            status = request,
            retryAction = {

            }) {
            ThirdAccountUnbindBody(view, viewModel, navHostController)
        }
    }

}

@Preview
@Composable
private fun ThirdAccountUnbindPreview() {
    ThirdAccountUnbind(rememberNavController())
}

/**
 * The bound WeChat account, with the unbind button (unbindWeChatButtonContent); confirming runs the view model's
 * unbind.
 */
@Composable
internal fun ThirdAccountUnbindBody(
    view: View,
    viewModel: ThirdAccountUnbindViewModel,
    navHostController: NavHostController
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the leftover width, which pushes the unbind control to
        // the end of the row.
        Text(text = "微信", fontSize = 15.sp, color = Color.Black, modifier = Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable {
                // A new dialog is built and shown on every tap. The confirm and cancel handlers
                // get this dialog instance so they can act on it.
                view.emoDialog(horEdge = 38.dp, radius = 14.dp, background = { }) { dialog ->
                    WarningAlertDialog(
                        message = "确定要解绑微信吗？",
                        onSure = ConfirmUnbindAction(viewModel, navHostController, dialog),
                        onCancel = DismissAction(dialog)
                    )
                }.show()
            },
            content = unbindWeChatButtonContent
        )
    }
}
