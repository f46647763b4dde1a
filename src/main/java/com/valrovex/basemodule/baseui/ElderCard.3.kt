package com.valrovex.basemodule.baseui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.vellevia.emo.modal.emoModal
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.viewmodel.ElderCardViewModel

/**
 * Opens a transparent modal that shows the payment choices only after checkVipSubscription for careObjectId
 * returns true.
 */
fun choosePayWay(
    view: View,
    dispose: Boolean,
    careObjectId: String,
    careObjectName: String,
    navController: NavHostController,
    xufe: Boolean
) {
    view.emoModal(0L) { modal ->
        // null while the check is pending, false when there is nothing to pay for
        var showContent: Boolean? by rememberSaveable { mutableStateOf(null) }
        val model = hiltViewModel<ElderCardViewModel>()
        // Keyed on Unit, so the check runs once while this content stays composed.
        LaunchedEffect(Unit) {
            showContent = model.checkVipSubscription(careObjectId)
        }
        if (showContent == false) {
            modal.dismiss()
            return@emoModal
        }
        // Nothing is drawn while the check is pending.
        if (showContent == null) {
            return@emoModal
        }
        ChoosePayContent(navController, careObjectId, careObjectName, xufe) {
            modal.dismiss()
        }
        // Reached only after the check returned true, so dispose closes the modal right after the
        // content first appears.
        LaunchedEffect(Unit) {
            if (dispose) {
                modal.dismiss()
            }
        }
    }.show()
}

@Preview(showBackground = true)
@Composable
private fun stopVipContentPre(){
    XkAppTheme {
        ChoosePayContent(
            navController = NavHostController(LocalContext.current),
            careObjectId = "21",
            careObjectName = "might",
            false
        ) {

        }

    }
}
